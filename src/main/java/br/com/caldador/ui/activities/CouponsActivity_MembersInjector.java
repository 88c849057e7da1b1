/*
 * Gives a CouponsActivity two dependencies taken from stored Providers. The user preferences go
 * into the inherited field through the base-activity injector, and the ViewModelFactory goes in
 * through the local static injectFactory. Neither provider is asked for a value until
 * injectMembers is called.
 */
package br.com.caldador.ui.activities;

import com.selrabex.base.BaseActivity_MembersInjector;
import com.selrabex.domain.preferences.UserPreferences;
import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsActivity_MembersInjector implements MembersInjector<CouponsActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public CouponsActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CouponsActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new CouponsActivity_MembersInjector(userPreferencesProvider, factoryProvider);
  }

  @Override
  public void injectMembers(CouponsActivity instance) {
    // The inherited field is set first. If factoryProvider.get() then throws, userPreferences is
    // already assigned and factory is left as it was.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Writes the argument straight into the field with no check, so a null factory is stored as null
   * and a null instance throws NullPointerException.
   */
  public static void injectFactory(CouponsActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
