/*
 * Yields CouponsInteractor objects: the provider of CouponsRepository is stored by the constructor
 * or create and resolved by get, which passes the repository to newInstance.
 */
package com.selrabex.domain.coupons;

import com.selrabex.data.repository.CouponsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsInteractor_Factory implements Factory<CouponsInteractor> {
  private final Provider<CouponsRepository> couponsRepositoryProvider;

  public CouponsInteractor_Factory(Provider<CouponsRepository> couponsRepositoryProvider) {
    this.couponsRepositoryProvider = couponsRepositoryProvider;
  }

  @Override
  public CouponsInteractor get() {
    // Each call resolves the provider and constructs a new interactor.
    return newInstance(couponsRepositoryProvider.get());
  }

  public static CouponsInteractor_Factory create(
      Provider<CouponsRepository> couponsRepositoryProvider) {
    return new CouponsInteractor_Factory(couponsRepositoryProvider);
  }

  /**
   * Static so a caller holding a repository can build the interactor directly.
   */
  public static CouponsInteractor newInstance(CouponsRepository couponsRepository) {
    return new CouponsInteractor(couponsRepository);
  }
}
