/*
 * Creates RidesResponseViewModel instances on demand: get() resolves a SpeedManagementInteractor
 * from the provider and passes it to newInstance, which calls the view model's constructor. create
 * builds the factory from a provider, and newInstance can be used directly when an interactor is
 * already available.
 */
package com.selrabex.speedmanagement;

import com.selrabex.domain.speedmanagement.SpeedManagementInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RidesResponseViewModel_Factory implements Factory<RidesResponseViewModel> {
  /**
   * Held rather than resolved at construction, so the interactor is obtained only when get() runs.
   */
  private final Provider<SpeedManagementInteractor> speedManagementInteractorProvider;

  public RidesResponseViewModel_Factory(
      Provider<SpeedManagementInteractor> speedManagementInteractorProvider) {
    this.speedManagementInteractorProvider = speedManagementInteractorProvider;
  }

  @Override
  public RidesResponseViewModel get() {
    // Returns a new view model each time; this factory keeps no instance between calls.
    return newInstance(speedManagementInteractorProvider.get());
  }

  public static RidesResponseViewModel_Factory create(
      Provider<SpeedManagementInteractor> speedManagementInteractorProvider) {
    return new RidesResponseViewModel_Factory(speedManagementInteractorProvider);
  }

  public static RidesResponseViewModel newInstance(
      SpeedManagementInteractor speedManagementInteractor) {
    return new RidesResponseViewModel(speedManagementInteractor);
  }
}
