/*
 * Injects seven dependencies into a NewReceiptActivity. The inherited user preferences come first,
 * through the base-activity injector, followed by six fields of its own through the static setters
 * here. Providers passed to the constructor or to create are kept as given. They are resolved one
 * by one, in a fixed order, each time injectMembers is called, so two activities injected by the
 * same injector each get a fresh get() result.
 */
package br.com.caldador.ui.activities;

import br.com.caldador.service.TripsService;
import br.com.caldador.service.WebViewService;
import br.com.caldador.service.analytics.Analytics;
import br.com.caldador.service.tasks.LocationServiceTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrabex.base.BaseActivity_MembersInjector;
import com.selrabex.domain.preferences.UserPreferences;
import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewReceiptActivity_MembersInjector implements MembersInjector<NewReceiptActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<TripsService> tripsServiceProvider;

  private final Provider<LocationServiceTask> locationServiceTaskProvider;

  /**
   * Stores the providers without calling get(), which defers every dependency lookup to
   * injectMembers.
   */
  public NewReceiptActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Analytics> analyticsProvider, Provider<WebViewService> webViewServiceProvider,
      Provider<TripsService> tripsServiceProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.tripsServiceProvider = tripsServiceProvider;
    this.locationServiceTaskProvider = locationServiceTaskProvider;
  }

  /**
   * Passes its seven arguments positionally to the constructor. Because each Provider has a
   * distinct type argument, reordering one parameter list without the other fails to compile.
   */
  public static MembersInjector<NewReceiptActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Analytics> analyticsProvider, Provider<WebViewService> webViewServiceProvider,
      Provider<TripsService> tripsServiceProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    return new NewReceiptActivity_MembersInjector(userPreferencesProvider, viewModelFactoryProvider, firebaseRemoteConfigProvider, analyticsProvider, webViewServiceProvider, tripsServiceProvider, locationServiceTaskProvider);
  }

  @Override
  public void injectMembers(NewReceiptActivity instance) {
    // The base step runs before the activity's own fields. The order matters only when a get()
    // throws: fields already written keep their new values and the rest are untouched.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectWebViewService(instance, webViewServiceProvider.get());
    injectTripsService(instance, tripsServiceProvider.get());
    // Final assignment. After it, all seven fields reflect this injection pass.
    injectLocationServiceTask(instance, locationServiceTaskProvider.get());
  }

  /**
   * Each setter in this class writes its argument directly, accepting null and doing no check. A
   * null instance raises NullPointerException. They can be called individually to replace one
   * dependency without running the full injection.
   */
  public static void injectViewModelFactory(NewReceiptActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFirebaseRemoteConfig(NewReceiptActivity instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectAnalytics(NewReceiptActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectWebViewService(NewReceiptActivity instance,
      WebViewService webViewService) {
    instance.webViewService = webViewService;
  }

  public static void injectTripsService(NewReceiptActivity instance, TripsService tripsService) {
    instance.tripsService = tripsService;
  }

  public static void injectLocationServiceTask(NewReceiptActivity instance,
      LocationServiceTask locationServiceTask) {
    instance.locationServiceTask = locationServiceTask;
  }
}
