/*
 * Supplies a BluetoothScannerReportBackgroundService from ServiceModule, given a Context, a
 * GrowService and a LocationServiceTask. The factory stores the module and three providers and
 * resolves nothing until get. Each get reads the providers in the order context, GrowService,
 * location task, and then calls the static method. The static method calls the module and turns a
 * null result into NullPointerException. Since no instance is cached here, two get calls yield
 * whatever two module calls return.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.BluetoothScannerReportBackgroundService;
import br.com.caldador.service.tasks.LocationServiceTask;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesBluetoothScannerReportBackgroundServiceFactory implements Factory<BluetoothScannerReportBackgroundService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  private final Provider<LocationServiceTask> locationServiceTaskProvider;

  /**
   * The provider order here matches the argument order of the module method.
   */
  public ServiceModule_ProvidesBluetoothScannerReportBackgroundServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
    this.locationServiceTaskProvider = locationServiceTaskProvider;
  }

  @Override
  public BluetoothScannerReportBackgroundService get() {
    // Each call resolves all three providers, so a location task provider that builds new objects
    // yields a new one per call.
    return providesBluetoothScannerReportBackgroundService(module, contextProvider.get(), growServiceProvider.get(), locationServiceTaskProvider.get());
  }

  public static ServiceModule_ProvidesBluetoothScannerReportBackgroundServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    // Static counterpart of the constructor; stores its inputs only.
    return new ServiceModule_ProvidesBluetoothScannerReportBackgroundServiceFactory(module, contextProvider, growServiceProvider, locationServiceTaskProvider);
  }

  public static BluetoothScannerReportBackgroundService providesBluetoothScannerReportBackgroundService(
      ServiceModule instance, Context context, GrowService growService,
      LocationServiceTask locationServiceTask) {
    // Refuses a null from the module with NullPointerException and the non-@Nullable message.
    return Preconditions.checkNotNull(instance.providesBluetoothScannerReportBackgroundService(context, growService, locationServiceTask), "Cannot return null from a non-@Nullable @Provides method");
  }
}
