/*
 * Supplies a MapConfigurationService by passing an Android Context and a GrowService to
 * ServiceModule.providesMapConfigurationService. The factory only stores the module and the two
 * Providers, and it resolves them when get() is called. If the module returns null, the null is
 * turned into a NullPointerException.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.MapConfigurationService;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesMapConfigurationServiceFactory implements Factory<MapConfigurationService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public ServiceModule_ProvidesMapConfigurationServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  /**
   * On each call the Context is resolved first and the GrowService second, and then the module
   * builds a new result, because nothing is cached here.
   */
  @Override
  public MapConfigurationService get() {
    return providesMapConfigurationService(module, contextProvider.get(), growServiceProvider.get());
  }

  public static ServiceModule_ProvidesMapConfigurationServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new ServiceModule_ProvidesMapConfigurationServiceFactory(module, contextProvider, growServiceProvider);
  }

  /**
   * Callable without a factory instance when the Context and GrowService are already in hand, with
   * the same null check.
   */
  public static MapConfigurationService providesMapConfigurationService(ServiceModule instance,
      Context context, GrowService growService) {
    return Preconditions.checkNotNull(instance.providesMapConfigurationService(context, growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
