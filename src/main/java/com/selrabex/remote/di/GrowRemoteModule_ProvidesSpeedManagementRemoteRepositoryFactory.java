/*
 * Provides a SpeedManagementRemoteRepository by delegating to
 * GrowRemoteModule.providesSpeedManagementRemoteRepository. Each get() call fetches a GrowService
 * from the provider and passes it to the static helper with the stored module. The helper calls
 * the module method and checks that the result is not null. The static create and helper methods
 * can also be called without holding a factory instance.
 */
package com.selrabex.remote.di;

import com.selrabex.data.remote.SpeedManagementRemoteRepository;
import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowRemoteModule_ProvidesSpeedManagementRemoteRepositoryFactory implements Factory<SpeedManagementRemoteRepository> {
  private final GrowRemoteModule module;

  /**
   * Queried once per get() call, never at construction.
   */
  private final Provider<GrowService> growServiceProvider;

  public GrowRemoteModule_ProvidesSpeedManagementRemoteRepositoryFactory(GrowRemoteModule module,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public SpeedManagementRemoteRepository get() {
    // Whether the same repository comes back on repeated calls depends only on the module method;
    // this factory keeps no cached value.
    return providesSpeedManagementRemoteRepository(module, growServiceProvider.get());
  }

  public static GrowRemoteModule_ProvidesSpeedManagementRemoteRepositoryFactory create(
      GrowRemoteModule module, Provider<GrowService> growServiceProvider) {
    return new GrowRemoteModule_ProvidesSpeedManagementRemoteRepositoryFactory(module, growServiceProvider);
  }

  public static SpeedManagementRemoteRepository providesSpeedManagementRemoteRepository(
      GrowRemoteModule instance, GrowService growService) {
    // A null from the module becomes a NullPointerException carrying the given message instead of
    // leaking into the graph.
    return Preconditions.checkNotNull(instance.providesSpeedManagementRemoteRepository(growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
