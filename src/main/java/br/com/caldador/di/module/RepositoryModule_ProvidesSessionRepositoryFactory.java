/*
 * Yields a SessionRepository by passing a Context to RepositoryModule. The module and context
 * provider are stored at construction. On every get the context is resolved and handed to the
 * static method, which fails on a null result.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.repository.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSessionRepositoryFactory implements Factory<SessionRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesSessionRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionRepository get() {
    // Each call obtains the context again and asks the module for a repository.
    return providesSessionRepository(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesSessionRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    // Records its two arguments and calls nothing.
    return new RepositoryModule_ProvidesSessionRepositoryFactory(module, contextProvider);
  }

  public static SessionRepository providesSessionRepository(RepositoryModule instance,
      Context context) {
    // A null from the module ends in NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesSessionRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
