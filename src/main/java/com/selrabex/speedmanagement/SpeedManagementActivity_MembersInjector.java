/*
 * Injects SpeedManagementActivity by reusing BaseActivity_MembersInjector's static
 * injectUserPreferences. injectMembers sets only that UserPreferences member, using the value from
 * this injector's provider.
 */
package com.selrabex.speedmanagement;

import com.selrabex.base.BaseActivity_MembersInjector;
import com.selrabex.domain.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedManagementActivity_MembersInjector implements MembersInjector<SpeedManagementActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public SpeedManagementActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<SpeedManagementActivity> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new SpeedManagementActivity_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(SpeedManagementActivity instance) {
    // The value comes from this injector's own provider, while the base injector's static method
    // only performs the assignment, so each injection reads the provider again.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
  }
}
