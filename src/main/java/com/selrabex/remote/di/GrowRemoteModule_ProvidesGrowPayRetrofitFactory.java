/*
 * Exposes GrowRemoteModule.providesGrowPayRetrofit to Dagger. The Retrofit it produces is built
 * from an OkHttpClient that is read from a provider on each get().
 * GrowRemoteModule_ProvidesGrowPayServiceFactory then consumes that Retrofit through its own
 * provider.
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
public final class GrowRemoteModule_ProvidesGrowPayRetrofitFactory implements Factory<Retrofit> {
  private final GrowRemoteModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public GrowRemoteModule_ProvidesGrowPayRetrofitFactory(GrowRemoteModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched here rather than in the constructor, so the OkHttpClient factory runs
    // only when a Retrofit is requested.
    return providesGrowPayRetrofit(module, okHttpClientProvider.get());
  }

  public static GrowRemoteModule_ProvidesGrowPayRetrofitFactory create(GrowRemoteModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new GrowRemoteModule_ProvidesGrowPayRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit providesGrowPayRetrofit(GrowRemoteModule instance,
      OkHttpClient okHttpClient) {
    // A null Retrofit from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesGrowPayRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
