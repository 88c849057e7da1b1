/*
 * Supplies WalletService objects to Dagger: get resolves a Context and then a GrowService from the
 * stored providers and newInstance passes them to the service constructor.
 */
package br.com.caldador.service;

import android.content.Context;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletService_Factory implements Factory<WalletService> {
  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public WalletService_Factory(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public WalletService get() {
    // No instance is cached here, so each call produces a distinct WalletService built from
    // freshly resolved dependencies.
    return newInstance(contextProvider.get(), growServiceProvider.get());
  }

  public static WalletService_Factory create(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new WalletService_Factory(contextProvider, growServiceProvider);
  }

  /**
   * Builds the service directly from dependencies the caller already holds.
   */
  public static WalletService newInstance(Context context, GrowService growService) {
    return new WalletService(context, growService);
  }
}
