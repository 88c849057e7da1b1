/*
 * Fills the five injected fields of SplashScreenActivity from the Providers it was built with.
 * Each injectMembers call asks every Provider once with get() and writes the value straight into
 * the activity's field, in a fixed order: analytics, remote config, user preferences, splash
 * repository, trip service. Unlike the other activity injectors in this package, it sets
 * userPreferences with its own static method instead of going through
 * BaseActivity_MembersInjector. The static inject methods each write one field and need no
 * Provider, so a caller can set a single dependency by hand.
 */
package br.com.caldador.ui.activities;

import br.com.caldador.repository.SplashRepository;
import br.com.caldador.service.TripsService;
import br.com.caldador.service.analytics.Analytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrabex.domain.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SplashRepository> splashRepositoryProvider;

  private final Provider<TripsService> tripServiceProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SplashRepository> splashRepositoryProvider,
      Provider<TripsService> tripServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.splashRepositoryProvider = splashRepositoryProvider;
    this.tripServiceProvider = tripServiceProvider;
  }

  /**
   * Does no more than the constructor; no Provider is asked for a value here, only later in
   * injectMembers.
   */
  public static MembersInjector<SplashScreenActivity> create(
      Provider<Analytics> analyticsProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SplashRepository> splashRepositoryProvider,
      Provider<TripsService> tripServiceProvider) {
    return new SplashScreenActivity_MembersInjector(analyticsProvider, firebaseRemoteConfigProvider, userPreferencesProvider, splashRepositoryProvider, tripServiceProvider);
  }

  /**
   * Each call asks every Provider again, so whether two activities share an object depends on the
   * Provider, not on this class; if one get() throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSplashRepository(instance, splashRepositoryProvider.get());
    injectTripService(instance, tripServiceProvider.get());
  }

  public static void injectAnalytics(SplashScreenActivity instance, Analytics analytics) {
    // The field is assigned directly, so it must be visible from this package, and no check is
    // made on the value.
    instance.analytics = analytics;
  }

  public static void injectFirebaseRemoteConfig(
      SplashScreenActivity instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectUserPreferences(
      SplashScreenActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectSplashRepository(
      SplashScreenActivity instance,
      SplashRepository splashRepository) {
    instance.splashRepository = splashRepository;
  }

  public static void injectTripService(SplashScreenActivity instance, TripsService tripService) {
    instance.tripService = tripService;
  }
}
