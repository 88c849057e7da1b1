/*
 * Builds BluetoothScannerReportBackgroundService objects for Dagger from a Context, a GrowService
 * and a LocationServiceTask, each read from its own provider. Callers get a factory through the
 * constructor or create and then call get; get resolves all three providers and delegates to
 * newInstance, which runs the service constructor.
 */
package br.com.caldador.service;

import android.content.Context;

import br.com.caldador.service.tasks.LocationServiceTask;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothScannerReportBackgroundService_Factory
    implements Factory<BluetoothScannerReportBackgroundService> {
  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  /**
   * Holds a provider of LocationServiceTask, whose result is passed on as the service's location
   * repository argument.
   */
  private final Provider<LocationServiceTask> locationRepositoryProvider;

  public BluetoothScannerReportBackgroundService_Factory(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<LocationServiceTask> locationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public BluetoothScannerReportBackgroundService get() {
    // Java evaluates arguments left to right, so the context provider is queried first and this
    // one last; nothing is cached, so each call returns a new service.
    return newInstance(contextProvider.get(), growServiceProvider.get(), locationRepositoryProvider.get());
  }

  public static BluetoothScannerReportBackgroundService_Factory create(
      Provider<Context> contextProvider, Provider<GrowService> growServiceProvider,
      Provider<LocationServiceTask> locationRepositoryProvider) {
    return new BluetoothScannerReportBackgroundService_Factory(contextProvider, growServiceProvider, locationRepositoryProvider);
  }

  public static BluetoothScannerReportBackgroundService newInstance(Context context,
      GrowService growService, LocationServiceTask locationRepository) {
    return new BluetoothScannerReportBackgroundService(context, growService, locationRepository);
  }
}
