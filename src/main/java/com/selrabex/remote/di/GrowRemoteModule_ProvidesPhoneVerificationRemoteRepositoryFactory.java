/*
 * Exposes GrowRemoteModule.providesPhoneVerificationRemoteRepository to Dagger. It binds the
 * PhoneVerificationRemoteRepository type using a GrowService from the stored provider. This is
 * separate from PhoneVerificationRemoteRetrofitRepository_Factory, which calls the concrete
 * class's constructor directly.
 */
package com.selrabex.remote.di;

import com.selrabex.data.remote.PhoneVerificationRemoteRepository;
import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowRemoteModule_ProvidesPhoneVerificationRemoteRepositoryFactory implements Factory<PhoneVerificationRemoteRepository> {
  private final GrowRemoteModule module;

  private final Provider<GrowService> growServiceProvider;

  public GrowRemoteModule_ProvidesPhoneVerificationRemoteRepositoryFactory(
      GrowRemoteModule module, Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public PhoneVerificationRemoteRepository get() {
    // Each call reads the GrowService provider, so obtaining the repository also runs the service,
    // Retrofit and OkHttpClient chain at that point.
    return providesPhoneVerificationRemoteRepository(module, growServiceProvider.get());
  }

  public static GrowRemoteModule_ProvidesPhoneVerificationRemoteRepositoryFactory create(
      GrowRemoteModule module, Provider<GrowService> growServiceProvider) {
    return new GrowRemoteModule_ProvidesPhoneVerificationRemoteRepositoryFactory(module, growServiceProvider);
  }

  public static PhoneVerificationRemoteRepository providesPhoneVerificationRemoteRepository(
      GrowRemoteModule instance, GrowService growService) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesPhoneVerificationRemoteRepository(growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
