/*
 * Sets the trip service field of a current trip worker from a provider. injectMembers fetches from
 * the provider on each call and hands the result to injectTripService, which assigns the field
 * directly, so the field must be visible from this package.
 */
package br.com.caldador.workers.trip;

import br.com.caldador.service.TripsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentTripWorker_MembersInjector implements MembersInjector<CurrentTripWorker> {
  private final Provider<TripsService> tripServiceProvider;

  public CurrentTripWorker_MembersInjector(Provider<TripsService> tripServiceProvider) {
    this.tripServiceProvider = tripServiceProvider;
  }

  public static MembersInjector<CurrentTripWorker> create(
      Provider<TripsService> tripServiceProvider) {
    return new CurrentTripWorker_MembersInjector(tripServiceProvider);
  }

  @Override
  public void injectMembers(CurrentTripWorker instance) {
    injectTripService(instance, tripServiceProvider.get());
  }

  public static void injectTripService(CurrentTripWorker instance, TripsService tripService) {
    instance.tripService = tripService;
  }
}
