/*
 * Gives a WalletPinLockedFragment its ViewModelFactory: injectMembers gets one from the held
 * provider, and the static setter writes it into the fragment's viewModelFactory field, which has
 * to be reachable from this package.
 */
package com.selrabex.pay.pin;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletPinLockedFragment_MembersInjector implements MembersInjector<WalletPinLockedFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WalletPinLockedFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WalletPinLockedFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WalletPinLockedFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WalletPinLockedFragment instance) {
    // The provider is asked again on each injection, so whether fragments share one factory
    // depends on how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      WalletPinLockedFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
