/*
 * Builds the coupons repository from the grow data module, feeding it a coupons remote repository.
 * get asks the remote repository provider on each call and passes the result, with the stored
 * module, to the static method. That method calls the module and refuses a null result.
 */
package com.selrabex.data.di;

import com.selrabex.data.remote.CouponsRemoteRepository;
import com.selrabex.data.repository.CouponsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowDataModule_ProvidesCouponsRepositoryFactory implements Factory<CouponsRepository> {
  private final GrowDataModule module;

  private final Provider<CouponsRemoteRepository> couponsRemoteRepositoryProvider;

  public GrowDataModule_ProvidesCouponsRepositoryFactory(
      GrowDataModule module,
      Provider<CouponsRemoteRepository> couponsRemoteRepositoryProvider) {
    this.module = module;
    this.couponsRemoteRepositoryProvider = couponsRemoteRepositoryProvider;
  }

  @Override
  public CouponsRepository get() {
    // The remote repository is fetched before the module is called, so a failure in its provider
    // means the module method never runs.
    return providesCouponsRepository(module, couponsRemoteRepositoryProvider.get());
  }

  public static GrowDataModule_ProvidesCouponsRepositoryFactory create(
      GrowDataModule module,
      Provider<CouponsRemoteRepository> couponsRemoteRepositoryProvider) {
    return new GrowDataModule_ProvidesCouponsRepositoryFactory(module, couponsRemoteRepositoryProvider);
  }

  public static CouponsRepository providesCouponsRepository(
      GrowDataModule instance,
      CouponsRemoteRepository couponsRemoteRepository) {
    return Preconditions.checkNotNull(instance.providesCouponsRepository(couponsRemoteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
