/*
 * Creates SpeedManagementInteractor objects over a SpeedManagementRepository; get resolves the
 * repository provider and passes it to newInstance, which calls the constructor.
 */
package com.selrabex.domain.speedmanagement;

import com.selrabex.data.repository.SpeedManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedManagementInteractor_Factory implements Factory<SpeedManagementInteractor> {
  /**
   * Kept unresolved until get, so building the factory fetches nothing.
   */
  private final Provider<SpeedManagementRepository> speedManagementRepositoryProvider;

  public SpeedManagementInteractor_Factory(
      Provider<SpeedManagementRepository> speedManagementRepositoryProvider) {
    this.speedManagementRepositoryProvider = speedManagementRepositoryProvider;
  }

  @Override
  public SpeedManagementInteractor get() {
    // Each call returns a new interactor, because the factory keeps none between calls.
    return newInstance(speedManagementRepositoryProvider.get());
  }

  public static SpeedManagementInteractor_Factory create(
      Provider<SpeedManagementRepository> speedManagementRepositoryProvider) {
    return new SpeedManagementInteractor_Factory(speedManagementRepositoryProvider);
  }

  /**
   * Static so an existing repository can be wrapped without a provider.
   */
  public static SpeedManagementInteractor newInstance(
      SpeedManagementRepository speedManagementRepository) {
    return new SpeedManagementInteractor(speedManagementRepository);
  }
}
