/*
 * Creates WalletPinViewModel for Dagger from a WalletInteractor and a UsersRepository. get() asks
 * both providers at call time and passes the values to newInstance, which runs the constructor, so
 * each get() returns a new view model.
 */
package com.selrabex.pay.pin;

import br.com.caldador.repository.UsersRepository;

import com.selrabex.domain.pay.WalletInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletPinViewModel_Factory implements Factory<WalletPinViewModel> {
  private final Provider<WalletInteractor> walletInteractorProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public WalletPinViewModel_Factory(
      Provider<WalletInteractor> walletInteractorProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.walletInteractorProvider = walletInteractorProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public WalletPinViewModel get() {
    // The interactor is read before the repository, matching the constructor's parameter order;
    // any sharing of these two objects comes from the providers, not from this factory.
    return newInstance(walletInteractorProvider.get(), usersRepositoryProvider.get());
  }

  public static WalletPinViewModel_Factory create(
      Provider<WalletInteractor> walletInteractorProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new WalletPinViewModel_Factory(walletInteractorProvider, usersRepositoryProvider);
  }

  public static WalletPinViewModel newInstance(
      WalletInteractor walletInteractor,
      UsersRepository usersRepository) {
    return new WalletPinViewModel(walletInteractor, usersRepository);
  }
}
