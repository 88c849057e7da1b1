/*
 * Exposes GrowRemoteModule.providesGrowService to Dagger by turning the Retrofit from
 * growRetrofitProvider into a GrowService. GrowService feeds the JWT, phone-verification,
 * referrals and speed-management repository factories shown here.
 */
package com.selrabex.remote.di;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowRemoteModule_ProvidesGrowServiceFactory implements Factory<GrowService> {
  private final GrowRemoteModule module;

  private final Provider<Retrofit> growRetrofitProvider;

  public GrowRemoteModule_ProvidesGrowServiceFactory(GrowRemoteModule module,
      Provider<Retrofit> growRetrofitProvider) {
    this.module = module;
    this.growRetrofitProvider = growRetrofitProvider;
  }

  @Override
  public GrowService get() {
    // Each call reads the Retrofit provider, so building the service pulls in the Retrofit and
    // OkHttpClient factories at that moment.
    return providesGrowService(module, growRetrofitProvider.get());
  }

  public static GrowRemoteModule_ProvidesGrowServiceFactory create(GrowRemoteModule module,
      Provider<Retrofit> growRetrofitProvider) {
    return new GrowRemoteModule_ProvidesGrowServiceFactory(module, growRetrofitProvider);
  }

  public static GrowService providesGrowService(GrowRemoteModule instance, Retrofit growRetrofit) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesGrowService(growRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
