/*
 * Builds a GeocodingInteractor over a GeocoderRepository; get resolves the repository provider and
 * passes the result to newInstance, which calls the constructor.
 */
package com.selrabex.domain.geocoding;

import com.selrabex.data.repository.GeocoderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeocodingInteractor_Factory implements Factory<GeocodingInteractor> {
  /**
   * Held unresolved so the repository is only obtained when an interactor is asked for.
   */
  private final Provider<GeocoderRepository> geocoderRepositoryProvider;

  public GeocodingInteractor_Factory(Provider<GeocoderRepository> geocoderRepositoryProvider) {
    this.geocoderRepositoryProvider = geocoderRepositoryProvider;
  }

  @Override
  public GeocodingInteractor get() {
    // No instance survives between calls, so every call produces a new interactor.
    return newInstance(geocoderRepositoryProvider.get());
  }

  public static GeocodingInteractor_Factory create(
      Provider<GeocoderRepository> geocoderRepositoryProvider) {
    return new GeocodingInteractor_Factory(geocoderRepositoryProvider);
  }

  public static GeocodingInteractor newInstance(GeocoderRepository geocoderRepository) {
    return new GeocodingInteractor(geocoderRepository);
  }
}
