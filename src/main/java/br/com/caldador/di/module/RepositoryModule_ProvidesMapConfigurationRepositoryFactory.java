/*
 * Produces a MapConfigurationRepository from RepositoryModule, given a Context, a GeoJsonService
 * and a MapConfigurationService. Creating the factory only stores the module and three providers.
 * Dependencies are resolved on each get, in the order context, GeoJSON service, map configuration
 * service, and then passed to the static method. The static method calls the module and rejects a
 * null result through Dagger's Preconditions. Nothing is cached between get calls.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.repository.MapConfigurationRepository;
import br.com.caldador.service.GeoJsonService;
import br.com.caldador.service.MapConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesMapConfigurationRepositoryFactory implements Factory<MapConfigurationRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GeoJsonService> geoJsonServiceProvider;

  private final Provider<MapConfigurationService> mapConfigurationServiceProvider;

  public RepositoryModule_ProvidesMapConfigurationRepositoryFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<GeoJsonService> geoJsonServiceProvider,
      Provider<MapConfigurationService> mapConfigurationServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.geoJsonServiceProvider = geoJsonServiceProvider;
    this.mapConfigurationServiceProvider = mapConfigurationServiceProvider;
  }

  @Override
  public MapConfigurationRepository get() {
    // Each call resolves all three providers again before asking the module for a repository.
    return providesMapConfigurationRepository(module, contextProvider.get(), geoJsonServiceProvider.get(), mapConfigurationServiceProvider.get());
  }

  public static RepositoryModule_ProvidesMapConfigurationRepositoryFactory create(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<GeoJsonService> geoJsonServiceProvider,
      Provider<MapConfigurationService> mapConfigurationServiceProvider) {
    // Stores the providers lazily; none is invoked until get runs.
    return new RepositoryModule_ProvidesMapConfigurationRepositoryFactory(module, contextProvider, geoJsonServiceProvider, mapConfigurationServiceProvider);
  }

  public static MapConfigurationRepository providesMapConfigurationRepository(
      RepositoryModule instance, Context context, GeoJsonService geoJsonService,
      MapConfigurationService mapConfigurationService) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message rather than returning it.
    return Preconditions.checkNotNull(instance.providesMapConfigurationRepository(context, geoJsonService, mapConfigurationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
