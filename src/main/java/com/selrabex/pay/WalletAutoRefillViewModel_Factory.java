/*
 * Creates a WalletAutoRefillViewModel from a wallet interactor, the Firebase Remote Config
 * instance and user preferences. The providers are kept unresolved until get, which resolves them
 * in parameter order and hands them to newInstance, the plain constructor call.
 */
package com.selrabex.pay;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrabex.domain.pay.WalletInteractor;
import com.selrabex.domain.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletAutoRefillViewModel_Factory implements Factory<WalletAutoRefillViewModel> {
  private final Provider<WalletInteractor> walletInteractorProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public WalletAutoRefillViewModel_Factory(
      Provider<WalletInteractor> walletInteractorProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.walletInteractorProvider = walletInteractorProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public WalletAutoRefillViewModel get() {
    // Arguments are evaluated left to right, so the wallet interactor is obtained before Remote
    // Config and preferences; a failure in one provider skips the rest. Every call produces a new
    // view model.
    return newInstance(walletInteractorProvider.get(), firebaseRemoteConfigProvider.get(), userPreferencesProvider.get());
  }

  public static WalletAutoRefillViewModel_Factory create(
      Provider<WalletInteractor> walletInteractorProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new WalletAutoRefillViewModel_Factory(walletInteractorProvider, firebaseRemoteConfigProvider, userPreferencesProvider);
  }

  public static WalletAutoRefillViewModel newInstance(
      WalletInteractor walletInteractor,
      FirebaseRemoteConfig firebaseRemoteConfig,
      UserPreferences userPreferences) {
    // The order here, interactor then config then preferences, must match the constructor, since
    // the values are forwarded unchanged.
    return new WalletAutoRefillViewModel(walletInteractor, firebaseRemoteConfig, userPreferences);
  }
}
