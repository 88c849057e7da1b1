/*
 * Supplies JwtRemoteRetrofitRepository instances to Dagger, each wrapping a GrowService taken from
 * the stored provider at get() time.
 */
package com.selrabex.remote.data;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JwtRemoteRetrofitRepository_Factory implements Factory<JwtRemoteRetrofitRepository> {
  private final Provider<GrowService> growServiceProvider;

  public JwtRemoteRetrofitRepository_Factory(Provider<GrowService> growServiceProvider) {
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public JwtRemoteRetrofitRepository get() {
    // The provider is read on every call and newInstance always constructs a new object, so this
    // factory itself caches neither the service nor the repository.
    return newInstance(growServiceProvider.get());
  }

  public static JwtRemoteRetrofitRepository_Factory create(
      Provider<GrowService> growServiceProvider) {
    return new JwtRemoteRetrofitRepository_Factory(growServiceProvider);
  }

  public static JwtRemoteRetrofitRepository newInstance(GrowService growService) {
    return new JwtRemoteRetrofitRepository(growService);
  }
}
