/*
 * Exposes GrowRemoteModule.providesGrowRetrofit to Dagger and builds its Retrofit from an
 * OkHttpClient provider. This is the second Retrofit source in this package. The pay variant
 * passes the client to providesGrowPayRetrofit, while this one passes it to providesGrowRetrofit.
 */
package com.selrabex.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowRemoteModule_ProvidesGrowRetrofitFactory implements Factory<Retrofit> {
  private final GrowRemoteModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public GrowRemoteModule_ProvidesGrowRetrofitFactory(GrowRemoteModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is read on every call and its result is passed straight to the module
    // method.
    return providesGrowRetrofit(module, okHttpClientProvider.get());
  }

  public static GrowRemoteModule_ProvidesGrowRetrofitFactory create(GrowRemoteModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new GrowRemoteModule_ProvidesGrowRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit providesGrowRetrofit(GrowRemoteModule instance,
      OkHttpClient okHttpClient) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesGrowRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
