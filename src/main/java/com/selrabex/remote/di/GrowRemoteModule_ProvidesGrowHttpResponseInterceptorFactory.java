/*
 * Exposes GrowRemoteModule.providesGrowHttpResponseInterceptor to Dagger. The factory pairs the
 * fixed module with a KeyValueRepository provider. Unlike GrowHttpResponseInterceptor_Factory,
 * this path takes no refresh-token URL from a provider, because the module method receives only
 * the repository.
 */
package com.selrabex.remote.di;

import com.selrabex.data.repository.KeyValueRepository;
import com.selrabex.remote.GrowHttpResponseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowRemoteModule_ProvidesGrowHttpResponseInterceptorFactory implements Factory<GrowHttpResponseInterceptor> {
  private final GrowRemoteModule module;

  private final Provider<KeyValueRepository> keyValueRepositoryProvider;

  public GrowRemoteModule_ProvidesGrowHttpResponseInterceptorFactory(GrowRemoteModule module,
      Provider<KeyValueRepository> keyValueRepositoryProvider) {
    this.module = module;
    this.keyValueRepositoryProvider = keyValueRepositoryProvider;
  }

  @Override
  public GrowHttpResponseInterceptor get() {
    // The repository provider is read on every call, and that repository is passed to the module
    // method.
    return providesGrowHttpResponseInterceptor(module, keyValueRepositoryProvider.get());
  }

  public static GrowRemoteModule_ProvidesGrowHttpResponseInterceptorFactory create(
      GrowRemoteModule module, Provider<KeyValueRepository> keyValueRepositoryProvider) {
    return new GrowRemoteModule_ProvidesGrowHttpResponseInterceptorFactory(module, keyValueRepositoryProvider);
  }

  public static GrowHttpResponseInterceptor providesGrowHttpResponseInterceptor(
      GrowRemoteModule instance, KeyValueRepository keyValueRepository) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of handing null on to the OkHttpClient factory.
    return Preconditions.checkNotNull(instance.providesGrowHttpResponseInterceptor(keyValueRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
