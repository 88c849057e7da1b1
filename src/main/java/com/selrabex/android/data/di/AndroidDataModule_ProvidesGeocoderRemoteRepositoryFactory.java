/*
 * Produces a geocoder remote repository for a Dagger graph from one module and a context provider.
 * Each get reads a context and passes it, with the module held since construction, to the static
 * method, so repeated gets call the module method repeatedly.
 */
package com.selrabex.android.data.di;

import android.content.Context;

import com.selrabex.data.remote.GeocoderRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidDataModule_ProvidesGeocoderRemoteRepositoryFactory implements Factory<GeocoderRemoteRepository> {
  private final AndroidDataModule module;

  private final Provider<Context> contextProvider;

  public AndroidDataModule_ProvidesGeocoderRemoteRepositoryFactory(
      AndroidDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeocoderRemoteRepository get() {
    return providesGeocoderRemoteRepository(module, contextProvider.get());
  }

  public static AndroidDataModule_ProvidesGeocoderRemoteRepositoryFactory create(
      AndroidDataModule module,
      Provider<Context> contextProvider) {
    return new AndroidDataModule_ProvidesGeocoderRemoteRepositoryFactory(module, contextProvider);
  }

  public static GeocoderRemoteRepository providesGeocoderRemoteRepository(
      AndroidDataModule instance,
      Context context) {
    // checkNotNull turns a null from the module into a NullPointerException with this message
    // rather than handing null to the graph.
    return Preconditions.checkNotNull(instance.providesGeocoderRemoteRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
