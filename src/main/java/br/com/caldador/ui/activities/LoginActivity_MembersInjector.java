/*
 * Sets the userService and analytics fields of a LoginActivity from two Providers kept since
 * construction. injectMembers asks each provider for a value in turn and passes it to the matching
 * static setter. Each setter can also be called on its own with a value obtained elsewhere.
 */
package br.com.caldador.ui.activities;

import br.com.caldador.service.UsersService;
import br.com.caldador.service.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UsersService> userServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public LoginActivity_MembersInjector(Provider<UsersService> userServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.userServiceProvider = userServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<UsersService> userServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new LoginActivity_MembersInjector(userServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields are written in this order, so an exception from analyticsProvider.get() leaves
    // userService already set.
    injectUserService(instance, userServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectUserService(LoginActivity instance, UsersService userService) {
    instance.userService = userService;
  }

  public static void injectAnalytics(LoginActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
