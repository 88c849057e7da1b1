/*
 * Yields a UsersRepository from RepositoryModule using a Context and a UserPreferences instance.
 * The module and both providers are stored when the factory is made. Each get resolves the context
 * first, then the preferences, and calls the static method. The static method guards against a
 * null module result with Dagger's check.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.repository.UsersRepository;

import com.selrabex.domain.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesUsersRepositoryFactory implements Factory<UsersRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public RepositoryModule_ProvidesUsersRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public UsersRepository get() {
    // Both dependencies are resolved again on every call, and the factory holds no repository of
    // its own.
    return providesUsersRepository(module, contextProvider.get(), userPreferencesProvider.get());
  }

  public static RepositoryModule_ProvidesUsersRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<UserPreferences> userPreferencesProvider) {
    // Keeps references only; neither provider is called here.
    return new RepositoryModule_ProvidesUsersRepositoryFactory(module, contextProvider, userPreferencesProvider);
  }

  public static UsersRepository providesUsersRepository(RepositoryModule instance, Context context,
      UserPreferences userPreferences) {
    // Throws NullPointerException carrying this message if the module yields null.
    return Preconditions.checkNotNull(instance.providesUsersRepository(context, userPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
