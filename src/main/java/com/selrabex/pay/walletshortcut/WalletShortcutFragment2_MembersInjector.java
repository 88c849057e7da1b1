/*
 * Fills the viewModelFactory field of an already constructed WalletShortcutFragment2 with a
 * ViewModelFactory taken from a Provider held since construction. Each injectMembers call asks
 * that provider for a value, so whether fragments share one factory depends on how the provider
 * was bound.
 */
package com.selrabex.pay.walletshortcut;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletShortcutFragment2_MembersInjector implements MembersInjector<WalletShortcutFragment2> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WalletShortcutFragment2_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WalletShortcutFragment2> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WalletShortcutFragment2_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WalletShortcutFragment2 instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // This setter is static, so callers can set the field without a provider. It writes whatever is
  // passed, null included.
  public static void injectViewModelFactory(WalletShortcutFragment2 instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
