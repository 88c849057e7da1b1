/*
 * Supplies a GeoJsonService to the dependency graph by passing a GrowService to
 * ServiceModule.providesGeoJsonService. The GrowService comes from its Provider when get() runs,
 * not when the factory is built. If the module returns null, a NullPointerException with the
 * message below is thrown instead of a null service.
 */
package br.com.caldador.di.module;

import br.com.caldador.service.GeoJsonService;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesGeoJsonServiceFactory implements Factory<GeoJsonService> {
  private final ServiceModule module;

  private final Provider<GrowService> growServiceProvider;

  public ServiceModule_ProvidesGeoJsonServiceFactory(
      ServiceModule module, Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.growServiceProvider = growServiceProvider;
  }

  /**
   * Each call asks the module again, and this class caches nothing.
   */
  @Override
  public GeoJsonService get() {
    return providesGeoJsonService(module, growServiceProvider.get());
  }

  public static ServiceModule_ProvidesGeoJsonServiceFactory create(
      ServiceModule module, Provider<GrowService> growServiceProvider) {
    return new ServiceModule_ProvidesGeoJsonServiceFactory(module, growServiceProvider);
  }

  /**
   * A static path for callers that already hold the GrowService, with the same null rejection as
   * get().
   */
  public static GeoJsonService providesGeoJsonService(ServiceModule instance, GrowService growService) {
    return Preconditions.checkNotNull(instance.providesGeoJsonService(growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
