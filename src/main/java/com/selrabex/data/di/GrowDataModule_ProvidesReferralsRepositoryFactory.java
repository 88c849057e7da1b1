/*
 * Builds the referrals repository for Dagger through the GrowDataModule. The constructor and
 * create only store the module and the remote-repository provider, so nothing is resolved until
 * get. get pulls the remote repository and passes it, with the module, to the static
 * providesReferralsRepository, where the module's method does the building and a null result is
 * refused.
 */
package com.selrabex.data.di;

import com.selrabex.data.remote.ReferralsRemoteRepository;
import com.selrabex.data.repository.ReferralsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowDataModule_ProvidesReferralsRepositoryFactory implements Factory<ReferralsRepository> {
  private final GrowDataModule module;

  private final Provider<ReferralsRemoteRepository> referralsRemoteRepositoryProvider;

  public GrowDataModule_ProvidesReferralsRepositoryFactory(
      GrowDataModule module,
      Provider<ReferralsRemoteRepository> referralsRemoteRepositoryProvider) {
    this.module = module;
    this.referralsRemoteRepositoryProvider = referralsRemoteRepositoryProvider;
  }

  @Override
  public ReferralsRepository get() {
    // Every call resolves the provider and asks the module again, since this factory holds no
    // built repository.
    return providesReferralsRepository(module, referralsRemoteRepositoryProvider.get());
  }

  public static GrowDataModule_ProvidesReferralsRepositoryFactory create(
      GrowDataModule module,
      Provider<ReferralsRemoteRepository> referralsRemoteRepositoryProvider) {
    return new GrowDataModule_ProvidesReferralsRepositoryFactory(module, referralsRemoteRepositoryProvider);
  }

  public static ReferralsRepository providesReferralsRepository(
      GrowDataModule instance,
      ReferralsRemoteRepository referralsRemoteRepository) {
    // A null from the module throws NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providesReferralsRepository(referralsRemoteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
