/*
 * Supplies ScanService objects to Dagger by reading a Context and a GrowService from two providers
 * whenever get is called and passing them to the service constructor via newInstance.
 */
package br.com.caldador.service;

import android.content.Context;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanService_Factory implements Factory<ScanService> {
  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public ScanService_Factory(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public ScanService get() {
    // The context provider is queried before the GrowService provider, and a new ScanService is
    // built on every call.
    return newInstance(contextProvider.get(), growServiceProvider.get());
  }

  /**
   * Wraps the two providers in a new factory, with the same effect as the constructor.
   */
  public static ScanService_Factory create(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new ScanService_Factory(contextProvider, growServiceProvider);
  }

  public static ScanService newInstance(Context context, GrowService growService) {
    return new ScanService(context, growService);
  }
}
