/*
 * Supplies a WalletService by giving an Android Context and a GrowService to
 * ServiceModule.providesWalletService. The two Providers are resolved only when get() runs, so
 * creating this factory does not create either dependency. If the module returns null, a
 * NullPointerException is thrown.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.WalletService;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesWalletServiceFactory implements Factory<WalletService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public ServiceModule_ProvidesWalletServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  /**
   * The arguments are evaluated left to right, Context first. This class caches nothing, so each
   * call reaches the module.
   */
  @Override
  public WalletService get() {
    return providesWalletService(module, contextProvider.get(), growServiceProvider.get());
  }

  public static ServiceModule_ProvidesWalletServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new ServiceModule_ProvidesWalletServiceFactory(module, contextProvider, growServiceProvider);
  }

  /**
   * Builds the service directly from already resolved dependencies, with the same non-null rule as
   * get().
   */
  public static WalletService providesWalletService(ServiceModule instance, Context context,
      GrowService growService) {
    return Preconditions.checkNotNull(instance.providesWalletService(context, growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
