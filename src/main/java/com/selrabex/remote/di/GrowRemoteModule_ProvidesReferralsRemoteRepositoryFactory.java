/*
 * Supplies a ReferralsRemoteRepository to the Dagger graph by handing GrowRemoteModule's provider
 * method a GrowService. get() takes the service from its provider and passes it, together with the
 * stored module, to the static helper. The helper calls the module and throws if the module
 * returns null.
 */
package com.selrabex.remote.di;

import com.selrabex.data.remote.ReferralsRemoteRepository;
import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowRemoteModule_ProvidesReferralsRemoteRepositoryFactory implements Factory<ReferralsRemoteRepository> {
  /**
   * The one module instance whose providesReferralsRemoteRepository builds every repository this
   * factory returns.
   */
  private final GrowRemoteModule module;

  private final Provider<GrowService> growServiceProvider;

  public GrowRemoteModule_ProvidesReferralsRemoteRepositoryFactory(GrowRemoteModule module,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public ReferralsRemoteRepository get() {
    // Asks for the GrowService here rather than in the constructor, so the service is only
    // obtained when a repository is requested.
    return providesReferralsRemoteRepository(module, growServiceProvider.get());
  }

  public static GrowRemoteModule_ProvidesReferralsRemoteRepositoryFactory create(
      GrowRemoteModule module, Provider<GrowService> growServiceProvider) {
    return new GrowRemoteModule_ProvidesReferralsRemoteRepositoryFactory(module, growServiceProvider);
  }

  public static ReferralsRemoteRepository providesReferralsRemoteRepository(GrowRemoteModule instance,
      GrowService growService) {
    // checkNotNull throws a NullPointerException with this message when the module yields null;
    // any non-null repository is returned as is.
    return Preconditions.checkNotNull(instance.providesReferralsRemoteRepository(growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
