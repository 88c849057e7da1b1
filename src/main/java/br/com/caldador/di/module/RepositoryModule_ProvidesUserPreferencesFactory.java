/*
 * Builds UserPreferences for the dependency graph by taking a KeyValueRepository from its provider
 * and passing it to RepositoryModule.providesUserPreferences. Each get() resolves the repository
 * provider and calls the module method again, since this class keeps no instance of its own.
 */
package br.com.caldador.di.module;

import com.selrabex.data.repository.KeyValueRepository;
import com.selrabex.domain.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesUserPreferencesFactory implements Factory<UserPreferences> {
  private final RepositoryModule module;

  private final Provider<KeyValueRepository> keyValueRepositoryProvider;

  public RepositoryModule_ProvidesUserPreferencesFactory(
      RepositoryModule module,
      Provider<KeyValueRepository> keyValueRepositoryProvider) {
    this.module = module;
    this.keyValueRepositoryProvider = keyValueRepositoryProvider;
  }

  @Override
  public UserPreferences get() {
    // The repository is fetched at call time, not in the constructor, so it is resolved only when
    // preferences are first requested.
    return providesUserPreferences(module, keyValueRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidesUserPreferencesFactory create(
      RepositoryModule module,
      Provider<KeyValueRepository> keyValueRepositoryProvider) {
    return new RepositoryModule_ProvidesUserPreferencesFactory(module, keyValueRepositoryProvider);
  }

  public static UserPreferences providesUserPreferences(
      RepositoryModule instance,
      KeyValueRepository keyValueRepository) {
    // A null return from the module fails with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesUserPreferences(keyValueRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
