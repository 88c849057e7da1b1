/*
 * Dagger factory that makes a SplashLoginViewModel from six providers held since construction.
 * Each get() call pulls one value from every provider in declaration order and hands them to
 * newInstance, so every call returns a new view model. Whether its dependencies are shared depends
 * on the providers' own scopes. create builds the factory from providers, and newInstance builds
 * the view model from values already in hand.
 */
package br.com.caldador.application.session;

import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.UsersService;
import br.com.caldador.service.analytics.Analytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrabex.domain.auth.AuthInteractor;
import com.selrabex.domain.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashLoginViewModel_Factory implements Factory<SplashLoginViewModel> {
  /**
   * The providers are held here and not resolved until get(), so building the factory creates none
   * of the dependencies.
   */
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public SplashLoginViewModel_Factory(
      Provider<AuthInteractor> authInteractorProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  /**
   * Nothing is cached, so two calls make two view models. If any provider throws, construction
   * stops there.
   */
  @Override
  public SplashLoginViewModel get() {
    return newInstance(authInteractorProvider.get(), usersServiceProvider.get(), userPreferencesProvider.get(), usersRepositoryProvider.get(), analyticsProvider.get(), firebaseRemoteConfigProvider.get());
  }

  public static SplashLoginViewModel_Factory create(
      Provider<AuthInteractor> authInteractorProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new SplashLoginViewModel_Factory(authInteractorProvider, usersServiceProvider, userPreferencesProvider, usersRepositoryProvider, analyticsProvider, firebaseRemoteConfigProvider);
  }

  /**
   * Skips the providers entirely and passes the arguments straight to the constructor in its
   * order.
   */
  public static SplashLoginViewModel newInstance(
      AuthInteractor authInteractor,
      UsersService usersService,
      UserPreferences userPreferences,
      UsersRepository usersRepository,
      Analytics analytics,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    return new SplashLoginViewModel(authInteractor, usersService, userPreferences, usersRepository, analytics, firebaseRemoteConfig);
  }
}
