/*
 * Exposes GrowRemoteModule.providesGrowPayService to Dagger. On each get(), it turns a Retrofit
 * taken from growPayRetrofitProvider into a GrowPayService. That service is what
 * WalletRemoteRetrofitRepository_Factory needs, so the chain runs from OkHttpClient to Retrofit to
 * GrowPayService to the wallet repository.
 */
package com.selrabex.remote.di;

import com.selrabex.remote.GrowPayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowRemoteModule_ProvidesGrowPayServiceFactory implements Factory<GrowPayService> {
  private final GrowRemoteModule module;

  private final Provider<Retrofit> growPayRetrofitProvider;

  public GrowRemoteModule_ProvidesGrowPayServiceFactory(GrowRemoteModule module,
      Provider<Retrofit> growPayRetrofitProvider) {
    this.module = module;
    this.growPayRetrofitProvider = growPayRetrofitProvider;
  }

  @Override
  public GrowPayService get() {
    // Reading the Retrofit provider on each call pulls the whole client chain in only when the
    // service is first needed.
    return providesGrowPayService(module, growPayRetrofitProvider.get());
  }

  public static GrowRemoteModule_ProvidesGrowPayServiceFactory create(GrowRemoteModule module,
      Provider<Retrofit> growPayRetrofitProvider) {
    return new GrowRemoteModule_ProvidesGrowPayServiceFactory(module, growPayRetrofitProvider);
  }

  public static GrowPayService providesGrowPayService(GrowRemoteModule instance,
      Retrofit growPayRetrofit) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesGrowPayService(growPayRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
