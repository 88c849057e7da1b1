/*
 * Assembles a HomeMapViewModel from six dependencies: the JWT, auth and wallet interactors, a
 * users repository, user preferences and analytics. The constructor and create store the six
 * providers without resolving them. get resolves all six in parameter order and passes them to
 * newInstance, which calls the view model constructor in that same order. The parameter lists here
 * must therefore stay aligned with that constructor.
 */
package com.selrabex.home;

import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.analytics.Analytics;

import com.selrabex.domain.auth.AuthInteractor;
import com.selrabex.domain.jwt.JwtInteractor;
import com.selrabex.domain.pay.WalletInteractor;
import com.selrabex.domain.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeMapViewModel_Factory implements Factory<HomeMapViewModel> {
  /**
   * The six provider fields are read only in get, in the order they are declared.
   */
  private final Provider<JwtInteractor> jwtInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<WalletInteractor> walletInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  public HomeMapViewModel_Factory(
      Provider<JwtInteractor> jwtInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<WalletInteractor> walletInteractorProvider,
      Provider<Analytics> analyticsProvider) {
    this.jwtInteractorProvider = jwtInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.walletInteractorProvider = walletInteractorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HomeMapViewModel get() {
    // Java evaluates these arguments left to right, so the JWT interactor is obtained first and
    // analytics last. An exception from any provider aborts the call before the later providers
    // run and before the view model exists. Each call builds a new view model.
    return newInstance(jwtInteractorProvider.get(), authInteractorProvider.get(), usersRepositoryProvider.get(), userPreferencesProvider.get(), walletInteractorProvider.get(), analyticsProvider.get());
  }

  public static HomeMapViewModel_Factory create(
      Provider<JwtInteractor> jwtInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<WalletInteractor> walletInteractorProvider,
      Provider<Analytics> analyticsProvider) {
    return new HomeMapViewModel_Factory(jwtInteractorProvider, authInteractorProvider, usersRepositoryProvider, userPreferencesProvider, walletInteractorProvider, analyticsProvider);
  }

  public static HomeMapViewModel newInstance(
      JwtInteractor jwtInteractor,
      AuthInteractor authInteractor,
      UsersRepository usersRepository,
      UserPreferences userPreferences,
      WalletInteractor walletInteractor,
      Analytics analytics) {
    // Arguments pass through untouched, so any null a provider returned reaches the constructor as
    // is.
    return new HomeMapViewModel(jwtInteractor, authInteractor, usersRepository, userPreferences, walletInteractor, analytics);
  }
}
