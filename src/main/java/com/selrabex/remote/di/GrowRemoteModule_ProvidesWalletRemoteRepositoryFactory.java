/*
 * Supplies a WalletRemoteRepository by passing a GrowPayService to
 * GrowRemoteModule.providesWalletRemoteRepository. get() resolves the service from its provider
 * and delegates to the static helper, which calls the stored module and rejects a null result.
 */
package com.selrabex.remote.di;

import com.selrabex.data.remote.WalletRemoteRepository;
import com.selrabex.remote.GrowPayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowRemoteModule_ProvidesWalletRemoteRepositoryFactory implements Factory<WalletRemoteRepository> {
  private final GrowRemoteModule module;

  /**
   * Despite its name, this holds a GrowPayService provider, which is the service the wallet
   * repository method takes.
   */
  private final Provider<GrowPayService> growServiceProvider;

  public GrowRemoteModule_ProvidesWalletRemoteRepositoryFactory(GrowRemoteModule module,
      Provider<GrowPayService> growServiceProvider) {
    this.module = module;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public WalletRemoteRepository get() {
    // The service is fetched at each call, so nothing is obtained until a wallet repository is
    // requested.
    return providesWalletRemoteRepository(module, growServiceProvider.get());
  }

  public static GrowRemoteModule_ProvidesWalletRemoteRepositoryFactory create(GrowRemoteModule module,
      Provider<GrowPayService> growServiceProvider) {
    return new GrowRemoteModule_ProvidesWalletRemoteRepositoryFactory(module, growServiceProvider);
  }

  public static WalletRemoteRepository providesWalletRemoteRepository(GrowRemoteModule instance,
      GrowPayService growPayService) {
    // Throws NullPointerException with this message if the module returns null; otherwise returns
    // the repository unchanged.
    return Preconditions.checkNotNull(instance.providesWalletRemoteRepository(growPayService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
