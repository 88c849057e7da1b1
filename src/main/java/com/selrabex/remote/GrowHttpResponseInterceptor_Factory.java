/*
 * Builds GrowHttpResponseInterceptor objects for Dagger from two providers, a KeyValueRepository
 * and a String that is used as the refresh-token URL. create() only stores the providers and reads
 * neither of them. Each get() reads one value from each provider and passes both to newInstance,
 * which calls the constructor directly, so every get() returns a new interceptor.
 */
package com.selrabex.remote;

import com.selrabex.data.repository.KeyValueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowHttpResponseInterceptor_Factory implements Factory<GrowHttpResponseInterceptor> {
  private final Provider<KeyValueRepository> keyValueRepositoryProvider;

  private final Provider<String> refreshTokenUrlProvider;

  public GrowHttpResponseInterceptor_Factory(
      Provider<KeyValueRepository> keyValueRepositoryProvider,
      Provider<String> refreshTokenUrlProvider) {
    this.keyValueRepositoryProvider = keyValueRepositoryProvider;
    this.refreshTokenUrlProvider = refreshTokenUrlProvider;
  }

  @Override
  public GrowHttpResponseInterceptor get() {
    // The repository is passed first and the URL second, matching the constructor's parameter
    // order.
    return newInstance(keyValueRepositoryProvider.get(), refreshTokenUrlProvider.get());
  }

  public static GrowHttpResponseInterceptor_Factory create(
      Provider<KeyValueRepository> keyValueRepositoryProvider,
      Provider<String> refreshTokenUrlProvider) {
    return new GrowHttpResponseInterceptor_Factory(keyValueRepositoryProvider, refreshTokenUrlProvider);
  }

  // Static so that callers that already hold both values can build an interceptor without going
  // through the providers.
  public static GrowHttpResponseInterceptor newInstance(KeyValueRepository keyValueRepository,
      String refreshTokenUrl) {
    return new GrowHttpResponseInterceptor(keyValueRepository, refreshTokenUrl);
  }
}
