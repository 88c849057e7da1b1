/*
 * Builds WalletShortcutViewModel objects on demand from a WalletService and an Android Context,
 * each taken from its own Provider. get returns a fresh instance on every call, so any sharing of
 * a view model has to happen in the code that holds this factory.
 */
package com.selrabex.pay.walletshortcut;

import android.content.Context;

import br.com.caldador.service.WalletService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletShortcutViewModel_Factory implements Factory<WalletShortcutViewModel> {
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<Context> contextProvider;

  public WalletShortcutViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<Context> contextProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WalletShortcutViewModel get() {
    return newInstance(walletServiceProvider.get(), contextProvider.get());
  }

  public static WalletShortcutViewModel_Factory create(
      Provider<WalletService> walletServiceProvider, Provider<Context> contextProvider) {
    return new WalletShortcutViewModel_Factory(walletServiceProvider, contextProvider);
  }

  // Usable without providers when the caller already holds both dependencies; the arguments go
  // straight to the constructor in the order service, then context.
  public static WalletShortcutViewModel newInstance(WalletService walletService, Context context) {
    return new WalletShortcutViewModel(walletService, context);
  }
}
