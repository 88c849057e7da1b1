/*
 * Fills the ten injected fields of SplashLoginActivity from Dagger providers. The constructor, or
 * create, keeps one Provider for each dependency. injectMembers calls get on each provider in a
 * fixed order and hands the result to a static method that assigns the field directly. Because get
 * is called at injection time, each injection takes whatever the provider's binding returns then:
 * a new object for an unscoped binding, or the shared one for a scoped binding.
 */
package br.com.caldador.ui.activities;

import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.PositionsService;
import br.com.caldador.service.UsersService;
import br.com.caldador.service.WebViewService;
import br.com.caldador.service.analytics.Analytics;
import br.com.caldador.service.tasks.LocationServiceTask;

import com.selrabex.domain.preferences.UserPreferences;
import com.selrabex.util.LocationManager;
import com.selrabex.util.PermissionsManager;
import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashLoginActivity_MembersInjector implements MembersInjector<SplashLoginActivity> {
  /**
   * Providers are kept instead of instances, so no dependency is created until injectMembers runs.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PositionsService> positionsServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocationServiceTask> locationServiceTaskProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  public SplashLoginActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PositionsService> positionsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WebViewService> webViewServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.positionsServiceProvider = positionsServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationServiceTaskProvider = locationServiceTaskProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.webViewServiceProvider = webViewServiceProvider;
  }

  /**
   * Same result as the constructor; it keeps the ten providers in the same order.
   */
  public static MembersInjector<SplashLoginActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PositionsService> positionsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WebViewService> webViewServiceProvider) {
    return new SplashLoginActivity_MembersInjector(viewModelFactoryProvider, positionsServiceProvider, usersServiceProvider, usersRepositoryProvider, permissionsManagerProvider, locationManagerProvider, locationServiceTaskProvider, userPreferencesProvider, analyticsProvider, webViewServiceProvider);
  }

  @Override
  public void injectMembers(SplashLoginActivity instance) {
    // The fields are set one after another. If a get throws, the fields before it are already set
    // and the rest stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPositionsService(instance, positionsServiceProvider.get());
    injectUsersService(instance, usersServiceProvider.get());
    injectUsersRepository(instance, usersRepositoryProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectLocationServiceTask(instance, locationServiceTaskProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectWebViewService(instance, webViewServiceProvider.get());
  }

  public static void injectViewModelFactory(
      SplashLoginActivity instance,
      ViewModelFactory viewModelFactory) {
    // The field is assigned directly, so it must be visible from this package; a private field
    // would not compile here.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPositionsService(
      SplashLoginActivity instance,
      PositionsService positionsService) {
    instance.positionsService = positionsService;
  }

  /**
   * Each static method sets one field and can be called by itself, without a Provider.
   */
  public static void injectUsersService(SplashLoginActivity instance, UsersService usersService) {
    instance.usersService = usersService;
  }

  public static void injectUsersRepository(
      SplashLoginActivity instance,
      UsersRepository usersRepository) {
    instance.usersRepository = usersRepository;
  }

  public static void injectPermissionsManager(
      SplashLoginActivity instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectLocationManager(
      SplashLoginActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectLocationServiceTask(
      SplashLoginActivity instance,
      LocationServiceTask locationServiceTask) {
    instance.locationServiceTask = locationServiceTask;
  }

  public static void injectUserPreferences(
      SplashLoginActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectAnalytics(SplashLoginActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectWebViewService(
      SplashLoginActivity instance,
      WebViewService webViewService) {
    // Last in the order of injectMembers, so by the time it runs the other nine fields are already
    // set.
    instance.webViewService = webViewService;
  }
}
