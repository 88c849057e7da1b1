/*
 * Sets two fields, analytics and webViewService, on a WalletHomeActivity that already exists.
 * injectMembers resolves each stored provider and writes the value through the matching static
 * inject method, analytics first.
 */
package com.selrabex.pay.home;

import br.com.caldador.service.WebViewService;
import br.com.caldador.service.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletHomeActivity_MembersInjector implements MembersInjector<WalletHomeActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  public WalletHomeActivity_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<WebViewService> webViewServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.webViewServiceProvider = webViewServiceProvider;
  }

  public static MembersInjector<WalletHomeActivity> create(
      Provider<Analytics> analyticsProvider,
      Provider<WebViewService> webViewServiceProvider) {
    return new WalletHomeActivity_MembersInjector(analyticsProvider, webViewServiceProvider);
  }

  @Override
  public void injectMembers(WalletHomeActivity instance) {
    // The analytics provider is resolved and assigned before the web view service provider is
    // called; if the second throws, analytics is already set.
    injectAnalytics(instance, analyticsProvider.get());
    injectWebViewService(instance, webViewServiceProvider.get());
  }

  public static void injectAnalytics(WalletHomeActivity instance, Analytics analytics) {
    // Direct field assignment, so the activity's fields must be non-private and reachable from
    // this package.
    instance.analytics = analytics;
  }

  public static void injectWebViewService(
      WalletHomeActivity instance,
      WebViewService webViewService) {
    instance.webViewService = webViewService;
  }
}
