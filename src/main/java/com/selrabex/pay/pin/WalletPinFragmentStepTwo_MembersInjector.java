/*
 * Fills three fields of a WalletPinFragmentStepTwo: viewModelFactory, webViewService and
 * analytics. injectMembers reads one value from each provider held since construction and hands it
 * to the matching static setter. Each setter assigns its field without any checks, so a null from
 * a provider is stored as is.
 */
package com.selrabex.pay.pin;

import br.com.caldador.service.WebViewService;
import br.com.caldador.service.analytics.Analytics;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletPinFragmentStepTwo_MembersInjector implements MembersInjector<WalletPinFragmentStepTwo> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public WalletPinFragmentStepTwo_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WalletPinFragmentStepTwo> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new WalletPinFragmentStepTwo_MembersInjector(viewModelFactoryProvider, webViewServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(WalletPinFragmentStepTwo instance) {
    // Assignment order is factory, web view service, then analytics, the same order as the
    // constructor's parameters.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectWebViewService(instance, webViewServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectViewModelFactory(
      WalletPinFragmentStepTwo instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectWebViewService(
      WalletPinFragmentStepTwo instance,
      WebViewService webViewService) {
    instance.webViewService = webViewService;
  }

  /**
   * Each static setter writes one field and nothing else, so it can be used alone with a value the
   * caller already has.
   */
  public static void injectAnalytics(WalletPinFragmentStepTwo instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
