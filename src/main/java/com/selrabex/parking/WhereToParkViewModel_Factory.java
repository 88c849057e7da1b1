/*
 * Builds a WhereToParkViewModel from a point-of-interest interactor, a geocoding interactor and
 * the Firebase Remote Config instance. The three providers are stored unresolved by the
 * constructor or create. get resolves them in parameter order and passes them to newInstance,
 * which calls the view model constructor in that same order.
 */
package com.selrabex.parking;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrabex.domain.geocoding.GeocodingInteractor;
import com.selrabex.domain.poi.PointOfInterestInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhereToParkViewModel_Factory implements Factory<WhereToParkViewModel> {
  private final Provider<PointOfInterestInteractor> pointOfInterestInteractorProvider;

  private final Provider<GeocodingInteractor> geocodingInteractorProvider;

  /**
   * Resolved per get like the others; this factory reads nothing from Remote Config itself.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public WhereToParkViewModel_Factory(
      Provider<PointOfInterestInteractor> pointOfInterestInteractorProvider,
      Provider<GeocodingInteractor> geocodingInteractorProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.pointOfInterestInteractorProvider = pointOfInterestInteractorProvider;
    this.geocodingInteractorProvider = geocodingInteractorProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public WhereToParkViewModel get() {
    // Left-to-right evaluation resolves the point-of-interest interactor first and Remote Config
    // last; a provider that throws stops the call before the later ones run. Each call builds a
    // new view model.
    return newInstance(pointOfInterestInteractorProvider.get(), geocodingInteractorProvider.get(), firebaseRemoteConfigProvider.get());
  }

  public static WhereToParkViewModel_Factory create(
      Provider<PointOfInterestInteractor> pointOfInterestInteractorProvider,
      Provider<GeocodingInteractor> geocodingInteractorProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new WhereToParkViewModel_Factory(pointOfInterestInteractorProvider, geocodingInteractorProvider, firebaseRemoteConfigProvider);
  }

  public static WhereToParkViewModel newInstance(
      PointOfInterestInteractor pointOfInterestInteractor,
      GeocodingInteractor geocodingInteractor,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    // Parameter order must match the view model's constructor, as values are forwarded unchanged.
    return new WhereToParkViewModel(pointOfInterestInteractor, geocodingInteractor, firebaseRemoteConfig);
  }
}
