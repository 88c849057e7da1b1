/*
 * Wires thirteen dependencies into a MapActivity, each from its own Provider saved by the
 * constructor or by create. Nothing is resolved until injectMembers runs. It first fills the
 * inherited user-preferences field through the base-activity injector, then the twelve MapActivity
 * fields through the static setters below, with one get() per field. The setters assign straight
 * to the target's fields, so those fields must be visible from this package. Each setter can be
 * used alone, for example to place a test double.
 */
package br.com.caldador.ui.activities;

import br.com.caldador.repository.SessionRepository;
import br.com.caldador.service.GeoJsonService;
import br.com.caldador.service.MapConfigurationService;
import br.com.caldador.service.TripsService;
import br.com.caldador.service.UsersService;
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
 * Holds providers only, never resolved values, so one injector can serve several MapActivity
 * instances. Each instance receives what the providers return when it is injected.
 */
public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<TripsService> tripsServiceProvider;

  private final Provider<VehicleService> vehicleServiceProvider;

  private final Provider<GeoJsonService> geoJsonServiceProvider;

  private final Provider<MapConfigurationService> mapConfigurationServiceProvider;

  private final Provider<LocationServiceTask> locationServiceTaskProvider;

  /**
   * Only stores the thirteen providers. No get() happens here, so any failure in producing a
   * dependency shows up later, inside injectMembers.
   */
  public MapActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<WebViewService> webViewServiceProvider, Provider<TripsService> tripsServiceProvider,
      Provider<VehicleService> vehicleServiceProvider,
      Provider<GeoJsonService> geoJsonServiceProvider,
      Provider<MapConfigurationService> mapConfigurationServiceProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.tripsServiceProvider = tripsServiceProvider;
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.geoJsonServiceProvider = geoJsonServiceProvider;
    this.mapConfigurationServiceProvider = mapConfigurationServiceProvider;
    this.locationServiceTaskProvider = locationServiceTaskProvider;
  }

  /**
   * Static factory that forwards its arguments, in the same order, to the constructor. Every
   * parameter has a different Provider type argument, so if the two parameter lists fall out of
   * step the compiler rejects the call.
   */
  public static MembersInjector<MapActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<WebViewService> webViewServiceProvider, Provider<TripsService> tripsServiceProvider,
      Provider<VehicleService> vehicleServiceProvider,
      Provider<GeoJsonService> geoJsonServiceProvider,
      Provider<MapConfigurationService> mapConfigurationServiceProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    return new MapActivity_MembersInjector(userPreferencesProvider, viewModelFactoryProvider, firebaseRemoteConfigProvider, locationManagerProvider, analyticsProvider, sessionRepositoryProvider, usersServiceProvider, webViewServiceProvider, tripsServiceProvider, vehicleServiceProvider, geoJsonServiceProvider, mapConfigurationServiceProvider, locationServiceTaskProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    // The base-class field goes in before any MapActivity field. Providers are asked in exactly
    // the listed order. If one get() throws, every field above it is already assigned and every
    // field below it keeps its previous value.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Whatever FirebaseRemoteConfig the provider returns is stored as is. Fetching or activating
    // remote values is not done here.
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
    injectUsersService(instance, usersServiceProvider.get());
    injectWebViewService(instance, webViewServiceProvider.get());
    injectTripsService(instance, tripsServiceProvider.get());
    injectVehicleService(instance, vehicleServiceProvider.get());
    injectGeoJsonService(instance, geoJsonServiceProvider.get());
    injectMapConfigurationService(instance, mapConfigurationServiceProvider.get());
    // Last step: once this line returns, all thirteen fields hold the values their providers gave
    // for this call.
    injectLocationServiceTask(instance, locationServiceTaskProvider.get());
  }

  /**
   * Like every setter below, this performs a bare assignment with no validation. A null value is
   * stored as null, and a null instance throws NullPointerException on the write. The setters do
   * not depend on each other, so calling one alone updates just that field.
   */
  public static void injectViewModelFactory(MapActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFirebaseRemoteConfig(MapActivity instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectLocationManager(MapActivity instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectAnalytics(MapActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSessionRepository(MapActivity instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectUsersService(MapActivity instance, UsersService usersService) {
    instance.usersService = usersService;
  }

  public static void injectWebViewService(MapActivity instance, WebViewService webViewService) {
    instance.webViewService = webViewService;
  }

  public static void injectTripsService(MapActivity instance, TripsService tripsService) {
    instance.tripsService = tripsService;
  }

  public static void injectVehicleService(MapActivity instance, VehicleService vehicleService) {
    instance.vehicleService = vehicleService;
  }

  public static void injectGeoJsonService(MapActivity instance, GeoJsonService geoJsonService) {
    instance.geoJsonService = geoJsonService;
  }

  public static void injectMapConfigurationService(MapActivity instance,
      MapConfigurationService mapConfigurationService) {
    instance.mapConfigurationService = mapConfigurationService;
  }

  public static void injectLocationServiceTask(MapActivity instance,
      LocationServiceTask locationServiceTask) {
    instance.locationServiceTask = locationServiceTask;
  }
}
