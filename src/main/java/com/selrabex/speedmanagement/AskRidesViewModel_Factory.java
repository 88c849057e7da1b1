/*
 * Builds AskRidesViewModel instances: get() fetches a SpeedManagementInteractor from its provider
 * and hands it to newInstance, which calls the constructor. create wraps a provider into a
 * factory. newInstance works on its own when an interactor is already at hand.
 */
package com.selrabex.speedmanagement;

import com.selrabex.domain.speedmanagement.SpeedManagementInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskRidesViewModel_Factory implements Factory<AskRidesViewModel> {
  private final Provider<SpeedManagementInteractor> speedManagementInteractorProvider;

  public AskRidesViewModel_Factory(
      Provider<SpeedManagementInteractor> speedManagementInteractorProvider) {
    this.speedManagementInteractorProvider = speedManagementInteractorProvider;
  }

  @Override
  public AskRidesViewModel get() {
    // A new view model is built on every call; nothing is cached.
    return newInstance(speedManagementInteractorProvider.get());
  }

  public static AskRidesViewModel_Factory create(
      Provider<SpeedManagementInteractor> speedManagementInteractorProvider) {
    return new AskRidesViewModel_Factory(speedManagementInteractorProvider);
  }

  public static AskRidesViewModel newInstance(
      SpeedManagementInteractor speedManagementInteractor) {
    return new AskRidesViewModel(speedManagementInteractor);
  }
}
