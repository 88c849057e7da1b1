/*
 * Supplies PermissionsManager instances to the dependency graph by taking a Context and the
 * UserPreferences from their providers and passing both to
 * PermissionsModule.providesPermissionsManager. Nothing is cached here: each get() resolves both
 * providers again and calls the module method again, so sharing one manager depends on scoping
 * elsewhere.
 */
package br.com.caldador.di.module;

import android.content.Context;

import com.selrabex.domain.preferences.UserPreferences;
import com.selrabex.util.PermissionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsModule_ProvidesPermissionsManagerFactory implements Factory<PermissionsManager> {
  private final PermissionsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public PermissionsModule_ProvidesPermissionsManagerFactory(
      PermissionsModule module,
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public PermissionsManager get() {
    return providesPermissionsManager(module, contextProvider.get(), userPreferencesProvider.get());
  }

  public static PermissionsModule_ProvidesPermissionsManagerFactory create(
      PermissionsModule module,
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    // create only stores the module and providers; no dependency is resolved until get() is
    // called.
    return new PermissionsModule_ProvidesPermissionsManagerFactory(module, contextProvider, userPreferencesProvider);
  }

  /**
   * Static path that works without a factory instance; a null return from the module fails with a
   * NullPointerException carrying the message below.
   */
  public static PermissionsManager providesPermissionsManager(
      PermissionsModule instance,
      Context context,
      UserPreferences userPreferences) {
    return Preconditions.checkNotNull(instance.providesPermissionsManager(context, userPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
