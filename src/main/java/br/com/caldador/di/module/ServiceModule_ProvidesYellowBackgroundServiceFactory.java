/*
 * Supplies a YellowBackgroundService by handing an Android Context, a GrowService and a
 * LocationServiceTask to ServiceModule.providesYellowBackgroundService. All three dependencies are
 * held as Providers and resolved only inside get(), so the LocationServiceTask is not built until
 * a service is requested. A null from the module is rejected with a NullPointerException carrying
 * the message below.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.YellowBackgroundService;
import br.com.caldador.service.tasks.LocationServiceTask;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesYellowBackgroundServiceFactory implements Factory<YellowBackgroundService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  /**
   * Deferred source of the LocationServiceTask, queried once per get() call.
   */
  private final Provider<LocationServiceTask> locationServiceTaskProvider;

  public ServiceModule_ProvidesYellowBackgroundServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
    this.locationServiceTaskProvider = locationServiceTaskProvider;
  }

  /**
   * The dependencies are resolved in argument order: Context, GrowService, LocationServiceTask.
   * The module is asked for a new service each time, because nothing is cached here.
   */
  @Override
  public YellowBackgroundService get() {
    return providesYellowBackgroundService(module, contextProvider.get(), growServiceProvider.get(), locationServiceTaskProvider.get());
  }

  public static ServiceModule_ProvidesYellowBackgroundServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    return new ServiceModule_ProvidesYellowBackgroundServiceFactory(module, contextProvider, growServiceProvider, locationServiceTaskProvider);
  }

  /**
   * Static form for callers that already hold all three dependencies, with the same non-null
   * requirement as get().
   */
  public static YellowBackgroundService providesYellowBackgroundService(ServiceModule instance,
      Context context, GrowService growService, LocationServiceTask locationServiceTask) {
    return Preconditions.checkNotNull(instance.providesYellowBackgroundService(context, growService, locationServiceTask), "Cannot return null from a non-@Nullable @Provides method");
  }
}
