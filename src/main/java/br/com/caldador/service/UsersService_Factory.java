/*
 * Supplies UsersService objects to Dagger from three providers: a Context, a GrowService and a
 * UsersRepository from the repository package. get resolves the providers in that order and
 * newInstance passes the values to the service constructor; the factory itself stores only the
 * providers.
 */
package br.com.caldador.service;

import android.content.Context;

import br.com.caldador.repository.UsersRepository;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersService_Factory implements Factory<UsersService> {
  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  /**
   * Provider of the UsersRepository given to each new UsersService.
   */
  private final Provider<UsersRepository> usersRepositoryProvider;

  public UsersService_Factory(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public UsersService get() {
    // Arguments are evaluated left to right, so the repository is resolved last; each call creates
    // a separate UsersService.
    return newInstance(contextProvider.get(), growServiceProvider.get(), usersRepositoryProvider.get());
  }

  public static UsersService_Factory create(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new UsersService_Factory(contextProvider, growServiceProvider, usersRepositoryProvider);
  }

  /**
   * Builds the service straight from already resolved dependencies, with no provider lookups.
   */
  public static UsersService newInstance(Context context, GrowService growService,
      UsersRepository usersRepository) {
    return new UsersService(context, growService, usersRepository);
  }
}
