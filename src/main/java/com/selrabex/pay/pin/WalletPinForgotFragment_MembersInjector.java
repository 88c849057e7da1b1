/*
 * Gives a WalletPinForgotFragment its ViewModelFactory: injectMembers takes one from the provider
 * and writes it straight into the fragment's viewModelFactory field, which therefore has to be
 * visible within this package.
 */
package com.selrabex.pay.pin;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletPinForgotFragment_MembersInjector implements MembersInjector<WalletPinForgotFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WalletPinForgotFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WalletPinForgotFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WalletPinForgotFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WalletPinForgotFragment instance) {
    // The provider is asked on every call, once for each fragment instance injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      WalletPinForgotFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
