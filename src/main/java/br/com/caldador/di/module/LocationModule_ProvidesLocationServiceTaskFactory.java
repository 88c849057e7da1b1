/*
 * Supplies a LocationServiceTask by asking LocationModule for one, built from a Context and a
 * UsersRepository. The constructor and create only keep the module and both providers. Each get
 * call resolves the context and then the repository and delegates to the static method. That
 * method refuses a null result from the module.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.tasks.LocationServiceTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvidesLocationServiceTaskFactory implements Factory<LocationServiceTask> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public LocationModule_ProvidesLocationServiceTaskFactory(
      LocationModule module,
      Provider<Context> contextProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public LocationServiceTask get() {
    // Both providers are read on every call; this factory keeps no instance between calls.
    return providesLocationServiceTask(module, contextProvider.get(), usersRepositoryProvider.get());
  }

  public static LocationModule_ProvidesLocationServiceTaskFactory create(LocationModule module,
      Provider<Context> contextProvider, Provider<UsersRepository> usersRepositoryProvider) {
    // Stores the inputs without resolving them, so providers are first used at get time.
    return new LocationModule_ProvidesLocationServiceTaskFactory(module, contextProvider, usersRepositoryProvider);
  }

  public static LocationServiceTask providesLocationServiceTask(LocationModule instance,
      Context context, UsersRepository usersRepository) {
    // A null from the module method raises NullPointerException carrying the message given here.
    return Preconditions.checkNotNull(instance.providesLocationServiceTask(context, usersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
