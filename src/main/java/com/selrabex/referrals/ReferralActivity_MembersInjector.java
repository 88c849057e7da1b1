/*
 * Completes a ReferralActivity after construction by setting three fields: the user preferences
 * declared on its base activity, a ViewModelFactory and a UsersRepository. injectMembers takes one
 * value from each of the three providers given to the constructor. It routes the first through
 * BaseActivity_MembersInjector, so the base-class field is set by the base class's own setter,
 * while the other two use the static setters here.
 */
package com.selrabex.referrals;

import br.com.caldador.repository.UsersRepository;

import com.selrabex.base.BaseActivity_MembersInjector;
import com.selrabex.domain.preferences.UserPreferences;
import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferralActivity_MembersInjector implements MembersInjector<ReferralActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public ReferralActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.factoryProvider = factoryProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  public static MembersInjector<ReferralActivity> create(
      Provider<UserPreferences> userPreferencesProvider, Provider<ViewModelFactory> factoryProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new ReferralActivity_MembersInjector(userPreferencesProvider, factoryProvider, usersRepositoryProvider);
  }

  @Override
  public void injectMembers(ReferralActivity instance) {
    // The base-class field is set first, then this class's own fields. Each provider is asked once
    // per call.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectUsersRepository(instance, usersRepositoryProvider.get());
  }

  public static void injectFactory(ReferralActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  // This is a plain field write that replaces any earlier repository, so injecting twice leaves
  // the second value in place.
  public static void injectUsersRepository(ReferralActivity instance,
      UsersRepository usersRepository) {
    instance.usersRepository = usersRepository;
  }
}
