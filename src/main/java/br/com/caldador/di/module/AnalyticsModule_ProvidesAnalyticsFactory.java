/*
 * Supplies an Analytics instance by delegating to AnalyticsModule.providesAnalytics with a
 * Context, a UsersService and a UsersRepository. Construction or create only stores the module and
 * the three providers. Each get call then resolves all three providers and calls the module
 * method, and the factory caches nothing. The static providesAnalytics applies Dagger's null
 * check, so a null result from the module throws NullPointerException with the non-@Nullable
 * message.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.UsersService;
import br.com.caldador.service.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAnalyticsFactory implements Factory<Analytics> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public AnalyticsModule_ProvidesAnalyticsFactory(
      AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public Analytics get() {
    // Resolves the context, then the users service, then the users repository, in that order,
    // before the module is called.
    return providesAnalytics(
        module, contextProvider.get(), usersServiceProvider.get(), usersRepositoryProvider.get());
  }

  /**
   * Only stores the arguments; no provider is called until get.
   */
  public static AnalyticsModule_ProvidesAnalyticsFactory create(
      AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new AnalyticsModule_ProvidesAnalyticsFactory(
        module, contextProvider, usersServiceProvider, usersRepositoryProvider);
  }

  public static Analytics providesAnalytics(
      AnalyticsModule instance,
      Context context,
      UsersService usersService,
      UsersRepository usersRepository) {
    // Turns a null return from the module into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providesAnalytics(context, usersService, usersRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
