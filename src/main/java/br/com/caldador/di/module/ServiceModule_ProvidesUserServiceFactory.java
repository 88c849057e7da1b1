/*
 * Supplies a UsersService by handing an Android Context, a GrowService and a UsersRepository to
 * ServiceModule.providesUserService. The factory keeps the three Providers and resolves them only
 * when get() runs, so a UsersRepository binding must be resolvable wherever a UsersService is
 * requested. If the module returns null, a NullPointerException with the message below is thrown.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.UsersService;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesUserServiceFactory implements Factory<UsersService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  /**
   * The repository is resolved lazily through this Provider, at get() time only.
   */
  private final Provider<UsersRepository> usersRepositoryProvider;

  public ServiceModule_ProvidesUserServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  /**
   * Context, then GrowService, then UsersRepository are fetched in argument order, and a new
   * module call follows each time.
   */
  @Override
  public UsersService get() {
    return providesUserService(module, contextProvider.get(), growServiceProvider.get(), usersRepositoryProvider.get());
  }

  public static ServiceModule_ProvidesUserServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new ServiceModule_ProvidesUserServiceFactory(module, contextProvider, growServiceProvider, usersRepositoryProvider);
  }

  /**
   * Usable without a factory instance once the three dependencies are at hand, with the same
   * non-null requirement.
   */
  public static UsersService providesUserService(ServiceModule instance, Context context,
      GrowService growService, UsersRepository usersRepository) {
    return Preconditions.checkNotNull(instance.providesUserService(context, growService, usersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
