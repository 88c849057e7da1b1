/*
 * Injects the ViewModelFactory of a WalletPinSetFragment: injectMembers takes one value from the
 * provider and passes it to the static setter, which assigns the fragment's viewModelFactory field
 * directly.
 */
package com.selrabex.pay.pin;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletPinSetFragment_MembersInjector implements MembersInjector<WalletPinSetFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WalletPinSetFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WalletPinSetFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WalletPinSetFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WalletPinSetFragment instance) {
    // There is one get() per injectMembers call, and nothing here caches the factory between
    // fragments.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      WalletPinSetFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
