/*
 * Builds a WalletRepository from a WalletRemoteRepository: get resolves the stored provider and
 * passes the value to newInstance, which calls the constructor.
 */
package com.selrabex.data.repository;

import com.selrabex.data.remote.WalletRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletRepository_Factory implements Factory<WalletRepository> {
  private final Provider<WalletRemoteRepository> walletRemoteRepositoryProvider;

  public WalletRepository_Factory(Provider<WalletRemoteRepository> walletRemoteRepositoryProvider) {
    this.walletRemoteRepositoryProvider = walletRemoteRepositoryProvider;
  }

  @Override
  public WalletRepository get() {
    // The factory holds no repository, so each call yields a new one.
    return newInstance(walletRemoteRepositoryProvider.get());
  }

  public static WalletRepository_Factory create(
      Provider<WalletRemoteRepository> walletRemoteRepositoryProvider) {
    return new WalletRepository_Factory(walletRemoteRepositoryProvider);
  }

  /**
   * Usable without a provider when the remote repository is already at hand.
   */
  public static WalletRepository newInstance(WalletRemoteRepository walletRemoteRepository) {
    return new WalletRepository(walletRemoteRepository);
  }
}
