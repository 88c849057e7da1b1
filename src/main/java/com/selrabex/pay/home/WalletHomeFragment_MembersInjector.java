/*
 * Populates four fields of an existing WalletHomeFragment: its view model factory, web view
 * service, analytics and user preferences. The constructor and create store one provider per
 * field. injectMembers resolves them one at a time and writes each value through its static inject
 * method. The static methods can also be called on their own to set a single field.
 */
package com.selrabex.pay.home;

import br.com.caldador.service.WebViewService;
import br.com.caldador.service.analytics.Analytics;

import com.selrabex.domain.preferences.UserPreferences;
import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletHomeFragment_MembersInjector implements MembersInjector<WalletHomeFragment> {
  /**
   * The four providers are read only inside injectMembers, so constructing the injector resolves
   * nothing.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public WalletHomeFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<WalletHomeFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new WalletHomeFragment_MembersInjector(viewModelFactoryProvider, webViewServiceProvider, analyticsProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(WalletHomeFragment instance) {
    // Fields are set in this fixed order, so a provider that throws leaves the earlier fields
    // assigned and the later ones untouched. Each call resolves every provider again, so repeated
    // injection overwrites all four fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectWebViewService(instance, webViewServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectViewModelFactory(
      WalletHomeFragment instance,
      ViewModelFactory viewModelFactory) {
    // Each inject method writes the field directly, so these fields must be non-private and
    // visible within this package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectWebViewService(
      WalletHomeFragment instance,
      WebViewService webViewService) {
    instance.webViewService = webViewService;
  }

  public static void injectAnalytics(WalletHomeFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserPreferences(
      WalletHomeFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
