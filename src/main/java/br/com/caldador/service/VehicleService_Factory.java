/*
 * Supplies VehicleService objects to Dagger by reading a Context and a GrowService from two
 * providers on each get and handing them to the service constructor through newInstance.
 */
package br.com.caldador.service;

import android.content.Context;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleService_Factory implements Factory<VehicleService> {
  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public VehicleService_Factory(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public VehicleService get() {
    // Both providers are asked again on every call, and the factory returns a new VehicleService
    // each time without keeping it.
    return newInstance(contextProvider.get(), growServiceProvider.get());
  }

  public static VehicleService_Factory create(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new VehicleService_Factory(contextProvider, growServiceProvider);
  }

  /**
   * Skips the providers, so the caller supplies both dependencies itself.
   */
  public static VehicleService newInstance(Context context, GrowService growService) {
    return new VehicleService(context, growService);
  }
}
