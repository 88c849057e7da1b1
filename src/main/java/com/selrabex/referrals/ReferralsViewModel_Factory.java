/*
 * Creates ReferralsViewModel instances from a ReferralsInteractor and UserPreferences, each drawn
 * from a provider held since construction. create wraps the providers in a factory. get then asks
 * both providers for a value and passes them to newInstance, which calls the view model
 * constructor, so every get yields a new view model.
 */
package com.selrabex.referrals;

import com.selrabex.domain.preferences.UserPreferences;
import com.selrabex.domain.referrals.ReferralsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferralsViewModel_Factory implements Factory<ReferralsViewModel> {
  private final Provider<ReferralsInteractor> referralsInteractorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ReferralsViewModel_Factory(Provider<ReferralsInteractor> referralsInteractorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.referralsInteractorProvider = referralsInteractorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ReferralsViewModel get() {
    return newInstance(referralsInteractorProvider.get(), userPreferencesProvider.get());
  }

  public static ReferralsViewModel_Factory create(
      Provider<ReferralsInteractor> referralsInteractorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ReferralsViewModel_Factory(referralsInteractorProvider, userPreferencesProvider);
  }

  // This method is static, so a caller with both dependencies in hand can skip the providers; the
  // arguments keep the constructor's order, interactor first.
  public static ReferralsViewModel newInstance(ReferralsInteractor referralsInteractor,
      UserPreferences userPreferences) {
    return new ReferralsViewModel(referralsInteractor, userPreferences);
  }
}
