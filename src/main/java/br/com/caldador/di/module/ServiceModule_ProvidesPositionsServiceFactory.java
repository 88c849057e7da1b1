/*
 * Builds PositionsService instances by taking a Context from its provider and passing it to
 * ServiceModule.providesPositionsService. Each get() resolves the context and calls the module
 * method again; this class keeps no instance.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.PositionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesPositionsServiceFactory implements Factory<PositionsService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule_ProvidesPositionsServiceFactory(
      ServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PositionsService get() {
    return providesPositionsService(module, contextProvider.get());
  }

  public static ServiceModule_ProvidesPositionsServiceFactory create(
      ServiceModule module,
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvidesPositionsServiceFactory(module, contextProvider);
  }

  /**
   * Static path that works without a factory instance; a null service from the module fails with a
   * NullPointerException.
   */
  public static PositionsService providesPositionsService(ServiceModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesPositionsService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
