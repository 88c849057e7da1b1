/*
 * Fills WebViewActivity's injected fields: user preferences, declared on the base activity,
 * through BaseActivity_MembersInjector, then analytics, the web view service and the users service
 * through this class's static methods. Each injectMembers call gets one value from every Provider,
 * in that order, and assigns it directly to the activity's field.
 */
package br.com.caldador.ui.activities;

import br.com.caldador.service.UsersService;
import br.com.caldador.service.WebViewService;
import br.com.caldador.service.analytics.Analytics;

import com.selrabex.base.BaseActivity_MembersInjector;
import com.selrabex.domain.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  /**
   * Only stores the Providers; none is asked for a value until injectMembers runs.
   */
  public WebViewActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  /**
   * Returns a new injector on each call; injectors share nothing but the Providers passed in.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    return new WebViewActivity_MembersInjector(userPreferencesProvider, analyticsProvider, webViewServiceProvider, usersServiceProvider);
  }

  /**
   * If a Provider's get() throws, the fields after it in this order are left unset on the
   * activity.
   */
  @Override
  public void injectMembers(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectWebViewService(instance, webViewServiceProvider.get());
    injectUsersService(instance, usersServiceProvider.get());
  }

  public static void injectAnalytics(WebViewActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Assigns the value as given; no check is made on it.
   */
  public static void injectWebViewService(WebViewActivity instance, WebViewService webViewService) {
    instance.webViewService = webViewService;
  }

  public static void injectUsersService(WebViewActivity instance, UsersService usersService) {
    instance.usersService = usersService;
  }
}
