/*
 * Supplies a ScanService through ServiceModule.providesScanService, which receives an Android
 * Context and a GrowService. The two Providers are stored in the constructor and queried only when
 * get() runs. Returning null from the module causes a NullPointerException instead of a null
 * ScanService.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.ScanService;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesScanServiceFactory implements Factory<ScanService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public ServiceModule_ProvidesScanServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  /**
   * The Context Provider is queried before the GrowService Provider, and each call triggers a
   * fresh module call.
   */
  @Override
  public ScanService get() {
    return providesScanService(module, contextProvider.get(), growServiceProvider.get());
  }

  public static ServiceModule_ProvidesScanServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new ServiceModule_ProvidesScanServiceFactory(module, contextProvider, growServiceProvider);
  }

  /**
   * Lets code that already holds both dependencies build the service without a factory, with the
   * same non-null rule.
   */
  public static ScanService providesScanService(ServiceModule instance, Context context,
      GrowService growService) {
    return Preconditions.checkNotNull(instance.providesScanService(context, growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
