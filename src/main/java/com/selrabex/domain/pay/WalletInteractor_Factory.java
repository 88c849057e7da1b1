/*
 * Produces a WalletInteractor from the WalletRepository its provider yields, resolving the
 * provider inside get and constructing through newInstance.
 */
package com.selrabex.domain.pay;

import com.selrabex.data.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletInteractor_Factory implements Factory<WalletInteractor> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public WalletInteractor_Factory(Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public WalletInteractor get() {
    // Each call builds a new interactor; nothing is cached here.
    return newInstance(walletRepositoryProvider.get());
  }

  public static WalletInteractor_Factory create(
      Provider<WalletRepository> walletRepositoryProvider) {
    return new WalletInteractor_Factory(walletRepositoryProvider);
  }

  /**
   * Also callable directly when a repository is already in hand.
   */
  public static WalletInteractor newInstance(WalletRepository walletRepository) {
    return new WalletInteractor(walletRepository);
  }
}
