/*
 * Supplies LocationManager instances to the dependency graph by taking a Context and a
 * UsersRepository from their providers and passing both to LocationModule.providesLocationManager.
 * get() keeps no cache, so each call asks both providers again and calls the module method again;
 * any reuse of one instance must come from scoping elsewhere.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.repository.UsersRepository;

import com.selrabex.util.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvidesLocationManagerFactory implements Factory<LocationManager> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public LocationModule_ProvidesLocationManagerFactory(
      LocationModule module,
      Provider<Context> contextProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public LocationManager get() {
    return providesLocationManager(module, contextProvider.get(), usersRepositoryProvider.get());
  }

  public static LocationModule_ProvidesLocationManagerFactory create(
      LocationModule module,
      Provider<Context> contextProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    // create only stores the module and providers; no dependency is resolved until get() is
    // called.
    return new LocationModule_ProvidesLocationManagerFactory(module, contextProvider, usersRepositoryProvider);
  }

  /**
   * Static path that works without a factory instance; a null result from the module raises a
   * NullPointerException with the message below instead of entering the graph.
   */
  public static LocationManager providesLocationManager(
      LocationModule instance,
      Context context,
      UsersRepository usersRepository) {
    return Preconditions.checkNotNull(instance.providesLocationManager(context, usersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
