/*
 * Fills the analytics and webViewService fields of an existing WalletPinActivity. injectMembers
 * takes one value from each provider and hands it to the matching static setter, which writes the
 * field directly, so both fields must be visible from this package.
 */
package com.selrabex.pay.pin;

import br.com.caldador.service.WebViewService;
import br.com.caldador.service.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletPinActivity_MembersInjector implements MembersInjector<WalletPinActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  public WalletPinActivity_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<WebViewService> webViewServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.webViewServiceProvider = webViewServiceProvider;
  }

  public static MembersInjector<WalletPinActivity> create(
      Provider<Analytics> analyticsProvider,
      Provider<WebViewService> webViewServiceProvider) {
    return new WalletPinActivity_MembersInjector(analyticsProvider, webViewServiceProvider);
  }

  @Override
  public void injectMembers(WalletPinActivity instance) {
    // Analytics is assigned before WebViewService, and each provider is asked once per
    // injectMembers call.
    injectAnalytics(instance, analyticsProvider.get());
    injectWebViewService(instance, webViewServiceProvider.get());
  }

  /**
   * The static setters let a caller assign one field on its own, with a value it already holds.
   */
  public static void injectAnalytics(WalletPinActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectWebViewService(
      WalletPinActivity instance,
      WebViewService webViewService) {
    instance.webViewService = webViewService;
  }
}
