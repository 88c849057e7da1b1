/*
 * Builds WalletHomeViewModel for Dagger: get() asks the held provider for a WalletInteractor at
 * that moment and passes it to newInstance, which calls the constructor, so every get() yields a
 * new view model.
 */
package com.selrabex.pay.home;

import com.selrabex.domain.pay.WalletInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletHomeViewModel_Factory implements Factory<WalletHomeViewModel> {
  private final Provider<WalletInteractor> walletInteractorProvider;

  public WalletHomeViewModel_Factory(Provider<WalletInteractor> walletInteractorProvider) {
    this.walletInteractorProvider = walletInteractorProvider;
  }

  @Override
  public WalletHomeViewModel get() {
    // The interactor is fetched on each call, so whether view models share one depends on how its
    // provider is scoped.
    return newInstance(walletInteractorProvider.get());
  }

  public static WalletHomeViewModel_Factory create(
      Provider<WalletInteractor> walletInteractorProvider) {
    return new WalletHomeViewModel_Factory(walletInteractorProvider);
  }

  public static WalletHomeViewModel newInstance(WalletInteractor walletInteractor) {
    return new WalletHomeViewModel(walletInteractor);
  }
}
