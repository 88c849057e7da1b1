/*
 * Supplies GeoJsonService objects to Dagger by asking its one provider for a GrowService on each
 * get and passing it to the service constructor.
 */
package br.com.caldador.service;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoJsonService_Factory implements Factory<GeoJsonService> {
  private final Provider<GrowService> growServiceProvider;

  public GeoJsonService_Factory(Provider<GrowService> growServiceProvider) {
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public GeoJsonService get() {
    // No instance is kept, so two calls give two distinct services even when the provider returns
    // the same GrowService.
    return newInstance(growServiceProvider.get());
  }

  public static GeoJsonService_Factory create(Provider<GrowService> growServiceProvider) {
    return new GeoJsonService_Factory(growServiceProvider);
  }

  public static GeoJsonService newInstance(GrowService growService) {
    return new GeoJsonService(growService);
  }
}
