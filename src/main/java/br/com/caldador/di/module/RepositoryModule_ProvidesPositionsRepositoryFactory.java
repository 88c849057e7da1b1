/*
 * Yields a PositionsRepository from RepositoryModule given a Context. Only the module and the
 * context provider are kept. Each get call resolves the context and passes it through the static
 * method. That method throws NullPointerException if the module returns null.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.repository.PositionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesPositionsRepositoryFactory implements Factory<PositionsRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesPositionsRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PositionsRepository get() {
    // The context is fetched anew from its provider on each call; no repository is cached here.
    return providesPositionsRepository(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesPositionsRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    // Stores the module and provider; resolution waits for get.
    return new RepositoryModule_ProvidesPositionsRepositoryFactory(module, contextProvider);
  }

  public static PositionsRepository providesPositionsRepository(RepositoryModule instance,
      Context context) {
    // Null results are refused with the non-@Nullable message.
    return Preconditions.checkNotNull(instance.providesPositionsRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
