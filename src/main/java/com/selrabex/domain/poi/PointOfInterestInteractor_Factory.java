/*
 * Creates PointOfInterestInteractor objects over a PointOfInterestRepository. The constructor and
 * create keep only the provider, get resolves it, and newInstance calls the interactor's
 * constructor with the result.
 */
package com.selrabex.domain.poi;

import com.selrabex.data.repository.PointOfInterestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointOfInterestInteractor_Factory implements Factory<PointOfInterestInteractor> {
  /**
   * Resolved lazily, once per get call.
   */
  private final Provider<PointOfInterestRepository> pointOfInterestRepositoryProvider;

  public PointOfInterestInteractor_Factory(
      Provider<PointOfInterestRepository> pointOfInterestRepositoryProvider) {
    this.pointOfInterestRepositoryProvider = pointOfInterestRepositoryProvider;
  }

  @Override
  public PointOfInterestInteractor get() {
    // A separate interactor is built on every call, since the factory stores none.
    return newInstance(pointOfInterestRepositoryProvider.get());
  }

  public static PointOfInterestInteractor_Factory create(
      Provider<PointOfInterestRepository> pointOfInterestRepositoryProvider) {
    return new PointOfInterestInteractor_Factory(pointOfInterestRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold the repository; it does no null check of its
   * own.
   */
  public static PointOfInterestInteractor newInstance(
      PointOfInterestRepository pointOfInterestRepository) {
    return new PointOfInterestInteractor(pointOfInterestRepository);
  }
}
