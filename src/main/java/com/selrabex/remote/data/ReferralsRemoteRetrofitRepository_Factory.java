/*
 * Supplies ReferralsRemoteRetrofitRepository instances to Dagger, each wrapping a GrowService read
 * from the stored provider.
 */
package com.selrabex.remote.data;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferralsRemoteRetrofitRepository_Factory implements Factory<ReferralsRemoteRetrofitRepository> {
  private final Provider<GrowService> growServiceProvider;

  public ReferralsRemoteRetrofitRepository_Factory(Provider<GrowService> growServiceProvider) {
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public ReferralsRemoteRetrofitRepository get() {
    // Reads the provider on every call and constructs a new repository each time, so this factory
    // holds no instance of its own.
    return newInstance(growServiceProvider.get());
  }

  public static ReferralsRemoteRetrofitRepository_Factory create(
      Provider<GrowService> growServiceProvider) {
    return new ReferralsRemoteRetrofitRepository_Factory(growServiceProvider);
  }

  public static ReferralsRemoteRetrofitRepository newInstance(GrowService growService) {
    return new ReferralsRemoteRetrofitRepository(growService);
  }
}
