/*
 * Hands PointOfInterestRemoteRepository to Dagger. get() asks its provider for a GrowService and
 * passes it, with the module instance captured at construction, to the static helper, which calls
 * the module's providesPointOfInterestRemoteRepository.
 */
package com.selrabex.remote.di;

import com.selrabex.data.remote.PointOfInterestRemoteRepository;
import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowRemoteModule_ProvidesPointOfInterestRemoteRepositoryFactory implements Factory<PointOfInterestRemoteRepository> {
  private final GrowRemoteModule module;

  private final Provider<GrowService> growServiceProvider;

  public GrowRemoteModule_ProvidesPointOfInterestRemoteRepositoryFactory(
      GrowRemoteModule module,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public PointOfInterestRemoteRepository get() {
    return providesPointOfInterestRemoteRepository(module, growServiceProvider.get());
  }

  public static GrowRemoteModule_ProvidesPointOfInterestRemoteRepositoryFactory create(
      GrowRemoteModule module,
      Provider<GrowService> growServiceProvider) {
    return new GrowRemoteModule_ProvidesPointOfInterestRemoteRepositoryFactory(module, growServiceProvider);
  }

  public static PointOfInterestRemoteRepository providesPointOfInterestRemoteRepository(
      GrowRemoteModule instance,
      GrowService growService) {
    // checkNotNull turns a null from the module method into a NullPointerException carrying the
    // given message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.providesPointOfInterestRemoteRepository(growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
