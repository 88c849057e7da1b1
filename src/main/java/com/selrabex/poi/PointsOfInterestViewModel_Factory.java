/*
 * Builds PointsOfInterestViewModel for Dagger from four dependencies: the point-of-interest
 * interactor, Firebase remote config, a LocationServiceTask and the UsersRepository. The
 * constructor keeps one provider per dependency. get() asks each of them once, in that order, and
 * hands the four values to newInstance, which calls the view model's constructor. Nothing is
 * cached here, so every get() yields a new view model, while the dependencies are new or shared as
 * their providers decide.
 */
package com.selrabex.poi;

import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.tasks.LocationServiceTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrabex.domain.poi.PointOfInterestInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsOfInterestViewModel_Factory implements Factory<PointsOfInterestViewModel> {
  private final Provider<PointOfInterestInteractor> pointOfInterestInteractorProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<LocationServiceTask> locationServiceTaskProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public PointsOfInterestViewModel_Factory(
      Provider<PointOfInterestInteractor> pointOfInterestInteractorProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.pointOfInterestInteractorProvider = pointOfInterestInteractorProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.locationServiceTaskProvider = locationServiceTaskProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public PointsOfInterestViewModel get() {
    return newInstance(pointOfInterestInteractorProvider.get(), firebaseRemoteConfigProvider.get(), locationServiceTaskProvider.get(), usersRepositoryProvider.get());
  }

  /**
   * create is a static shortcut to the constructor, taking the same four providers in the same
   * order.
   */
  public static PointsOfInterestViewModel_Factory create(
      Provider<PointOfInterestInteractor> pointOfInterestInteractorProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new PointsOfInterestViewModel_Factory(pointOfInterestInteractorProvider, firebaseRemoteConfigProvider, locationServiceTaskProvider, usersRepositoryProvider);
  }

  /**
   * newInstance needs no providers, so a caller already holding the four values can build the view
   * model directly.
   */
  public static PointsOfInterestViewModel newInstance(
      PointOfInterestInteractor pointOfInterestInteractor,
      FirebaseRemoteConfig firebaseRemoteConfig,
      LocationServiceTask locationServiceTask,
      UsersRepository usersRepository) {
    return new PointsOfInterestViewModel(pointOfInterestInteractor, firebaseRemoteConfig, locationServiceTask, usersRepository);
  }
}
