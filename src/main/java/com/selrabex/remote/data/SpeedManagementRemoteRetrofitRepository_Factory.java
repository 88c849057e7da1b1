/*
 * Supplies SpeedManagementRemoteRetrofitRepository instances to Dagger, each built around a
 * GrowService from the stored provider.
 */
package com.selrabex.remote.data;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpeedManagementRemoteRetrofitRepository_Factory implements Factory<SpeedManagementRemoteRetrofitRepository> {
  private final Provider<GrowService> growServiceProvider;

  public SpeedManagementRemoteRetrofitRepository_Factory(
      Provider<GrowService> growServiceProvider) {
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public SpeedManagementRemoteRetrofitRepository get() {
    // The provider is queried on each call and a new repository is constructed every time, so
    // nothing is cached here.
    return newInstance(growServiceProvider.get());
  }

  public static SpeedManagementRemoteRetrofitRepository_Factory create(
      Provider<GrowService> growServiceProvider) {
    return new SpeedManagementRemoteRetrofitRepository_Factory(growServiceProvider);
  }

  // Lets callers that already hold a GrowService build the repository without a provider.
  public static SpeedManagementRemoteRetrofitRepository newInstance(GrowService growService) {
    return new SpeedManagementRemoteRetrofitRepository(growService);
  }
}
