/*
 * Yields an OfflineTripRepository by calling RepositoryModule with a Context taken from its
 * provider. The factory keeps only the module and that provider. Each get resolves the context and
 * delegates to the static method, which rejects a null result from the module.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.repository.OfflineTripRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesOfflineTripRepositoryFactory implements Factory<OfflineTripRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesOfflineTripRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineTripRepository get() {
    // The context provider is read again on every call.
    return providesOfflineTripRepository(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesOfflineTripRepositoryFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    // Only wraps the arguments; nothing is resolved yet.
    return new RepositoryModule_ProvidesOfflineTripRepositoryFactory(module, contextProvider);
  }

  public static OfflineTripRepository providesOfflineTripRepository(RepositoryModule instance,
      Context context) {
    // Converts a null module result into NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesOfflineTripRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
