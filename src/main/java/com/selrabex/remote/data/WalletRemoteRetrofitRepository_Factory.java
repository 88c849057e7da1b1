/*
 * Supplies WalletRemoteRetrofitRepository instances to Dagger. Unlike the other repository
 * factories in this package, it depends on GrowPayService rather than GrowService.
 */
package com.selrabex.remote.data;

import com.selrabex.remote.GrowPayService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletRemoteRetrofitRepository_Factory implements Factory<WalletRemoteRetrofitRepository> {
  private final Provider<GrowPayService> growPayServiceProvider;

  public WalletRemoteRetrofitRepository_Factory(Provider<GrowPayService> growPayServiceProvider) {
    this.growPayServiceProvider = growPayServiceProvider;
  }

  @Override
  public WalletRemoteRetrofitRepository get() {
    // Each call reads the GrowPayService provider and constructs a new repository, so this factory
    // caches nothing.
    return newInstance(growPayServiceProvider.get());
  }

  public static WalletRemoteRetrofitRepository_Factory create(
      Provider<GrowPayService> growPayServiceProvider) {
    return new WalletRemoteRetrofitRepository_Factory(growPayServiceProvider);
  }

  public static WalletRemoteRetrofitRepository newInstance(GrowPayService growPayService) {
    return new WalletRemoteRetrofitRepository(growPayService);
  }
}
