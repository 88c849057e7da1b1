/*
 * Builds a SplashRepository through RepositoryModule from four dependencies and no Context: a
 * UsersService, a PositionsRepository, a UsersRepository and a LocationServiceTask. Construction
 * and create only keep the module and the four providers. Each get resolves the providers in that
 * order and hands them to the static method, which calls the module and rejects a null result.
 * Because the providers passed in may themselves be factories, a get here can trigger further
 * module calls, for example building a LocationServiceTask through its own factory.
 */
package br.com.caldador.di.module;

import br.com.caldador.repository.PositionsRepository;
import br.com.caldador.repository.SplashRepository;
import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.UsersService;
import br.com.caldador.service.tasks.LocationServiceTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSplashRepositoryFactory implements Factory<SplashRepository> {
  private final RepositoryModule module;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PositionsRepository> positionsRepositoryProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<LocationServiceTask> locationServiceTaskProvider;

  /**
   * Stores the providers in the same order the module method takes their values.
   */
  public RepositoryModule_ProvidesSplashRepositoryFactory(
      RepositoryModule module,
      Provider<UsersService> usersServiceProvider,
      Provider<PositionsRepository> positionsRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    this.module = module;
    this.usersServiceProvider = usersServiceProvider;
    this.positionsRepositoryProvider = positionsRepositoryProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.locationServiceTaskProvider = locationServiceTaskProvider;
  }

  @Override
  public SplashRepository get() {
    // Resolves users service, positions repository, users repository, then location task, in
    // argument order, before delegating.
    return providesSplashRepository(module, usersServiceProvider.get(), positionsRepositoryProvider.get(), usersRepositoryProvider.get(), locationServiceTaskProvider.get());
  }

  public static RepositoryModule_ProvidesSplashRepositoryFactory create(RepositoryModule module,
      Provider<UsersService> usersServiceProvider,
      Provider<PositionsRepository> positionsRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    // Pure wrapper around the constructor; no provider is resolved until get.
    return new RepositoryModule_ProvidesSplashRepositoryFactory(module, usersServiceProvider, positionsRepositoryProvider, usersRepositoryProvider, locationServiceTaskProvider);
  }

  public static SplashRepository providesSplashRepository(RepositoryModule instance,
      UsersService usersService, PositionsRepository positionsRepository,
      UsersRepository usersRepository, LocationServiceTask locationServiceTask) {
    // Passes the four dependencies positionally to the module and throws NullPointerException if
    // it returns null.
    return Preconditions.checkNotNull(instance.providesSplashRepository(usersService, positionsRepository, usersRepository, locationServiceTask), "Cannot return null from a non-@Nullable @Provides method");
  }
}
