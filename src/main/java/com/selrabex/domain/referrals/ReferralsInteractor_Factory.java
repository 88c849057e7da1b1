/*
 * Yields ReferralsInteractor objects: get resolves the ReferralsRepository provider and hands the
 * value to newInstance, which calls the constructor.
 */
package com.selrabex.domain.referrals;

import com.selrabex.data.repository.ReferralsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferralsInteractor_Factory implements Factory<ReferralsInteractor> {
  private final Provider<ReferralsRepository> referralsRepositoryProvider;

  public ReferralsInteractor_Factory(Provider<ReferralsRepository> referralsRepositoryProvider) {
    this.referralsRepositoryProvider = referralsRepositoryProvider;
  }

  @Override
  public ReferralsInteractor get() {
    // Every call resolves the provider again and produces a new interactor.
    return newInstance(referralsRepositoryProvider.get());
  }

  public static ReferralsInteractor_Factory create(
      Provider<ReferralsRepository> referralsRepositoryProvider) {
    return new ReferralsInteractor_Factory(referralsRepositoryProvider);
  }

  /**
   * Lets callers holding a repository build the interactor without going through a provider.
   */
  public static ReferralsInteractor newInstance(ReferralsRepository referralsRepository) {
    return new ReferralsInteractor(referralsRepository);
  }
}
