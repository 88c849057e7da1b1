/*
 * Gives an update-position task its location service task from a provider. create keeps the
 * provider, and injectMembers fetches from it on every call and assigns the result through
 * injectLocationServiceTask.
 */
package br.com.caldador.workers.trip.task;

import br.com.caldador.service.tasks.LocationServiceTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateCurrentTripPositionTask_MembersInjector implements MembersInjector<UpdateCurrentTripPositionTask> {
  private final Provider<LocationServiceTask> locationServiceTaskProvider;

  public UpdateCurrentTripPositionTask_MembersInjector(
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    this.locationServiceTaskProvider = locationServiceTaskProvider;
  }

  public static MembersInjector<UpdateCurrentTripPositionTask> create(
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    return new UpdateCurrentTripPositionTask_MembersInjector(locationServiceTaskProvider);
  }

  @Override
  public void injectMembers(UpdateCurrentTripPositionTask instance) {
    // A new get runs on each injection; whether the same object comes back depends on how the
    // provider is bound.
    injectLocationServiceTask(instance, locationServiceTaskProvider.get());
  }

  public static void injectLocationServiceTask(
      UpdateCurrentTripPositionTask instance,
      LocationServiceTask locationServiceTask) {
    instance.locationServiceTask = locationServiceTask;
  }
}
