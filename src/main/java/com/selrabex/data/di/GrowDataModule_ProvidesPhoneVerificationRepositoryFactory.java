/*
 * Provides the phone verification repository by passing a phone verification remote repository to
 * the grow data module. The module is held from construction, and each get fetches a remote
 * repository from its provider and hands both to the static method. Callers may also use that
 * method directly to build the repository from a module and remote repository they already have.
 */
package com.selrabex.data.di;

import com.selrabex.data.remote.PhoneVerificationRemoteRepository;
import com.selrabex.data.repository.PhoneVerificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowDataModule_ProvidesPhoneVerificationRepositoryFactory implements Factory<PhoneVerificationRepository> {
  private final GrowDataModule module;

  private final Provider<PhoneVerificationRemoteRepository> phoneVerificationRemoteRepositoryProvider;

  public GrowDataModule_ProvidesPhoneVerificationRepositoryFactory(
      GrowDataModule module,
      Provider<PhoneVerificationRemoteRepository> phoneVerificationRemoteRepositoryProvider) {
    this.module = module;
    this.phoneVerificationRemoteRepositoryProvider = phoneVerificationRemoteRepositoryProvider;
  }

  @Override
  public PhoneVerificationRepository get() {
    return providesPhoneVerificationRepository(module, phoneVerificationRemoteRepositoryProvider.get());
  }

  public static GrowDataModule_ProvidesPhoneVerificationRepositoryFactory create(
      GrowDataModule module,
      Provider<PhoneVerificationRemoteRepository> phoneVerificationRemoteRepositoryProvider) {
    return new GrowDataModule_ProvidesPhoneVerificationRepositoryFactory(module, phoneVerificationRemoteRepositoryProvider);
  }

  public static PhoneVerificationRepository providesPhoneVerificationRepository(
      GrowDataModule instance,
      PhoneVerificationRemoteRepository phoneVerificationRemoteRepository) {
    // A null from the module becomes a NullPointerException carrying this message, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.providesPhoneVerificationRepository(phoneVerificationRemoteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
