/*
 * Supplies PhoneVerificationRemoteRetrofitRepository instances to Dagger, each built around a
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
public final class PhoneVerificationRemoteRetrofitRepository_Factory implements Factory<PhoneVerificationRemoteRetrofitRepository> {
  private final Provider<GrowService> growServiceProvider;

  public PhoneVerificationRemoteRetrofitRepository_Factory(
      Provider<GrowService> growServiceProvider) {
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public PhoneVerificationRemoteRetrofitRepository get() {
    // Each call reads the provider afresh and constructs a new repository, so nothing is cached at
    // this level.
    return newInstance(growServiceProvider.get());
  }

  public static PhoneVerificationRemoteRetrofitRepository_Factory create(
      Provider<GrowService> growServiceProvider) {
    return new PhoneVerificationRemoteRetrofitRepository_Factory(growServiceProvider);
  }

  // Usable directly when a GrowService is already available, skipping the provider.
  public static PhoneVerificationRemoteRetrofitRepository newInstance(GrowService growService) {
    return new PhoneVerificationRemoteRetrofitRepository(growService);
  }
}
