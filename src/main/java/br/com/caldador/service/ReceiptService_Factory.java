/*
 * Supplies ReceiptService objects to Dagger: get pulls a Context and a GrowService from the stored
 * providers, in that order, and newInstance passes them to the service constructor.
 */
package br.com.caldador.service;

import android.content.Context;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptService_Factory implements Factory<ReceiptService> {
  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public ReceiptService_Factory(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public ReceiptService get() {
    // Each call resolves both providers again and returns a new ReceiptService; no result is
    // stored in this factory.
    return newInstance(contextProvider.get(), growServiceProvider.get());
  }

  public static ReceiptService_Factory create(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new ReceiptService_Factory(contextProvider, growServiceProvider);
  }

  /**
   * Needs no factory object; the two arguments go straight to the constructor.
   */
  public static ReceiptService newInstance(Context context, GrowService growService) {
    return new ReceiptService(context, growService);
  }
}
