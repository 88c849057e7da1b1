/*
 * Fills UnlockingActivity's eight injected fields from the Providers given to the constructor.
 * injectMembers sets the inherited user preferences first, through BaseActivity_MembersInjector,
 * and then the seven fields declared for this activity, each from one get() call on its Provider.
 * The class keeps no state besides the Providers, so one instance can inject any number of
 * activities. The static inject methods write a single field without needing a Provider.
 */
package br.com.caldador.ui.activities;

import br.com.caldador.service.ScanService;
import br.com.caldador.service.TripsService;
import br.com.caldador.service.UsersService;
import br.com.caldador.service.WalletService;
import br.com.caldador.service.analytics.Analytics;

import com.selrabex.base.BaseActivity_MembersInjector;
import com.selrabex.domain.preferences.UserPreferences;
import com.selrabex.remote.GrowService;
import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnlockingActivity_MembersInjector implements MembersInjector<UnlockingActivity> {
  /**
   * Read only in injectMembers, where its value goes to the base activity's injector, because the
   * user preferences field belongs to the base class and this class has no method of its own for
   * it.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TripsService> tripsServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ScanService> scanServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<GrowService> growServiceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UnlockingActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TripsService> tripsServiceProvider,
      Provider<WalletService> walletServiceProvider,
      Provider<ScanService> scanServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GrowService> growServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.tripsServiceProvider = tripsServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
    this.scanServiceProvider = scanServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.growServiceProvider = growServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UnlockingActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TripsService> tripsServiceProvider,
      Provider<WalletService> walletServiceProvider,
      Provider<ScanService> scanServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GrowService> growServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UnlockingActivity_MembersInjector(userPreferencesProvider, analyticsProvider, tripsServiceProvider, walletServiceProvider, scanServiceProvider, usersServiceProvider, growServiceProvider, viewModelFactoryProvider);
  }

  /**
   * Writes the base-class field first and the activity's own fields after, asking each Provider
   * once per call; if a get() throws, every field after it in this order stays unset.
   */
  @Override
  public void injectMembers(UnlockingActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectTripsService(instance, tripsServiceProvider.get());
    injectWalletService(instance, walletServiceProvider.get());
    injectScanService(instance, scanServiceProvider.get());
    injectUsersService(instance, usersServiceProvider.get());
    injectGrowService(instance, growServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so code holding an activity can set this one field without going through a
   * Provider.
   */
  public static void injectAnalytics(UnlockingActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectTripsService(UnlockingActivity instance, TripsService tripsService) {
    instance.tripsService = tripsService;
  }

  public static void injectWalletService(UnlockingActivity instance, WalletService walletService) {
    instance.walletService = walletService;
  }

  public static void injectScanService(UnlockingActivity instance, ScanService scanService) {
    instance.scanService = scanService;
  }

  public static void injectUsersService(UnlockingActivity instance, UsersService usersService) {
    instance.usersService = usersService;
  }

  /**
   * GrowService comes from the library package rather than the app's service package, but it is
   * set the same way as the other services.
   */
  public static void injectGrowService(UnlockingActivity instance, GrowService growService) {
    instance.growService = growService;
  }

  /**
   * The factory is stored like the services; building view models with it is left to the activity.
   */
  public static void injectViewModelFactory(
      UnlockingActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
