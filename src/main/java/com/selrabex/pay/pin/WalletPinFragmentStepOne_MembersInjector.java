/*
 * Sets the viewModelFactory and firebaseRemoteConfig fields of a WalletPinFragmentStepOne.
 * injectMembers pulls one value from each of the two providers held since construction and passes
 * it to the matching static setter, which assigns the field directly.
 */
package com.selrabex.pay.pin;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletPinFragmentStepOne_MembersInjector implements MembersInjector<WalletPinFragmentStepOne> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public WalletPinFragmentStepOne_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  public static MembersInjector<WalletPinFragmentStepOne> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new WalletPinFragmentStepOne_MembersInjector(viewModelFactoryProvider, firebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(WalletPinFragmentStepOne instance) {
    // The view model factory goes in before the remote config, and each provider is asked exactly
    // once per injectMembers call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
  }

  public static void injectViewModelFactory(
      WalletPinFragmentStepOne instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * This setter stands on its own, so a caller can set just the remote config with an instance it
   * already has.
   */
  public static void injectFirebaseRemoteConfig(
      WalletPinFragmentStepOne instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }
}
