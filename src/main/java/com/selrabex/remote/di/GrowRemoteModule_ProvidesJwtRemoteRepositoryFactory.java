/*
 * Exposes GrowRemoteModule.providesJwtRemoteRepository to Dagger. It binds the JwtRemoteRepository
 * type from com.selrabex.data.remote using a GrowService read from a provider. This is the
 * module-method route, whereas JwtRemoteRetrofitRepository_Factory builds the concrete Retrofit
 * repository by calling its constructor directly.
 */
package com.selrabex.remote.di;

import com.selrabex.data.remote.JwtRemoteRepository;
import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowRemoteModule_ProvidesJwtRemoteRepositoryFactory implements Factory<JwtRemoteRepository> {
  private final GrowRemoteModule module;

  private final Provider<GrowService> growServiceProvider;

  public GrowRemoteModule_ProvidesJwtRemoteRepositoryFactory(GrowRemoteModule module,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public JwtRemoteRepository get() {
    // The GrowService provider is read on each call, and the module method decides which
    // JwtRemoteRepository is returned.
    return providesJwtRemoteRepository(module, growServiceProvider.get());
  }

  public static GrowRemoteModule_ProvidesJwtRemoteRepositoryFactory create(GrowRemoteModule module,
      Provider<GrowService> growServiceProvider) {
    return new GrowRemoteModule_ProvidesJwtRemoteRepositoryFactory(module, growServiceProvider);
  }

  public static JwtRemoteRepository providesJwtRemoteRepository(GrowRemoteModule instance,
      GrowService growService) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of letting null into the graph.
    return Preconditions.checkNotNull(instance.providesJwtRemoteRepository(growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
