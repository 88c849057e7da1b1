/*
 * Supplies PointOfInterestRepository instances, each wrapping a PointOfInterestRemoteRepository.
 * The provider is stored at construction and only resolved inside get, which hands the result to
 * newInstance.
 */
package com.selrabex.data.repository;

import com.selrabex.data.remote.PointOfInterestRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointOfInterestRepository_Factory implements Factory<PointOfInterestRepository> {
  /**
   * Deferred dependency; nothing is fetched from it until get.
   */
  private final Provider<PointOfInterestRemoteRepository> pointOfInterestRemoteRepositoryProvider;

  public PointOfInterestRepository_Factory(
      Provider<PointOfInterestRemoteRepository> pointOfInterestRemoteRepositoryProvider) {
    this.pointOfInterestRemoteRepositoryProvider = pointOfInterestRemoteRepositoryProvider;
  }

  @Override
  public PointOfInterestRepository get() {
    // Every call resolves the provider again and builds a separate repository.
    return newInstance(pointOfInterestRemoteRepositoryProvider.get());
  }

  public static PointOfInterestRepository_Factory create(
      Provider<PointOfInterestRemoteRepository> pointOfInterestRemoteRepositoryProvider) {
    return new PointOfInterestRepository_Factory(pointOfInterestRemoteRepositoryProvider);
  }

  public static PointOfInterestRepository newInstance(
      PointOfInterestRemoteRepository pointOfInterestRemoteRepository) {
    // This method adds no null check, so whatever the provider returned is passed on as is.
    return new PointOfInterestRepository(pointOfInterestRemoteRepository);
  }
}
