/*
 * Supplies a ReceiptService by giving an Android Context and a GrowService to
 * ServiceModule.providesReceiptService. Dependencies are taken from their Providers lazily, at
 * get() time, so building this factory does not build them. A null from the module is rejected
 * with a NullPointerException carrying the message shown.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.ReceiptService;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesReceiptServiceFactory implements Factory<ReceiptService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public ServiceModule_ProvidesReceiptServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  /**
   * The arguments are evaluated left to right: Context, then GrowService, then the module call.
   * This repeats on every invocation.
   */
  @Override
  public ReceiptService get() {
    return providesReceiptService(module, contextProvider.get(), growServiceProvider.get());
  }

  public static ServiceModule_ProvidesReceiptServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new ServiceModule_ProvidesReceiptServiceFactory(module, contextProvider, growServiceProvider);
  }

  /**
   * Static variant for direct use with already resolved dependencies, with the same null
   * rejection.
   */
  public static ReceiptService providesReceiptService(ServiceModule instance, Context context,
      GrowService growService) {
    return Preconditions.checkNotNull(instance.providesReceiptService(context, growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
