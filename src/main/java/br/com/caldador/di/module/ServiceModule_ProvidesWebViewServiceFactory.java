/*
 * Supplies a WebViewService by passing an Android Context and a UsersService to
 * ServiceModule.providesWebViewService. Unlike most of its neighbours, it needs no GrowService,
 * but it cannot be built unless a UsersService binding can be resolved. Both dependencies come
 * from Providers queried inside get(), and a null from the module becomes a NullPointerException.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.UsersService;
import br.com.caldador.service.WebViewService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesWebViewServiceFactory implements Factory<WebViewService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  /**
   * The UsersService is fetched through this Provider at get() time, not during construction.
   */
  private final Provider<UsersService> usersServiceProvider;

  public ServiceModule_ProvidesWebViewServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<UsersService> usersServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  /**
   * The Context is resolved first and the UsersService second, followed by a new module call on
   * every invocation.
   */
  @Override
  public WebViewService get() {
    return providesWebViewService(module, contextProvider.get(), usersServiceProvider.get());
  }

  public static ServiceModule_ProvidesWebViewServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<UsersService> usersServiceProvider) {
    return new ServiceModule_ProvidesWebViewServiceFactory(module, contextProvider, usersServiceProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies, with the same null check.
   */
  public static WebViewService providesWebViewService(ServiceModule instance, Context context,
      UsersService usersService) {
    return Preconditions.checkNotNull(instance.providesWebViewService(context, usersService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
