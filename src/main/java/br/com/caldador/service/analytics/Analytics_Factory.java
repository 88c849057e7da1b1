/*
 * Supplies Analytics objects to Dagger from three providers: a Context, a UsersService and a
 * UsersRepository. get resolves them in that order and newInstance forwards them to the Analytics
 * constructor, so one Analytics object receives both the user service and the repository as
 * separate dependencies.
 */
package br.com.caldador.service.analytics;

import android.content.Context;

import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Analytics_Factory implements Factory<Analytics> {
  private final Provider<Context> contextProvider;

  /**
   * Despite the singular name, this provider yields a UsersService, passed to Analytics as its
   * second argument.
   */
  private final Provider<UsersService> userServiceProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public Analytics_Factory(Provider<Context> contextProvider,
      Provider<UsersService> userServiceProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public Analytics get() {
    // All three providers are queried on each call and a new Analytics object is returned; the
    // factory stores no instance.
    return newInstance(contextProvider.get(), userServiceProvider.get(), usersRepositoryProvider.get());
  }

  public static Analytics_Factory create(Provider<Context> contextProvider,
      Provider<UsersService> userServiceProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new Analytics_Factory(contextProvider, userServiceProvider, usersRepositoryProvider);
  }

  /**
   * Lets a caller with already resolved dependencies build Analytics without creating a factory.
   */
  public static Analytics newInstance(Context context, UsersService userService,
      UsersRepository usersRepository) {
    return new Analytics(context, userService, usersRepository);
  }
}
