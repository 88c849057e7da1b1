/*
 * Fills twelve dependencies of a RunningActivity. Each is taken from a Provider stored by the
 * constructor or by create and resolved only when injectMembers runs. The inherited
 * user-preferences field is set first through the base-activity injector. Then eleven
 * RunningActivity fields follow in a fixed order through the static setters below. Those setters
 * assign directly to the target's fields, which therefore must be accessible from this package.
 * They also let a single field be set without touching the others.
 */
package br.com.caldador.ui.activities;

import br.com.caldador.repository.FinishTripRepository;
import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.GeoJsonService;
import br.com.caldador.service.MapConfigurationService;
import br.com.caldador.service.VehicleService;
import br.com.caldador.service.WebViewService;
import br.com.caldador.service.analytics.Analytics;
import br.com.caldador.service.tasks.LocationServiceTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrabex.base.BaseActivity_MembersInjector;
import com.selrabex.domain.preferences.UserPreferences;
import com.selrabex.util.LocationManager;
import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so the same injector can be reused for several
 * RunningActivity instances. Each one receives what the providers return during its own injection.
 */
public final class RunningActivity_MembersInjector implements MembersInjector<RunningActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<VehicleService> vehicleServiceProvider;

  private final Provider<GeoJsonService> geoJsonServiceProvider;

  private final Provider<MapConfigurationService> mapConfigurationServiceProvider;

  private final Provider<FinishTripRepository> finishTripRepositoryProvider;

  private final Provider<LocationServiceTask> locationServiceTaskProvider;

  /**
   * Only records the twelve providers. No get() is called, so problems producing any dependency
   * surface later, in injectMembers.
   */
  public RunningActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Analytics> analyticsProvider, Provider<LocationManager> locationManagerProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<VehicleService> vehicleServiceProvider,
      Provider<GeoJsonService> geoJsonServiceProvider,
      Provider<MapConfigurationService> mapConfigurationServiceProvider,
      Provider<FinishTripRepository> finishTripRepositoryProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.geoJsonServiceProvider = geoJsonServiceProvider;
    this.mapConfigurationServiceProvider = mapConfigurationServiceProvider;
    this.finishTripRepositoryProvider = finishTripRepositoryProvider;
    this.locationServiceTaskProvider = locationServiceTaskProvider;
  }

  /**
   * Static factory forwarding its twelve arguments, in order, to the constructor. Each Provider
   * has a different type argument, so a mismatch between the two lists is a compile error rather
   * than a silently swapped dependency.
   */
  public static MembersInjector<RunningActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Analytics> analyticsProvider, Provider<LocationManager> locationManagerProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<VehicleService> vehicleServiceProvider,
      Provider<GeoJsonService> geoJsonServiceProvider,
      Provider<MapConfigurationService> mapConfigurationServiceProvider,
      Provider<FinishTripRepository> finishTripRepositoryProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    return new RunningActivity_MembersInjector(userPreferencesProvider, viewModelFactoryProvider, usersRepositoryProvider, firebaseRemoteConfigProvider, analyticsProvider, locationManagerProvider, webViewServiceProvider, vehicleServiceProvider, geoJsonServiceProvider, mapConfigurationServiceProvider, finishTripRepositoryProvider, locationServiceTaskProvider);
  }

  @Override
  public void injectMembers(RunningActivity instance) {
    // The inherited field is written before the RunningActivity fields. Providers are queried top
    // to bottom. If, say, the geoJsonServiceProvider.get() call throws, the six fields above it
    // are already set and the five below it keep their earlier values.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Unlike the MapActivity injector, this one injects a UsersRepository here and a
    // FinishTripRepository further down. It takes no SessionRepository, UsersService or
    // TripsService.
    injectUsersRepository(instance, usersRepositoryProvider.get());
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectWebViewService(instance, webViewServiceProvider.get());
    injectVehicleService(instance, vehicleServiceProvider.get());
    injectGeoJsonService(instance, geoJsonServiceProvider.get());
    injectMapConfigurationService(instance, mapConfigurationServiceProvider.get());
    injectFinishTripRepository(instance, finishTripRepositoryProvider.get());
    // After this final line, all twelve fields hold the values their providers gave in this pass.
    injectLocationServiceTask(instance, locationServiceTaskProvider.get());
  }

  /**
   * This and every following setter assigns its argument without checking it. A null value is
   * stored as null, and a null instance throws NullPointerException on the assignment.
   */
  public static void injectViewModelFactory(RunningActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUsersRepository(RunningActivity instance,
      UsersRepository usersRepository) {
    instance.usersRepository = usersRepository;
  }

  public static void injectFirebaseRemoteConfig(RunningActivity instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectAnalytics(RunningActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLocationManager(RunningActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectWebViewService(RunningActivity instance,
      WebViewService webViewService) {
    instance.webViewService = webViewService;
  }

  public static void injectVehicleService(RunningActivity instance,
      VehicleService vehicleService) {
    instance.vehicleService = vehicleService;
  }

  public static void injectGeoJsonService(RunningActivity instance,
      GeoJsonService geoJsonService) {
    instance.geoJsonService = geoJsonService;
  }

  public static void injectMapConfigurationService(RunningActivity instance,
      MapConfigurationService mapConfigurationService) {
    instance.mapConfigurationService = mapConfigurationService;
  }

  /**
   * Can be called on its own to swap in a different FinishTripRepository without re-running the
   * other eleven assignments.
   */
  public static void injectFinishTripRepository(RunningActivity instance,
      FinishTripRepository finishTripRepository) {
    instance.finishTripRepository = finishTripRepository;
  }

  public static void injectLocationServiceTask(RunningActivity instance,
      LocationServiceTask locationServiceTask) {
    instance.locationServiceTask = locationServiceTask;
  }
}
