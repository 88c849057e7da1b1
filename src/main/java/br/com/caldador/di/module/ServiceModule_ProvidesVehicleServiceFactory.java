/*
 * Supplies a VehicleService by passing an Android Context and a GrowService to
 * ServiceModule.providesVehicleService. The constructor only stores references, and both
 * dependencies are pulled from their Providers inside get(). A null result from the module is
 * turned into a NullPointerException instead of being returned.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.VehicleService;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesVehicleServiceFactory implements Factory<VehicleService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public ServiceModule_ProvidesVehicleServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  /**
   * The Context is resolved before the GrowService, and the module is asked for a new service on
   * every call.
   */
  @Override
  public VehicleService get() {
    return providesVehicleService(module, contextProvider.get(), growServiceProvider.get());
  }

  public static ServiceModule_ProvidesVehicleServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new ServiceModule_ProvidesVehicleServiceFactory(module, contextProvider, growServiceProvider);
  }

  /**
   * Static path for callers that already hold the Context and GrowService, with the same null
   * rejection as get().
   */
  public static VehicleService providesVehicleService(ServiceModule instance, Context context,
      GrowService growService) {
    return Preconditions.checkNotNull(instance.providesVehicleService(context, growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
