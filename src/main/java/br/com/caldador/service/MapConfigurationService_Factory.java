/*
 * Supplies MapConfigurationService objects to Dagger by resolving a Context and a GrowService from
 * two providers on every get and passing both to the service constructor through newInstance.
 */
package br.com.caldador.service;

import android.content.Context;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapConfigurationService_Factory implements Factory<MapConfigurationService> {
  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public MapConfigurationService_Factory(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public MapConfigurationService get() {
    // Providers are read at call time, not when the factory is built, so each service gets
    // whatever the providers yield at that moment.
    return newInstance(contextProvider.get(), growServiceProvider.get());
  }

  public static MapConfigurationService_Factory create(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new MapConfigurationService_Factory(contextProvider, growServiceProvider);
  }

  /**
   * Bypasses the providers, so code that already holds a Context and a GrowService can build the
   * service without a factory object.
   */
  public static MapConfigurationService newInstance(Context context, GrowService growService) {
    return new MapConfigurationService(context, growService);
  }
}
