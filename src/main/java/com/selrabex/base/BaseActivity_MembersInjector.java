/*
 * Sets a base activity's user preferences field. create wraps a preferences provider, and
 * injectMembers reads it on every call and passes the value to injectUserPreferences. That method
 * writes the field directly, so the field must be reachable from this package.
 */
package com.selrabex.base;

import com.selrabex.domain.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public BaseActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new BaseActivity_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(BaseActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
