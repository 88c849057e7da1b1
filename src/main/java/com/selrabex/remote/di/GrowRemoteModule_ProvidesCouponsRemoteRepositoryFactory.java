/*
 * Supplies CouponsRemoteRepository to Dagger by delegating to the module's
 * providesCouponsRemoteRepository. get() takes a GrowService from its provider and calls the
 * static helper with the module instance held since construction. The helper throws
 * NullPointerException with a fixed message if the module method returns null, so the failure
 * shows at this call rather than later.
 */
package com.selrabex.remote.di;

import com.selrabex.data.remote.CouponsRemoteRepository;
import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowRemoteModule_ProvidesCouponsRemoteRepositoryFactory implements Factory<CouponsRemoteRepository> {
  private final GrowRemoteModule module;

  private final Provider<GrowService> growServiceProvider;

  public GrowRemoteModule_ProvidesCouponsRemoteRepositoryFactory(
      GrowRemoteModule module,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public CouponsRemoteRepository get() {
    // The service is requested on every get(), and no result is cached in this class.
    return providesCouponsRemoteRepository(module, growServiceProvider.get());
  }

  public static GrowRemoteModule_ProvidesCouponsRemoteRepositoryFactory create(
      GrowRemoteModule module,
      Provider<GrowService> growServiceProvider) {
    return new GrowRemoteModule_ProvidesCouponsRemoteRepositoryFactory(module, growServiceProvider);
  }

  public static CouponsRemoteRepository providesCouponsRemoteRepository(
      GrowRemoteModule instance,
      GrowService growService) {
    return Preconditions.checkNotNull(instance.providesCouponsRemoteRepository(growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
