/*
 * Sets BarcodeReaderActivity's three injected values: user preferences through
 * BaseActivity_MembersInjector, because that field lives on the base activity, then analytics and
 * the location service task through this class's static methods. Each injectMembers call asks
 * every Provider once, in that order.
 */
package br.com.caldador.ui.activities.barcode;

import br.com.caldador.service.analytics.Analytics;
import br.com.caldador.service.tasks.LocationServiceTask;

import com.selrabex.base.BaseActivity_MembersInjector;
import com.selrabex.domain.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeReaderActivity_MembersInjector implements MembersInjector<BarcodeReaderActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LocationServiceTask> locationServiceTaskProvider;

  public BarcodeReaderActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationServiceTaskProvider = locationServiceTaskProvider;
  }

  public static MembersInjector<BarcodeReaderActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LocationServiceTask> locationServiceTaskProvider) {
    return new BarcodeReaderActivity_MembersInjector(userPreferencesProvider, analyticsProvider, locationServiceTaskProvider);
  }

  /**
   * The activity calls locationServiceTask in onResume, so injection must have happened by then,
   * or the lateinit property throws on access.
   */
  @Override
  public void injectMembers(BarcodeReaderActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLocationServiceTask(instance, locationServiceTaskProvider.get());
  }

  public static void injectAnalytics(BarcodeReaderActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLocationServiceTask(
      BarcodeReaderActivity instance,
      LocationServiceTask locationServiceTask) {
    // Assigns the lateinit property's backing field directly; that field is public like the
    // property, so the activity's setter is not used.
    instance.locationServiceTask = locationServiceTask;
  }
}
