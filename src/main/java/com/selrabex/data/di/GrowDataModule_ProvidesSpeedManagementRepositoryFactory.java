/*
 * Produces the speed management repository by way of the GrowDataModule. get resolves the remote
 * repository provider and calls the static providesSpeedManagementRepository, which forwards to
 * the module's method and checks the result. create and the constructor just keep their two
 * arguments, so resolution waits for get.
 */
package com.selrabex.data.di;

import com.selrabex.data.remote.SpeedManagementRemoteRepository;
import com.selrabex.data.repository.SpeedManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowDataModule_ProvidesSpeedManagementRepositoryFactory implements Factory<SpeedManagementRepository> {
  private final GrowDataModule module;

  /**
   * Read once per get call, never at construction.
   */
  private final Provider<SpeedManagementRemoteRepository> speedManagementRemoteRepositoryProvider;

  public GrowDataModule_ProvidesSpeedManagementRepositoryFactory(
      GrowDataModule module,
      Provider<SpeedManagementRemoteRepository> speedManagementRemoteRepositoryProvider) {
    this.module = module;
    this.speedManagementRemoteRepositoryProvider = speedManagementRemoteRepositoryProvider;
  }

  @Override
  public SpeedManagementRepository get() {
    // No instance is cached here, so each call repeats both the provider lookup and the module
    // call.
    return providesSpeedManagementRepository(module, speedManagementRemoteRepositoryProvider.get());
  }

  public static GrowDataModule_ProvidesSpeedManagementRepositoryFactory create(
      GrowDataModule module,
      Provider<SpeedManagementRemoteRepository> speedManagementRemoteRepositoryProvider) {
    return new GrowDataModule_ProvidesSpeedManagementRepositoryFactory(module, speedManagementRemoteRepositoryProvider);
  }

  public static SpeedManagementRepository providesSpeedManagementRepository(
      GrowDataModule instance,
      SpeedManagementRemoteRepository speedManagementRemoteRepository) {
    // The static form lets callers that already hold both objects skip the provider; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesSpeedManagementRepository(speedManagementRemoteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
