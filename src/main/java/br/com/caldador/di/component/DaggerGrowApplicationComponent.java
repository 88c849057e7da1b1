/*
 * Builds and holds the app-wide object graph. The Builder collects the Application and a
 * GrowRemoteModule. The private constructor then fills every provider field, first through
 * initialize and then through initialize2. The inject methods hand objects from those providers to
 * the application, its activities, fragments, workers, tasks, receiver and messaging service.
 * Providers wrapped in DoubleCheck cache one instance per component, and the rest build a new
 * object on each get. Per-screen injection goes through a class-keyed map of subcomponent
 * factories, which the application receives as four DispatchingAndroidInjector instances; each
 * subcomponent reads the outer component's provider fields directly.
 */
package br.com.caldador.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import br.com.caldador.application.GrowApplication;
import br.com.caldador.application.GrowApplication_MembersInjector;
import br.com.caldador.application.session.SplashLoginViewModel;
import br.com.caldador.application.session.SplashLoginViewModel_Factory;
import br.com.caldador.di.module.AnalyticsModule;
import br.com.caldador.di.module.AnalyticsModule_ProvidesAnalyticsFactory;
import br.com.caldador.di.module.LocationModule;
import br.com.caldador.di.module.LocationModule_ProvidesLocationManagerFactory;
import br.com.caldador.di.module.LocationModule_ProvidesLocationServiceTaskFactory;
import br.com.caldador.di.module.PermissionsModule;
import br.com.caldador.di.module.PermissionsModule_ProvidesPermissionsManagerFactory;
import br.com.caldador.di.module.RepositoryModule;
import br.com.caldador.di.module.RepositoryModule_ProvidesFinishTripRepositoryFactory;
import br.com.caldador.di.module.RepositoryModule_ProvidesPositionsRepositoryFactory;
import br.com.caldador.di.module.RepositoryModule_ProvidesRemoteConfigRepositoryFactory;
import br.com.caldador.di.module.RepositoryModule_ProvidesSessionRepositoryFactory;
import br.com.caldador.di.module.RepositoryModule_ProvidesSplashRepositoryFactory;
import br.com.caldador.di.module.RepositoryModule_ProvidesUserPreferencesFactory;
import br.com.caldador.di.module.RepositoryModule_ProvidesUsersRepositoryFactory;
import br.com.caldador.di.module.ServiceModule;
import br.com.caldador.di.module.ServiceModule_ProvidesGeoJsonServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesIssueReportServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesMapConfigurationServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesPositionsServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesReceiptServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesScanServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesTripsServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesUserServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesVehicleServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesWalletServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesWebViewServiceFactory;
import br.com.caldador.di.module.ServiceModule_ProvidesYellowBackgroundServiceFactory;
import br.com.caldador.di.module.UiModule_ContributeAskRidesFragment;
import br.com.caldador.di.module.UiModule_ContributeBarcodeQRReaderActivity;
import br.com.caldador.di.module.UiModule_ContributeBarcodeReaderActivity;
import br.com.caldador.di.module.UiModule_ContributeBrandMigrationWallActivity;
import br.com.caldador.di.module.UiModule_ContributeCodeValidationFragment;
import br.com.caldador.di.module.UiModule_ContributeCountryCodeListActivity;
import br.com.caldador.di.module.UiModule_ContributeCouponsActivity;
import br.com.caldador.di.module.UiModule_ContributeCurrentTripWorker;
import br.com.caldador.di.module.UiModule_ContributeDocumentValidationFragment;
import br.com.caldador.di.module.UiModule_ContributeLoginActivity;
import br.com.caldador.di.module.UiModule_ContributeMapActivity;
import br.com.caldador.di.module.UiModule_ContributeNavigationDrawerFragment;
import br.com.caldador.di.module.UiModule_ContributeNetworkChangedReceiver;
import br.com.caldador.di.module.UiModule_ContributeNewReceiptActivity;
import br.com.caldador.di.module.UiModule_ContributePhoneFragment;
import br.com.caldador.di.module.UiModule_ContributeReceiptBackgroundTask;
import br.com.caldador.di.module.UiModule_ContributeReceiptsHistoryActivity;
import br.com.caldador.di.module.UiModule_ContributeReferralActivity;
import br.com.caldador.di.module.UiModule_ContributeRegisterActivity;
import br.com.caldador.di.module.UiModule_ContributeRidesResponseFragment;
import br.com.caldador.di.module.UiModule_ContributeRunningActivity;
import br.com.caldador.di.module.UiModule_ContributeSpeedManagementActivity;
import br.com.caldador.di.module.UiModule_ContributeSplashLoginActivity;
import br.com.caldador.di.module.UiModule_ContributeSplashScreenActivity;
import br.com.caldador.di.module.UiModule_ContributeUnlockingActivity;
import br.com.caldador.di.module.UiModule_ContributeUpdateCurrentTripPositionTask;
import br.com.caldador.di.module.UiModule_ContributeWalletHomeActivity;
import br.com.caldador.di.module.UiModule_ContributeWalletHomeFragment;
import br.com.caldador.di.module.UiModule_ContributeWalletPinActivity;
import br.com.caldador.di.module.UiModule_ContributeWalletPinForgotFragment;
import br.com.caldador.di.module.UiModule_ContributeWalletPinFragment;
import br.com.caldador.di.module.UiModule_ContributeWalletPinFragmentStep2;
import br.com.caldador.di.module.UiModule_ContributeWalletPinLockedFragment;
import br.com.caldador.di.module.UiModule_ContributeWalletPinSetFragment;
import br.com.caldador.di.module.UiModule_ContributeWalletShortcutFragment;
import br.com.caldador.di.module.UiModule_ContributeWalletShortcutFragment2;
import br.com.caldador.di.module.UiModule_ContributeWebViewActivity;
import br.com.caldador.di.module.UiModule_ContributeWhereToParkActivity;
import br.com.caldador.di.module.UiModule_ProvidesMessagingService;
import br.com.caldador.repository.FinishTripRepository;
import br.com.caldador.repository.PositionsRepository;
import br.com.caldador.repository.SessionRepository;
import br.com.caldador.repository.SplashRepository;
import br.com.caldador.repository.UsersRepository;
import br.com.caldador.service.GeoJsonService;
import br.com.caldador.service.IssueReportService;
import br.com.caldador.service.MapConfigurationService;
import br.com.caldador.service.PositionsService;
import br.com.caldador.service.ReceiptService;
import br.com.caldador.service.ScanService;
import br.com.caldador.service.TripsService;
import br.com.caldador.service.UsersService;
import br.com.caldador.service.VehicleService;
import br.com.caldador.service.WalletService;
import br.com.caldador.service.WebViewService;
import br.com.caldador.service.YellowBackgroundService;
import br.com.caldador.service.analytics.Analytics;
import br.com.caldador.service.firebase.MessagingService;
import br.com.caldador.service.firebase.MessagingService_MembersInjector;
import br.com.caldador.service.tasks.LocationServiceTask;
import br.com.caldador.ui.activities.CouponsActivity;
import br.com.caldador.ui.activities.CouponsActivity_MembersInjector;
import br.com.caldador.ui.activities.LoginActivity;
import br.com.caldador.ui.activities.LoginActivity_MembersInjector;
import br.com.caldador.ui.activities.MapActivity;
import br.com.caldador.ui.activities.MapActivity_MembersInjector;
import br.com.caldador.ui.activities.NewReceiptActivity;
import br.com.caldador.ui.activities.NewReceiptActivity_MembersInjector;
import br.com.caldador.ui.activities.ReceiptsHistoryActivity;
import br.com.caldador.ui.activities.ReceiptsHistoryActivity_MembersInjector;
import br.com.caldador.ui.activities.RunningActivity;
import br.com.caldador.ui.activities.RunningActivity_MembersInjector;
import br.com.caldador.ui.activities.SplashLoginActivity;
import br.com.caldador.ui.activities.SplashLoginActivity_MembersInjector;
import br.com.caldador.ui.activities.SplashScreenActivity;
import br.com.caldador.ui.activities.SplashScreenActivity_MembersInjector;
import br.com.caldador.ui.activities.UnlockingActivity;
import br.com.caldador.ui.activities.UnlockingActivity_MembersInjector;
import br.com.caldador.ui.activities.WebViewActivity;
import br.com.caldador.ui.activities.WebViewActivity_MembersInjector;
import br.com.caldador.ui.activities.barcode.BarcodeQRReaderActivity;
import br.com.caldador.ui.activities.barcode.BarcodeQRReaderActivity_MembersInjector;
import br.com.caldador.ui.activities.barcode.BarcodeReaderActivity;
import br.com.caldador.ui.activities.barcode.BarcodeReaderActivity_MembersInjector;
import br.com.caldador.ui.activities.fragments.NavigationDrawerFragment;
import br.com.caldador.ui.activities.fragments.NavigationDrawerFragment_MembersInjector;
import br.com.caldador.ui.viewmodels.CouponsViewModel;
import br.com.caldador.ui.viewmodels.CouponsViewModel_Factory;
import br.com.caldador.ui.viewmodels.RedeemCouponViewModel;
import br.com.caldador.ui.viewmodels.RedeemCouponViewModel_Factory;
import br.com.caldador.workers.network.NetworkChangedReceiver;
import br.com.caldador.workers.network.NetworkChangedReceiver_MembersInjector;
import br.com.caldador.workers.trip.CurrentTripWorker;
import br.com.caldador.workers.trip.CurrentTripWorker_MembersInjector;
import br.com.caldador.workers.trip.task.ReceiptBackgroundTask;
import br.com.caldador.workers.trip.task.ReceiptBackgroundTask_MembersInjector;
import br.com.caldador.workers.trip.task.UpdateCurrentTripPositionTask;
import br.com.caldador.workers.trip.task.UpdateCurrentTripPositionTask_MembersInjector;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrabex.android.data.di.AndroidDataModule;
import com.selrabex.android.data.di.AndroidDataModule_ProvidesGeocoderRemoteRepositoryFactory;
import com.selrabex.android.data.di.AndroidDataModule_ProvidesGrowLocalRepositoryFactory;
import com.selrabex.android.data.di.AndroidDataModule_ProvidesKeyValueRepositoryFactory;
import com.selrabex.android.data.di.AndroidDataModule_ProvidesSecurityRepositoryFactory;
import com.selrabex.base.BaseActivity_MembersInjector;
import com.selrabex.brandmigration.BrandMigrationWallActivity;
import com.selrabex.brandmigration.BrandMigrationWallActivity_MembersInjector;
import com.selrabex.data.di.GrowDataModule;
import com.selrabex.data.di.GrowDataModule_ProvidesCouponsRepositoryFactory;
import com.selrabex.data.di.GrowDataModule_ProvidesPhoneVerificationRepositoryFactory;
import com.selrabex.data.di.GrowDataModule_ProvidesReferralsRepositoryFactory;
import com.selrabex.data.di.GrowDataModule_ProvidesSpeedManagementRepositoryFactory;
import com.selrabex.data.di.GrowDataModule_ProvidesUserRepositoryFactory;
import com.selrabex.data.local.GrowLocalRepository;
import com.selrabex.data.remote.AuthRemoteRepository;
import com.selrabex.data.remote.CouponsRemoteRepository;
import com.selrabex.data.remote.GeocoderRemoteRepository;
import com.selrabex.data.remote.JwtRemoteRepository;
import com.selrabex.data.remote.PhoneVerificationRemoteRepository;
import com.selrabex.data.remote.PointOfInterestRemoteRepository;
import com.selrabex.data.remote.ReferralsRemoteRepository;
import com.selrabex.data.remote.SpeedManagementRemoteRepository;
import com.selrabex.data.remote.WalletRemoteRepository;
import com.selrabex.data.repository.AuthRepository;
import com.selrabex.data.repository.CountryCodesRepository;
import com.selrabex.data.repository.CountryCodesRepository_Factory;
import com.selrabex.data.repository.CouponsRepository;
import com.selrabex.data.repository.GeocoderRepository;
import com.selrabex.data.repository.GeocoderRepository_Factory;
import com.selrabex.data.repository.JwtRepository;
import com.selrabex.data.repository.JwtRepository_Factory;
import com.selrabex.data.repository.KeyValueRepository;
import com.selrabex.data.repository.PhoneVerificationRepository;
import com.selrabex.data.repository.PointOfInterestRepository;
import com.selrabex.data.repository.PointOfInterestRepository_Factory;
import com.selrabex.data.repository.ReferralsRepository;
import com.selrabex.data.repository.SpeedManagementRepository;
import com.selrabex.data.repository.WalletRepository;
import com.selrabex.data.repository.WalletRepository_Factory;
import com.selrabex.data.security.SecurityRepository;
import com.selrabex.domain.auth.AuthInteractor;
import com.selrabex.domain.auth.AuthInteractor_Factory;
import com.selrabex.domain.coupons.CouponsInteractor;
import com.selrabex.domain.coupons.CouponsInteractor_Factory;
import com.selrabex.domain.geocoding.GeocodingInteractor;
import com.selrabex.domain.geocoding.GeocodingInteractor_Factory;
import com.selrabex.domain.jwt.JwtInteractor;
import com.selrabex.domain.jwt.JwtInteractor_Factory;
import com.selrabex.domain.pay.WalletInteractor;
import com.selrabex.domain.pay.WalletInteractor_Factory;
import com.selrabex.domain.poi.PointOfInterestInteractor;
import com.selrabex.domain.poi.PointOfInterestInteractor_Factory;
import com.selrabex.domain.preferences.UserPreferences;
import com.selrabex.domain.referrals.ReferralsInteractor;
import com.selrabex.domain.referrals.ReferralsInteractor_Factory;
import com.selrabex.domain.register.RegisterInteractor;
import com.selrabex.domain.register.RegisterInteractor_Factory;
import com.selrabex.domain.speedmanagement.SpeedManagementInteractor;
import com.selrabex.domain.speedmanagement.SpeedManagementInteractor_Factory;
import com.selrabex.home.HomeMapViewModel;
import com.selrabex.home.HomeMapViewModel_Factory;
import com.selrabex.parking.WhereToParkActivity;
import com.selrabex.parking.WhereToParkActivity_MembersInjector;
import com.selrabex.parking.WhereToParkViewModel;
import com.selrabex.parking.WhereToParkViewModel_Factory;
import com.selrabex.pay.WalletAutoRefillViewModel;
import com.selrabex.pay.WalletAutoRefillViewModel_Factory;
import com.selrabex.pay.home.WalletHomeActivity;
import com.selrabex.pay.home.WalletHomeActivity_MembersInjector;
import com.selrabex.pay.home.WalletHomeFragment;
import com.selrabex.pay.home.WalletHomeFragment_MembersInjector;
import com.selrabex.pay.home.WalletHomeViewModel;
import com.selrabex.pay.home.WalletHomeViewModel_Factory;
import com.selrabex.pay.pin.WalletPinActivity;
import com.selrabex.pay.pin.WalletPinActivity_MembersInjector;
import com.selrabex.pay.pin.WalletPinForgotFragment;
import com.selrabex.pay.pin.WalletPinForgotFragment_MembersInjector;
import com.selrabex.pay.pin.WalletPinFragmentStepOne;
import com.selrabex.pay.pin.WalletPinFragmentStepOne_MembersInjector;
import com.selrabex.pay.pin.WalletPinFragmentStepTwo;
import com.selrabex.pay.pin.WalletPinFragmentStepTwo_MembersInjector;
import com.selrabex.pay.pin.WalletPinLockedFragment;
import com.selrabex.pay.pin.WalletPinLockedFragment_MembersInjector;
import com.selrabex.pay.pin.WalletPinSetFragment;
import com.selrabex.pay.pin.WalletPinSetFragment_MembersInjector;
import com.selrabex.pay.pin.WalletPinViewModel;
import com.selrabex.pay.pin.WalletPinViewModel_Factory;
import com.selrabex.pay.walletshortcut.WalletShortcutFragment;
import com.selrabex.pay.walletshortcut.WalletShortcutFragment2;
import com.selrabex.pay.walletshortcut.WalletShortcutFragment2_MembersInjector;
import com.selrabex.pay.walletshortcut.WalletShortcutFragment_MembersInjector;
import com.selrabex.pay.walletshortcut.WalletShortcutViewModel;
import com.selrabex.pay.walletshortcut.WalletShortcutViewModel_Factory;
import com.selrabex.poi.PointsOfInterestViewModel;
import com.selrabex.poi.PointsOfInterestViewModel_Factory;
import com.selrabex.referrals.ReferralActivity;
import com.selrabex.referrals.ReferralActivity_MembersInjector;
import com.selrabex.referrals.ReferralsViewModel;
import com.selrabex.referrals.ReferralsViewModel_Factory;
import com.selrabex.register.CodeValidationFragment;
import com.selrabex.register.CodeValidationFragment_MembersInjector;
import com.selrabex.register.CodeValidationViewModel;
import com.selrabex.register.CodeValidationViewModel_Factory;
import com.selrabex.register.CountryCodeListActivity;
import com.selrabex.register.CountryCodeListActivity_MembersInjector;
import com.selrabex.register.CountryCodeListViewModel;
import com.selrabex.register.CountryCodeListViewModel_Factory;
import com.selrabex.register.DocumentValidationFragment;
import com.selrabex.register.DocumentValidationFragment_MembersInjector;
import com.selrabex.register.PhoneFragment;
import com.selrabex.register.PhoneFragment_MembersInjector;
import com.selrabex.register.PhoneViewModel;
import com.selrabex.register.PhoneViewModel_Factory;
import com.selrabex.register.RegisterActivity;
import com.selrabex.remote.GrowHttpHeadersInterceptor;
import com.selrabex.remote.GrowHttpResponseInterceptor;
import com.selrabex.remote.GrowPayService;
import com.selrabex.remote.GrowService;
import com.selrabex.remote.di.GrowRemoteModule;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesCouponsRemoteRepositoryFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesGrowHttpHeadersInterceptorFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesGrowHttpResponseInterceptorFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesGrowPayRetrofitFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesGrowPayServiceFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesGrowRetrofitFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesGrowServiceFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesHttpLoggingInterceptorFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesJwtRemoteRepositoryFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesOkHttpClientFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesPhoneVerificationRemoteRepositoryFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesPointOfInterestRemoteRepositoryFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesReferralsRemoteRepositoryFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesSpeedManagementRemoteRepositoryFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesUserRemoteRepositoryFactory;
import com.selrabex.remote.di.GrowRemoteModule_ProvidesWalletRemoteRepositoryFactory;
import com.selrabex.speedmanagement.AskRidesFragment;
import com.selrabex.speedmanagement.AskRidesFragment_MembersInjector;
import com.selrabex.speedmanagement.AskRidesViewModel;
import com.selrabex.speedmanagement.AskRidesViewModel_Factory;
import com.selrabex.speedmanagement.RidesResponseFragment;
import com.selrabex.speedmanagement.RidesResponseFragment_MembersInjector;
import com.selrabex.speedmanagement.RidesResponseViewModel;
import com.selrabex.speedmanagement.RidesResponseViewModel_Factory;
import com.selrabex.speedmanagement.SpeedManagementActivity;
import com.selrabex.util.LocationManager;
import com.selrabex.util.PermissionsManager;
import com.selrabex.viewmodel.ViewModelFactory;
import com.selrabex.viewmodel.ViewModelFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Every provider field below is written once, during construction, and only read afterwards.
 * Dependencies flow one way. The HTTP stack (interceptors, one OkHttpClient, two Retrofit
 * instances, GrowService and GrowPayService) feeds the remote repositories. Those feed the data
 * repositories, then the interactors, then the ViewModels. The service and repository modules sit
 * beside that chain and share the same Application and GrowService objects, so a change to the
 * HTTP stack reaches both.
 */
public final class DaggerGrowApplicationComponent implements GrowApplicationComponent {
  /**
   * InstanceFactory wraps the Application given to the Builder, so every get returns that same
   * object. Many module factories below receive it through a raw cast, which is why both
   * initialize methods carry the unchecked suppression.
   */
  private Provider<Application> applicationProvider;

  /**
   * There is one Analytics object per component, built from the UsersService and UsersRepository
   * singletons. Because UsersService needs GrowService, the first request for Analytics also
   * builds the whole HTTP chain if nothing has built it yet.
   */
  private Provider<Analytics> providesAnalyticsProvider;

  /**
   * Typed FirebaseRemoteConfig and created by RepositoryModule with no other graph input. The
   * single cached instance is read by SplashScreen, Running, NewReceipt and Map activities and by
   * WalletPinFragmentStepOne. The SplashLogin, WhereToPark, PointsOfInterest and WalletAutoRefill
   * ViewModels also take it, so a config fetched through one of them is the same object the others
   * see.
   */
  private Provider<FirebaseRemoteConfig> providesRemoteConfigRepositoryProvider;

  /**
   * Assigned in initialize2 from the Application and UserPreferences. SplashLoginActivity is the
   * only class in this component that receives it.
   */
  private Provider<PermissionsManager> providesPermissionsManagerProvider;

  /**
   * Built from the Application and UsersRepository. SplashLogin, Running and Map activities each
   * receive the same cached LocationManager.
   */
  private Provider<LocationManager> providesLocationManagerProvider;

  /**
   * One LocationServiceTask is shared by YellowBackgroundService, SplashRepository,
   * PointsOfInterestViewModel, UpdateCurrentTripPositionTask and several activities. Because it is
   * scoped, any state it keeps is seen by all of them. It depends on UsersRepository, so it must
   * be assigned after that field.
   */
  private Provider<LocationServiceTask> providesLocationServiceTaskProvider;

  /**
   * Its only consumer here is GrowApplication. It needs GrowService and LocationServiceTask, so
   * its get is the first call in injectGrowApplication and it triggers creation of the OkHttp and
   * Retrofit stack.
   */
  private Provider<YellowBackgroundService> providesYellowBackgroundServiceProvider;

  /**
   * Built from the first Retrofit provider. Nearly every remote repository and service in this
   * graph receives it, so they all send requests through the single OkHttpClient and its three
   * interceptors.
   */
  private Provider<GrowService> providesGrowServiceProvider;

  /**
   * Built from Application and GrowService in initialize2. Running and Map activities receive the
   * same instance.
   */
  private Provider<MapConfigurationService> providesMapConfigurationServiceProvider;

  /**
   * Takes only GrowService, with no Application. Running and Map activities share it.
   */
  private Provider<GeoJsonService> providesGeoJsonServiceProvider;

  private Provider<VehicleService> providesVehicleServiceProvider;

  private Provider<WebViewService> providesWebViewServiceProvider;

  /**
   * Depends on IssueReportService. FinishTripRepository later receives both providers, and since
   * both are scoped it holds the very IssueReportService object that this TripsService holds.
   * SplashScreen, NewReceipt, Map and Unlocking activities and CurrentTripWorker also receive this
   * one instance.
   */
  private Provider<TripsService> providesTripsServiceProvider;

  /**
   * Needs only the Application. MapActivity is the sole receiver.
   */
  private Provider<SessionRepository> providesSessionRepositoryProvider;

  /**
   * Built from Application and GrowService. UnlockingActivity is its only consumer.
   */
  private Provider<ScanService> providesScanServiceProvider;

  /**
   * One ReceiptService is shared by ReceiptBackgroundTask, NetworkChangedReceiver and
   * ReceiptsHistoryActivity, so work started by one of them is visible through the same object in
   * the others.
   */
  private Provider<ReceiptService> providesReceiptServiceProvider;

  /**
   * Distinct from the PositionsRepository field further down. This service takes only the
   * Application and is injected into SplashLoginActivity, while the repository feeds
   * SplashRepository.
   */
  private Provider<PositionsService> providesPositionsServiceProvider;

  /**
   * Composed from TripsService and IssueReportService in initialize2. Both must already be
   * assigned, which holds because initialize runs first. RunningActivity is the only receiver.
   */
  private Provider<FinishTripRepository> providesFinishTripRepositoryProvider;

  /**
   * Composes UsersService, PositionsRepository, UsersRepository and LocationServiceTask, all
   * scoped. SplashScreenActivity receives it, and through it the same objects the rest of the app
   * uses.
   */
  private Provider<SplashRepository> providesSplashRepositoryProvider;

  /**
   * Unscoped, so each get builds a new JwtRepository around the single JwtRemoteRepository. Every
   * JwtInteractor, and therefore every HomeMapViewModel, gets its own repository object.
   */
  private Provider<JwtRepository> jwtRepositoryProvider;

  /**
   * Unscoped and read by four ViewModel factories (HomeMap, WalletHome, WalletAutoRefill,
   * WalletPin). Each ViewModel therefore gets its own WalletInteractor and WalletRepository, while
   * the WalletRemoteRepository and GrowPayService beneath are single instances.
   */
  private Provider<WalletInteractor> walletInteractorProvider;

  /**
   * Depends on the wallet chain. The first HomeMapViewModel built therefore also creates the
   * second Retrofit, the GrowPay one, if no other wallet ViewModel has done so already.
   */
  private Provider<HomeMapViewModel> homeMapViewModelProvider;

  /**
   * Unscoped, so the ViewModelFactory receives a new SplashLoginViewModel from every get. Its six
   * inputs mix unscoped AuthInteractor with scoped services.
   */
  private Provider<SplashLoginViewModel> splashLoginViewModelProvider;

  /**
   * Unscoped around the scoped AuthRepository. SplashLogin and HomeMap ViewModels each get their
   * own AuthInteractor, but both reach the same AuthRepository, SecurityRepository and
   * AuthRemoteRepository.
   */
  private Provider<AuthInteractor> authInteractorProvider;

  /**
   * Built from Application and UserPreferences. It is one of the most widely shared objects:
   * services, Analytics, LocationManager, LocationServiceTask, several ViewModels and several
   * activities all receive this same instance.
   */
  private Provider<UsersRepository> providesUsersRepositoryProvider;

  /**
   * Takes GrowService and UsersRepository. Analytics, SplashRepository, WebViewService and
   * SplashLoginViewModel depend on it, so initialize assigns it before Analytics and
   * SplashRepository, and initialize2 passes it to WebViewService later.
   */
  private Provider<UsersService> providesUserServiceProvider;

  /**
   * Backed by KeyValueRepository. BaseActivity_MembersInjector sets it first on every activity
   * injected through the base-class injector, and other classes here receive it directly.
   */
  private Provider<UserPreferences> providesUserPreferencesProvider;

  /**
   * Unscoped wrapper over the single GrowLocalRepository. Each RegisterInteractor built gets a
   * fresh CountryCodesRepository reading the same local store.
   */
  private Provider<CountryCodesRepository> countryCodesRepositoryProvider;

  /**
   * Unscoped and read by three ViewModel factories (Phone, CodeValidation, CountryCodeList). Each
   * of those ViewModels gets its own RegisterInteractor, and they share only the scoped
   * PhoneVerificationRepository and GrowLocalRepository underneath.
   */
  private Provider<RegisterInteractor> registerInteractorProvider;

  private Provider<PhoneViewModel> phoneViewModelProvider;

  private Provider<CodeValidationViewModel> codeValidationViewModelProvider;

  private Provider<CountryCodeListViewModel> countryCodeListViewModelProvider;

  /**
   * Assigned in initialize2 from the scoped SpeedManagementRemoteRepository, which uses
   * GrowService and so the first Retrofit.
   */
  private Provider<SpeedManagementRepository> providesSpeedManagementRepositoryProvider;

  /**
   * Unscoped. AskRides and RidesResponse ViewModels each build their own interactor over the same
   * repository.
   */
  private Provider<SpeedManagementInteractor> speedManagementInteractorProvider;

  /**
   * Scoped and built from ReferralsRemoteRepository. ReferralsViewModel reaches it through an
   * unscoped ReferralsInteractor.
   */
  private Provider<ReferralsRepository> providesReferralsRepositoryProvider;

  private Provider<ReferralsInteractor> referralsInteractorProvider;

  private Provider<ReferralsViewModel> referralsViewModelProvider;

  /**
   * Its remote source comes from AndroidDataModule with only the Application, not GrowService, so
   * geocoding calls are not wired to the OkHttpClient in this component.
   */
  private Provider<GeocoderRepository> geocoderRepositoryProvider;

  private Provider<PointOfInterestRepository> pointOfInterestRepositoryProvider;

  private Provider<PointOfInterestInteractor> pointOfInterestInteractorProvider;

  private Provider<AskRidesViewModel> askRidesViewModelProvider;

  private Provider<RidesResponseViewModel> ridesResponseViewModelProvider;

  /**
   * Like every subcomponent factory provider here, its get builds a new factory object each call
   * instead of caching one. The factories have no fields, so this costs only an allocation.
   */
  private Provider<UiModule_ProvidesMessagingService.MessagingServiceSubcomponent.Factory>
      messagingServiceSubcomponentFactoryProvider;

  /**
   * Unscoped over the scoped WalletRemoteRepository. A new WalletRepository is built for each
   * WalletInteractor.
   */
  private Provider<WalletRepository> walletRepositoryProvider;

  private Provider<UiModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory>
      splashScreenActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeSplashLoginActivity.SplashLoginActivitySubcomponent.Factory>
      splashLoginActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeRegisterActivity.RegisterActivitySubcomponent.Factory>
      registerActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeCountryCodeListActivity.CountryCodeListActivitySubcomponent.Factory>
      countryCodeListActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeRunningActivity.RunningActivitySubcomponent.Factory>
      runningActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeWhereToParkActivity.WhereToParkActivitySubcomponent.Factory>
      whereToParkActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeCouponsActivity.CouponsActivitySubcomponent.Factory>
      couponsActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeNewReceiptActivity.NewReceiptActivitySubcomponent.Factory>
      newReceiptActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeMapActivity.MapActivitySubcomponent.Factory>
      mapActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeUnlockingActivity.UnlockingActivitySubcomponent.Factory>
      unlockingActivitySubcomponentFactoryProvider;

  /**
   * Scoped and built from CouponsRemoteRepository. Coupons and RedeemCoupon ViewModels each reach
   * it through their own unscoped CouponsInteractor.
   */
  private Provider<CouponsRepository> providesCouponsRepositoryProvider;

  private Provider<CouponsInteractor> couponsInteractorProvider;

  private Provider<CouponsViewModel> couponsViewModelProvider;

  private Provider<UiModule_ContributeReferralActivity.ReferralActivitySubcomponent.Factory>
      referralActivitySubcomponentFactoryProvider;

  /**
   * Built from Application and GrowService, not GrowPayService. WalletShortcutViewModel,
   * UnlockingActivity and NavigationDrawerFragment share this instance.
   */
  private Provider<WalletService> providesWalletServiceProvider;

  private Provider<WalletShortcutViewModel> walletShortcutViewModelProvider;

  private Provider<PointsOfInterestViewModel> pointsOfInterestViewModelProvider;

  private Provider<UiModule_ContributeWalletHomeActivity.WalletHomeActivitySubcomponent.Factory>
      walletHomeActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeWalletShortcutFragment.WalletShortcutFragmentSubcomponent.Factory>
      walletShortcutFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeWalletShortcutFragment2.WalletShortcutFragment2Subcomponent.Factory>
      walletShortcutFragment2SubcomponentFactoryProvider;

  private Provider<UiModule_ContributeWalletHomeFragment.WalletHomeFragmentSubcomponent.Factory>
      walletHomeFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeWalletPinFragment.WalletPinFragmentStepOneSubcomponent.Factory>
      walletPinFragmentStepOneSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeWalletPinFragmentStep2.WalletPinFragmentStepTwoSubcomponent.Factory>
      walletPinFragmentStepTwoSubcomponentFactoryProvider;

  private Provider<WalletHomeViewModel> walletHomeViewModelProvider;

  private Provider<WalletAutoRefillViewModel> walletAutoRefillViewModelProvider;

  private Provider<UiModule_ContributeWalletPinSetFragment.WalletPinSetFragmentSubcomponent.Factory>
      walletPinSetFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeWalletPinForgotFragment.WalletPinForgotFragmentSubcomponent.Factory>
      walletPinForgotFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeWalletPinLockedFragment.WalletPinLockedFragmentSubcomponent.Factory>
      walletPinLockedFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeWalletPinActivity.WalletPinActivitySubcomponent.Factory>
      walletPinActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributePhoneFragment.PhoneFragmentSubcomponent.Factory>
      phoneFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeCodeValidationFragment.CodeValidationFragmentSubcomponent.Factory>
      codeValidationFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeDocumentValidationFragment.DocumentValidationFragmentSubcomponent.Factory>
      documentValidationFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeWebViewActivity.WebViewActivitySubcomponent.Factory>
      webViewActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeCurrentTripWorker.CurrentTripWorkerSubcomponent.Factory>
      currentTripWorkerSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeReceiptBackgroundTask.ReceiptBackgroundTaskSubcomponent.Factory>
      receiptBackgroundTaskSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeUpdateCurrentTripPositionTask.UpdateCurrentTripPositionTaskSubcomponent.Factory>
      updateCurrentTripPositionTaskSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeNetworkChangedReceiver.NetworkChangedReceiverSubcomponent.Factory>
      networkChangedReceiverSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeBarcodeQRReaderActivity.BarcodeQRReaderActivitySubcomponent.Factory>
      barcodeQRReaderActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeBarcodeReaderActivity.BarcodeReaderActivitySubcomponent.Factory>
      barcodeReaderActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeReceiptsHistoryActivity.ReceiptsHistoryActivitySubcomponent.Factory>
      receiptsHistoryActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.Factory>
      navigationDrawerFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeAskRidesFragment.AskRidesFragmentSubcomponent.Factory>
      askRidesFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeRidesResponseFragment.RidesResponseFragmentSubcomponent.Factory>
      ridesResponseFragmentSubcomponentFactoryProvider;

  private Provider<UiModule_ContributeBrandMigrationWallActivity.BrandMigrationWallActivitySubcomponent.Factory>
      brandMigrationWallActivitySubcomponentFactoryProvider;

  private Provider<UiModule_ContributeSpeedManagementActivity.SpeedManagementActivitySubcomponent.Factory>
      speedManagementActivitySubcomponentFactoryProvider;

  private Provider<PhoneVerificationRepository> providesPhoneVerificationRepositoryProvider;

  private Provider<PositionsRepository> providesPositionsRepositoryProvider;

  private Provider<JwtInteractor> jwtInteractorProvider;

  private Provider<RedeemCouponViewModel> redeemCouponViewModelProvider;

  /**
   * Maps each ViewModel class to its unscoped provider. It holds providers, not ViewModels, so no
   * ViewModel or interactor is built until a provider taken from the map is asked for one.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Scoped, so every activity and fragment that takes a ViewModelFactory receives the same object,
   * which holds the class-to-provider map above.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * GrowRemoteModule builds it with no graph inputs. It is one of the three interceptors handed to
   * the OkHttpClient.
   */
  private Provider<GrowHttpHeadersInterceptor> providesGrowHttpHeadersInterceptorProvider;

  private Provider<HttpLoggingInterceptor> providesHttpLoggingInterceptorProvider;

  /**
   * Built from the Application. GrowHttpResponseInterceptor and UserPreferences both depend on it,
   * so it is assigned before either of them.
   */
  private Provider<KeyValueRepository> providesKeyValueRepositoryProvider;

  /**
   * Depends on KeyValueRepository, so response handling and UserPreferences share the same
   * key-value store instance.
   */
  private Provider<GrowHttpResponseInterceptor> providesGrowHttpResponseInterceptorProvider;

  /**
   * The single OkHttpClient. Both Retrofit providers take it, so the header, logging and response
   * interceptors apply to the GrowService and GrowPayService calls alike.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  /**
   * This and the GrowPay Retrofit field share the type Provider<Retrofit>. Only the field used in
   * a factory call tells them apart, so swapping them would still compile.
   */
  private Provider<Retrofit> providesGrowRetrofitProvider;

  private Provider<IssueReportService> providesIssueReportServiceProvider;

  /**
   * Typed AuthRemoteRepository despite the field name. Do not confuse it with UsersRepository or
   * UsersService. It wraps GrowService and feeds only AuthRepository.
   */
  private Provider<AuthRemoteRepository> providesUserRemoteRepositoryProvider;

  /**
   * Built from the Application. AuthRepository is its only consumer here.
   */
  private Provider<SecurityRepository> providesSecurityRepositoryProvider;

  /**
   * Typed AuthRepository, built from AuthRemoteRepository and SecurityRepository. AuthInteractor
   * is the only consumer.
   */
  private Provider<AuthRepository> providesUserRepositoryProvider;

  /**
   * Built from the Application. CountryCodesRepository is its only consumer.
   */
  private Provider<GrowLocalRepository> providesGrowLocalRepositoryProvider;

  private Provider<PhoneVerificationRemoteRepository> providesPhoneVerificationRemoteRepositoryProvider;

  private Provider<CouponsRemoteRepository> providesCouponsRemoteRepositoryProvider;

  private Provider<ReferralsRemoteRepository> providesReferralsRemoteRepositoryProvider;

  private Provider<PointOfInterestRemoteRepository> providesPointOfInterestRemoteRepositoryProvider;

  private Provider<GeocoderRemoteRepository> providesGeocoderRemoteRepositoryProvider;

  private Provider<GeocodingInteractor> geocodingInteractorProvider;

  private Provider<WhereToParkViewModel> whereToParkViewModelProvider;

  /**
   * Wraps GrowService and is scoped. Each JwtRepository built reads through this one object.
   */
  private Provider<JwtRemoteRepository> providesJwtRemoteRepositoryProvider;

  /**
   * Built from the same OkHttpClient as the first Retrofit. GrowPayService is its only consumer,
   * so it exists only when the wallet chain is first used.
   */
  private Provider<Retrofit> providesGrowPayRetrofitProvider;

  private Provider<GrowPayService> providesGrowPayServiceProvider;

  /**
   * Built from GrowPayService. It is the one point where the second Retrofit reaches the rest of
   * the graph.
   */
  private Provider<WalletRemoteRepository> providesWalletRemoteRepositoryProvider;

  private Provider<SpeedManagementRemoteRepository> providesSpeedManagementRemoteRepositoryProvider;

  /**
   * The last ViewModel provider assigned. It pairs the unscoped WalletInteractor with the scoped
   * UsersRepository.
   */
  private Provider<WalletPinViewModel> walletPinViewModelProvider;

  /**
   * Only Builder.build calls this constructor, with eight module objects and the Application. The
   * fields are filled in two passes, and the order of those passes matters.
   */
  private DaggerGrowApplicationComponent(AndroidDataModule androidDataModuleParam,
      GrowRemoteModule growRemoteModuleParam, GrowDataModule growDataModuleParam,
      ServiceModule serviceModuleParam, AnalyticsModule analyticsModuleParam,
      RepositoryModule repositoryModuleParam, PermissionsModule permissionsModuleParam,
      LocationModule locationModuleParam, Application applicationParam) {
    // Runs first because it assigns the HTTP stack, repositories, interactors and most ViewModel
    // providers that initialize2 reads. Nothing in this pass reads a field that initialize2
    // assigns.
    initialize(androidDataModuleParam, growRemoteModuleParam, growDataModuleParam, serviceModuleParam, analyticsModuleParam, repositoryModuleParam, permissionsModuleParam, locationModuleParam, applicationParam);
    // Reads fields such as walletInteractorProvider, providesGrowServiceProvider,
    // providesTripsServiceProvider and every ViewModel provider put into the map. Running it
    // before initialize would pass null fields into those factory calls.
    initialize2(androidDataModuleParam, growRemoteModuleParam, growDataModuleParam, serviceModuleParam, analyticsModuleParam, repositoryModuleParam, permissionsModuleParam, locationModuleParam, applicationParam);
  }

  /**
   * Returns a new Builder on each call. Callers must supply the Application and a GrowRemoteModule
   * before build, and each built component has its own set of cached singletons.
   */
  public static GrowApplicationComponent.Builder builder() {
    return new DaggerGrowApplicationComponent.Builder();
  }

  /**
   * Builds a new immutable map of 39 entries on every call, keyed by concrete class and pointing
   * at the subcomponent factory providers. ImmutableMap.Builder.build throws on a duplicate key,
   * so registering one class twice fails at injection time. A class with no entry here has no
   * factory for the dispatchers to find.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The raw Provider casts let each specifically typed factory provider sit in a map whose value
    // type is Provider<AndroidInjector.Factory<?>>. Activities, fragments, workers, tasks, the
    // receiver and the messaging service all share this one map.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
        .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
        .put(SplashLoginActivity.class, (Provider) splashLoginActivitySubcomponentFactoryProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
        .put(RegisterActivity.class, (Provider) registerActivitySubcomponentFactoryProvider)
        .put(CountryCodeListActivity.class, (Provider) countryCodeListActivitySubcomponentFactoryProvider)
        .put(RunningActivity.class, (Provider) runningActivitySubcomponentFactoryProvider)
        .put(WhereToParkActivity.class, (Provider) whereToParkActivitySubcomponentFactoryProvider)
        .put(CouponsActivity.class, (Provider) couponsActivitySubcomponentFactoryProvider)
        .put(NewReceiptActivity.class, (Provider) newReceiptActivitySubcomponentFactoryProvider)
        .put(MapActivity.class, (Provider) mapActivitySubcomponentFactoryProvider)
        .put(UnlockingActivity.class, (Provider) unlockingActivitySubcomponentFactoryProvider)
        .put(ReferralActivity.class, (Provider) referralActivitySubcomponentFactoryProvider)
        .put(WalletHomeActivity.class, (Provider) walletHomeActivitySubcomponentFactoryProvider)
        .put(WalletShortcutFragment.class, (Provider) walletShortcutFragmentSubcomponentFactoryProvider)
        .put(WalletShortcutFragment2.class, (Provider) walletShortcutFragment2SubcomponentFactoryProvider)
        .put(WalletHomeFragment.class, (Provider) walletHomeFragmentSubcomponentFactoryProvider)
        .put(WalletPinFragmentStepOne.class, (Provider) walletPinFragmentStepOneSubcomponentFactoryProvider)
        .put(WalletPinFragmentStepTwo.class, (Provider) walletPinFragmentStepTwoSubcomponentFactoryProvider)
        .put(WalletPinSetFragment.class, (Provider) walletPinSetFragmentSubcomponentFactoryProvider)
        .put(WalletPinForgotFragment.class, (Provider) walletPinForgotFragmentSubcomponentFactoryProvider)
        .put(WalletPinLockedFragment.class, (Provider) walletPinLockedFragmentSubcomponentFactoryProvider)
        .put(WalletPinActivity.class, (Provider) walletPinActivitySubcomponentFactoryProvider)
        .put(PhoneFragment.class, (Provider) phoneFragmentSubcomponentFactoryProvider)
        .put(CodeValidationFragment.class, (Provider) codeValidationFragmentSubcomponentFactoryProvider)
        .put(DocumentValidationFragment.class, (Provider) documentValidationFragmentSubcomponentFactoryProvider)
        .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider)
        .put(CurrentTripWorker.class, (Provider) currentTripWorkerSubcomponentFactoryProvider)
        .put(ReceiptBackgroundTask.class, (Provider) receiptBackgroundTaskSubcomponentFactoryProvider)
        .put(UpdateCurrentTripPositionTask.class, (Provider) updateCurrentTripPositionTaskSubcomponentFactoryProvider)
        .put(NetworkChangedReceiver.class, (Provider) networkChangedReceiverSubcomponentFactoryProvider)
        .put(BarcodeQRReaderActivity.class, (Provider) barcodeQRReaderActivitySubcomponentFactoryProvider)
        .put(BarcodeReaderActivity.class, (Provider) barcodeReaderActivitySubcomponentFactoryProvider)
        .put(ReceiptsHistoryActivity.class, (Provider) receiptsHistoryActivitySubcomponentFactoryProvider)
        .put(NavigationDrawerFragment.class, (Provider) navigationDrawerFragmentSubcomponentFactoryProvider)
        .put(MessagingService.class, (Provider) messagingServiceSubcomponentFactoryProvider)
        .put(AskRidesFragment.class, (Provider) askRidesFragmentSubcomponentFactoryProvider)
        .put(RidesResponseFragment.class, (Provider) ridesResponseFragmentSubcomponentFactoryProvider)
        .put(BrandMigrationWallActivity.class, (Provider) brandMigrationWallActivitySubcomponentFactoryProvider)
        .put(SpeedManagementActivity.class, (Provider) speedManagementActivitySubcomponentFactoryProvider)
        .build();
  }

  /**
   * Passes the full class map plus an empty second map to the dispatcher. Each of the four getters
   * calls the map builder again, so the application holds four separate maps that contain the same
   * providers.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Same inputs as the activity dispatcher; only the declared element type differs.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Same inputs again; the map also contains the MessagingService entry that this dispatcher is
   * typed for.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Same inputs again, typed for BroadcastReceiver.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver(
      ) {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Assignments run in dependency order: each create call receives provider fields already
   * assigned above it. Moving a line above one of its inputs would pass a null field. For example,
   * the OkHttpClient needs the headers, logging and response interceptors. The response
   * interceptor needs KeyValueRepository, and that needs applicationProvider, so these five lines
   * must keep their relative order.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AndroidDataModule androidDataModuleParam,
      final GrowRemoteModule growRemoteModuleParam,
      final GrowDataModule growDataModuleParam,
      final ServiceModule serviceModuleParam,
      final AnalyticsModule analyticsModuleParam,
      final RepositoryModule repositoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final LocationModule locationModuleParam, final Application applicationParam) {
    // Must be first, because the key-value, users, location and service factories all capture this
    // provider.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck runs the module method on the first get, caches the result and returns the same
    // object on later gets. The wrapped fields are therefore one per component.
    this.providesGrowHttpHeadersInterceptorProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesGrowHttpHeadersInterceptorFactory.create(growRemoteModuleParam));
    this.providesHttpLoggingInterceptorProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesHttpLoggingInterceptorFactory.create(growRemoteModuleParam));
    // Assigned before the response interceptor and UserPreferences, which both take it.
    this.providesKeyValueRepositoryProvider = DoubleCheck.provider(AndroidDataModule_ProvidesKeyValueRepositoryFactory.create(androidDataModuleParam, (Provider) applicationProvider));
    this.providesGrowHttpResponseInterceptorProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesGrowHttpResponseInterceptorFactory.create(growRemoteModuleParam, providesKeyValueRepositoryProvider));
    // All three interceptor providers must already be set. The client itself is built lazily, on
    // the first get from a Retrofit or service.
    this.providesOkHttpClientProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesOkHttpClientFactory.create(growRemoteModuleParam, providesGrowHttpHeadersInterceptorProvider, providesHttpLoggingInterceptorProvider, providesGrowHttpResponseInterceptorProvider));
    this.providesGrowRetrofitProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesGrowRetrofitFactory.create(growRemoteModuleParam, providesOkHttpClientProvider));
    // Every later GrowService consumer captures this field, so it has to be assigned before the
    // service and repository lines below.
    this.providesGrowServiceProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesGrowServiceFactory.create(growRemoteModuleParam, providesGrowRetrofitProvider));
    this.providesUserPreferencesProvider = DoubleCheck.provider(RepositoryModule_ProvidesUserPreferencesFactory.create(repositoryModuleParam, providesKeyValueRepositoryProvider));
    // UserPreferences is assigned just above because UsersRepository takes it. LocationServiceTask
    // and UsersService, below, both take UsersRepository.
    this.providesUsersRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesUsersRepositoryFactory.create(repositoryModuleParam, (Provider) applicationProvider, providesUserPreferencesProvider));
    this.providesLocationServiceTaskProvider = DoubleCheck.provider(LocationModule_ProvidesLocationServiceTaskFactory.create(locationModuleParam, (Provider) applicationProvider, providesUsersRepositoryProvider));
    // Needs GrowService and LocationServiceTask, both assigned on the lines before it.
    this.providesYellowBackgroundServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesYellowBackgroundServiceFactory.create(serviceModuleParam, (Provider) applicationProvider, providesGrowServiceProvider, providesLocationServiceTaskProvider));
    // Each subcomponent factory provider is an anonymous Provider that builds a new factory on
    // every get. The factories are inner classes, so they reach this component's fields without
    // any constructor arguments.
    this.splashScreenActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory get(
          ) {
        return new SplashScreenActivitySubcomponentFactory();
      }
    };
    this.splashLoginActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeSplashLoginActivity.SplashLoginActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeSplashLoginActivity.SplashLoginActivitySubcomponent.Factory get(
          ) {
        return new SplashLoginActivitySubcomponentFactory();
      }
    };
    this.loginActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory get(
          ) {
        return new LoginActivitySubcomponentFactory();
      }
    };
    this.registerActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeRegisterActivity.RegisterActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeRegisterActivity.RegisterActivitySubcomponent.Factory get() {
        return new RegisterActivitySubcomponentFactory();
      }
    };
    this.countryCodeListActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeCountryCodeListActivity.CountryCodeListActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeCountryCodeListActivity.CountryCodeListActivitySubcomponent.Factory get(
          ) {
        return new CountryCodeListActivitySubcomponentFactory();
      }
    };
    this.runningActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeRunningActivity.RunningActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeRunningActivity.RunningActivitySubcomponent.Factory get() {
        return new RunningActivitySubcomponentFactory();
      }
    };
    this.whereToParkActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeWhereToParkActivity.WhereToParkActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWhereToParkActivity.WhereToParkActivitySubcomponent.Factory get(
          ) {
        return new WhereToParkActivitySubcomponentFactory();
      }
    };
    this.couponsActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeCouponsActivity.CouponsActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeCouponsActivity.CouponsActivitySubcomponent.Factory get() {
        return new CouponsActivitySubcomponentFactory();
      }
    };
    this.newReceiptActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeNewReceiptActivity.NewReceiptActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeNewReceiptActivity.NewReceiptActivitySubcomponent.Factory get() {
        return new NewReceiptActivitySubcomponentFactory();
      }
    };
    this.mapActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeMapActivity.MapActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeMapActivity.MapActivitySubcomponent.Factory get() {
        return new MapActivitySubcomponentFactory();
      }
    };
    this.unlockingActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeUnlockingActivity.UnlockingActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeUnlockingActivity.UnlockingActivitySubcomponent.Factory get() {
        return new UnlockingActivitySubcomponentFactory();
      }
    };
    this.referralActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeReferralActivity.ReferralActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeReferralActivity.ReferralActivitySubcomponent.Factory get() {
        return new ReferralActivitySubcomponentFactory();
      }
    };
    this.walletHomeActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeWalletHomeActivity.WalletHomeActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWalletHomeActivity.WalletHomeActivitySubcomponent.Factory get() {
        return new WalletHomeActivitySubcomponentFactory();
      }
    };
    this.walletShortcutFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributeWalletShortcutFragment.WalletShortcutFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWalletShortcutFragment.WalletShortcutFragmentSubcomponent.Factory get(
          ) {
        return new WalletShortcutFragmentSubcomponentFactory();
      }
    };
    this.walletShortcutFragment2SubcomponentFactoryProvider = new Provider<UiModule_ContributeWalletShortcutFragment2.WalletShortcutFragment2Subcomponent.Factory>() {
      @Override
      public UiModule_ContributeWalletShortcutFragment2.WalletShortcutFragment2Subcomponent.Factory get(
          ) {
        return new WalletShortcutFragment2SubcomponentFactory();
      }
    };
    this.walletHomeFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributeWalletHomeFragment.WalletHomeFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWalletHomeFragment.WalletHomeFragmentSubcomponent.Factory get() {
        return new WalletHomeFragmentSubcomponentFactory();
      }
    };
    this.walletPinFragmentStepOneSubcomponentFactoryProvider = new Provider<UiModule_ContributeWalletPinFragment.WalletPinFragmentStepOneSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWalletPinFragment.WalletPinFragmentStepOneSubcomponent.Factory get(
          ) {
        return new WalletPinFragmentStepOneSubcomponentFactory();
      }
    };
    this.walletPinFragmentStepTwoSubcomponentFactoryProvider = new Provider<UiModule_ContributeWalletPinFragmentStep2.WalletPinFragmentStepTwoSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWalletPinFragmentStep2.WalletPinFragmentStepTwoSubcomponent.Factory get(
          ) {
        return new WalletPinFragmentStepTwoSubcomponentFactory();
      }
    };
    this.walletPinSetFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributeWalletPinSetFragment.WalletPinSetFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWalletPinSetFragment.WalletPinSetFragmentSubcomponent.Factory get(
          ) {
        return new WalletPinSetFragmentSubcomponentFactory();
      }
    };
    this.walletPinForgotFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributeWalletPinForgotFragment.WalletPinForgotFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWalletPinForgotFragment.WalletPinForgotFragmentSubcomponent.Factory get(
          ) {
        return new WalletPinForgotFragmentSubcomponentFactory();
      }
    };
    this.walletPinLockedFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributeWalletPinLockedFragment.WalletPinLockedFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWalletPinLockedFragment.WalletPinLockedFragmentSubcomponent.Factory get(
          ) {
        return new WalletPinLockedFragmentSubcomponentFactory();
      }
    };
    this.walletPinActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeWalletPinActivity.WalletPinActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWalletPinActivity.WalletPinActivitySubcomponent.Factory get() {
        return new WalletPinActivitySubcomponentFactory();
      }
    };
    this.phoneFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributePhoneFragment.PhoneFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributePhoneFragment.PhoneFragmentSubcomponent.Factory get() {
        return new PhoneFragmentSubcomponentFactory();
      }
    };
    this.codeValidationFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributeCodeValidationFragment.CodeValidationFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeCodeValidationFragment.CodeValidationFragmentSubcomponent.Factory get(
          ) {
        return new CodeValidationFragmentSubcomponentFactory();
      }
    };
    this.documentValidationFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributeDocumentValidationFragment.DocumentValidationFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeDocumentValidationFragment.DocumentValidationFragmentSubcomponent.Factory get(
          ) {
        return new DocumentValidationFragmentSubcomponentFactory();
      }
    };
    this.webViewActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeWebViewActivity.WebViewActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeWebViewActivity.WebViewActivitySubcomponent.Factory get() {
        return new WebViewActivitySubcomponentFactory();
      }
    };
    this.currentTripWorkerSubcomponentFactoryProvider = new Provider<UiModule_ContributeCurrentTripWorker.CurrentTripWorkerSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeCurrentTripWorker.CurrentTripWorkerSubcomponent.Factory get() {
        return new CurrentTripWorkerSubcomponentFactory();
      }
    };
    this.receiptBackgroundTaskSubcomponentFactoryProvider = new Provider<UiModule_ContributeReceiptBackgroundTask.ReceiptBackgroundTaskSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeReceiptBackgroundTask.ReceiptBackgroundTaskSubcomponent.Factory get(
          ) {
        return new ReceiptBackgroundTaskSubcomponentFactory();
      }
    };
    this.updateCurrentTripPositionTaskSubcomponentFactoryProvider = new Provider<UiModule_ContributeUpdateCurrentTripPositionTask.UpdateCurrentTripPositionTaskSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeUpdateCurrentTripPositionTask.UpdateCurrentTripPositionTaskSubcomponent.Factory get(
          ) {
        return new UpdateCurrentTripPositionTaskSubcomponentFactory();
      }
    };
    this.networkChangedReceiverSubcomponentFactoryProvider = new Provider<UiModule_ContributeNetworkChangedReceiver.NetworkChangedReceiverSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeNetworkChangedReceiver.NetworkChangedReceiverSubcomponent.Factory get(
          ) {
        return new NetworkChangedReceiverSubcomponentFactory();
      }
    };
    this.barcodeQRReaderActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeBarcodeQRReaderActivity.BarcodeQRReaderActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeBarcodeQRReaderActivity.BarcodeQRReaderActivitySubcomponent.Factory get(
          ) {
        return new BarcodeQRReaderActivitySubcomponentFactory();
      }
    };
    this.barcodeReaderActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeBarcodeReaderActivity.BarcodeReaderActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeBarcodeReaderActivity.BarcodeReaderActivitySubcomponent.Factory get(
          ) {
        return new BarcodeReaderActivitySubcomponentFactory();
      }
    };
    this.receiptsHistoryActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeReceiptsHistoryActivity.ReceiptsHistoryActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeReceiptsHistoryActivity.ReceiptsHistoryActivitySubcomponent.Factory get(
          ) {
        return new ReceiptsHistoryActivitySubcomponentFactory();
      }
    };
    this.navigationDrawerFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.Factory get(
          ) {
        return new NavigationDrawerFragmentSubcomponentFactory();
      }
    };
    this.messagingServiceSubcomponentFactoryProvider = new Provider<UiModule_ProvidesMessagingService.MessagingServiceSubcomponent.Factory>() {
      @Override
      public UiModule_ProvidesMessagingService.MessagingServiceSubcomponent.Factory get() {
        return new MessagingServiceSubcomponentFactory();
      }
    };
    this.askRidesFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributeAskRidesFragment.AskRidesFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeAskRidesFragment.AskRidesFragmentSubcomponent.Factory get() {
        return new AskRidesFragmentSubcomponentFactory();
      }
    };
    this.ridesResponseFragmentSubcomponentFactoryProvider = new Provider<UiModule_ContributeRidesResponseFragment.RidesResponseFragmentSubcomponent.Factory>() {
      @Override
      public UiModule_ContributeRidesResponseFragment.RidesResponseFragmentSubcomponent.Factory get(
          ) {
        return new RidesResponseFragmentSubcomponentFactory();
      }
    };
    this.brandMigrationWallActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeBrandMigrationWallActivity.BrandMigrationWallActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeBrandMigrationWallActivity.BrandMigrationWallActivitySubcomponent.Factory get(
          ) {
        return new BrandMigrationWallActivitySubcomponentFactory();
      }
    };
    this.speedManagementActivitySubcomponentFactoryProvider = new Provider<UiModule_ContributeSpeedManagementActivity.SpeedManagementActivitySubcomponent.Factory>() {
      @Override
      public UiModule_ContributeSpeedManagementActivity.SpeedManagementActivitySubcomponent.Factory get(
          ) {
        return new SpeedManagementActivitySubcomponentFactory();
      }
    };
    // Placed after the subcomponent providers but before Analytics and SplashRepository, which
    // both take it.
    this.providesUserServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesUserServiceFactory.create(serviceModuleParam, (Provider) applicationProvider, providesGrowServiceProvider, providesUsersRepositoryProvider));
    // Requires UsersService and UsersRepository to be assigned first, as the two preceding groups
    // ensure.
    this.providesAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvidesAnalyticsFactory.create(analyticsModuleParam, (Provider) applicationProvider, providesUserServiceProvider, providesUsersRepositoryProvider));
    this.providesRemoteConfigRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesRemoteConfigRepositoryFactory.create(repositoryModuleParam));
    // Assigned before SplashRepository, which is the only class here that takes it.
    this.providesPositionsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesPositionsRepositoryFactory.create(repositoryModuleParam, (Provider) applicationProvider));
    // All four inputs are assigned above. Moving this line earlier would capture null for
    // PositionsRepository or UsersService.
    this.providesSplashRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesSplashRepositoryFactory.create(repositoryModuleParam, providesUserServiceProvider, providesPositionsRepositoryProvider, providesUsersRepositoryProvider, providesLocationServiceTaskProvider));
    // IssueReportService comes before TripsService because TripsService takes it, and initialize2
    // later hands both to FinishTripRepository.
    this.providesIssueReportServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesIssueReportServiceFactory.create(serviceModuleParam, (Provider) applicationProvider, providesGrowServiceProvider));
    this.providesTripsServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesTripsServiceFactory.create(serviceModuleParam, (Provider) applicationProvider, providesGrowServiceProvider, providesIssueReportServiceProvider));
    // Starts the auth chain: AuthRemoteRepository from GrowService, then SecurityRepository, then
    // AuthRepository, which needs both.
    this.providesUserRemoteRepositoryProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesUserRemoteRepositoryFactory.create(growRemoteModuleParam, providesGrowServiceProvider));
    this.providesSecurityRepositoryProvider = DoubleCheck.provider(AndroidDataModule_ProvidesSecurityRepositoryFactory.create(androidDataModuleParam, (Provider) applicationProvider));
    this.providesUserRepositoryProvider = DoubleCheck.provider(GrowDataModule_ProvidesUserRepositoryFactory.create(growDataModuleParam, providesUserRemoteRepositoryProvider, providesSecurityRepositoryProvider));
    // Left unscoped, so each consumer gets a new AuthInteractor around the cached AuthRepository.
    this.authInteractorProvider = AuthInteractor_Factory.create(providesUserRepositoryProvider);
    // Unscoped. Every get builds a new SplashLoginViewModel with a new AuthInteractor but with
    // shared services and preferences.
    this.splashLoginViewModelProvider = SplashLoginViewModel_Factory.create(authInteractorProvider, providesUserServiceProvider, providesUserPreferencesProvider, providesUsersRepositoryProvider, providesAnalyticsProvider, providesRemoteConfigRepositoryProvider);
    this.providesGrowLocalRepositoryProvider = DoubleCheck.provider(AndroidDataModule_ProvidesGrowLocalRepositoryFactory.create(androidDataModuleParam, (Provider) applicationProvider));
    // CountryCodesRepository is unscoped over the cached GrowLocalRepository assigned just above.
    this.countryCodesRepositoryProvider = CountryCodesRepository_Factory.create(providesGrowLocalRepositoryProvider);
    this.providesPhoneVerificationRemoteRepositoryProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesPhoneVerificationRemoteRepositoryFactory.create(growRemoteModuleParam, providesGrowServiceProvider));
    // Scoped on top of the scoped remote source. RegisterInteractor instances share this one
    // repository.
    this.providesPhoneVerificationRepositoryProvider = DoubleCheck.provider(GrowDataModule_ProvidesPhoneVerificationRepositoryFactory.create(growDataModuleParam, providesPhoneVerificationRemoteRepositoryProvider));
    this.registerInteractorProvider = RegisterInteractor_Factory.create(countryCodesRepositoryProvider, providesPhoneVerificationRepositoryProvider);
    // These three ViewModel providers share one RegisterInteractor provider, but because that
    // provider is unscoped each ViewModel receives its own interactor.
    this.phoneViewModelProvider = PhoneViewModel_Factory.create(registerInteractorProvider);
    this.codeValidationViewModelProvider = CodeValidationViewModel_Factory.create(registerInteractorProvider);
    this.countryCodeListViewModelProvider = CountryCodeListViewModel_Factory.create(registerInteractorProvider);
    this.providesCouponsRemoteRepositoryProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesCouponsRemoteRepositoryFactory.create(growRemoteModuleParam, providesGrowServiceProvider));
    // Remote then data repository, both scoped. The interactor and ViewModels above them are
    // unscoped.
    this.providesCouponsRepositoryProvider = DoubleCheck.provider(GrowDataModule_ProvidesCouponsRepositoryFactory.create(growDataModuleParam, providesCouponsRemoteRepositoryProvider));
    this.couponsInteractorProvider = CouponsInteractor_Factory.create(providesCouponsRepositoryProvider);
    this.couponsViewModelProvider = CouponsViewModel_Factory.create(couponsInteractorProvider);
    // Coupons and RedeemCoupon ViewModels take the same interactor provider and so get separate
    // CouponsInteractor objects over one CouponsRepository.
    this.redeemCouponViewModelProvider = RedeemCouponViewModel_Factory.create(couponsInteractorProvider);
    this.providesReferralsRemoteRepositoryProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesReferralsRemoteRepositoryFactory.create(growRemoteModuleParam, providesGrowServiceProvider));
    this.providesReferralsRepositoryProvider = DoubleCheck.provider(GrowDataModule_ProvidesReferralsRepositoryFactory.create(growDataModuleParam, providesReferralsRemoteRepositoryProvider));
    this.referralsInteractorProvider = ReferralsInteractor_Factory.create(providesReferralsRepositoryProvider);
    // Besides its interactor, it takes the scoped UserPreferences, the same instance the
    // activities receive.
    this.referralsViewModelProvider = ReferralsViewModel_Factory.create(referralsInteractorProvider, providesUserPreferencesProvider);
    this.providesWalletServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesWalletServiceFactory.create(serviceModuleParam, (Provider) applicationProvider, providesGrowServiceProvider));
    // Receives the Application alongside WalletService, through the same raw cast used for the
    // module factories.
    this.walletShortcutViewModelProvider = WalletShortcutViewModel_Factory.create(providesWalletServiceProvider, (Provider) applicationProvider);
    this.providesPointOfInterestRemoteRepositoryProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesPointOfInterestRemoteRepositoryFactory.create(growRemoteModuleParam, providesGrowServiceProvider));
    this.pointOfInterestRepositoryProvider = PointOfInterestRepository_Factory.create(providesPointOfInterestRemoteRepositoryProvider);
    // PointOfInterestRepository is unscoped over the scoped remote source. WhereToPark and
    // PointsOfInterest ViewModels each get their own interactor.
    this.pointOfInterestInteractorProvider = PointOfInterestInteractor_Factory.create(pointOfInterestRepositoryProvider);
    this.providesGeocoderRemoteRepositoryProvider = DoubleCheck.provider(AndroidDataModule_ProvidesGeocoderRemoteRepositoryFactory.create(androidDataModuleParam, (Provider) applicationProvider));
    this.geocoderRepositoryProvider = GeocoderRepository_Factory.create(providesGeocoderRemoteRepositoryProvider);
    // GeocodingInteractor is unscoped over an unscoped GeocoderRepository, so only the
    // GeocoderRemoteRepository below them is shared.
    this.geocodingInteractorProvider = GeocodingInteractor_Factory.create(geocoderRepositoryProvider);
    this.whereToParkViewModelProvider = WhereToParkViewModel_Factory.create(pointOfInterestInteractorProvider, geocodingInteractorProvider, providesRemoteConfigRepositoryProvider);
    // Takes the same LocationServiceTask and UsersRepository singletons that the background
    // service and activities hold.
    this.pointsOfInterestViewModelProvider = PointsOfInterestViewModel_Factory.create(pointOfInterestInteractorProvider, providesRemoteConfigRepositoryProvider, providesLocationServiceTaskProvider, providesUsersRepositoryProvider);
    this.providesJwtRemoteRepositoryProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesJwtRemoteRepositoryFactory.create(growRemoteModuleParam, providesGrowServiceProvider));
    this.jwtRepositoryProvider = JwtRepository_Factory.create(providesJwtRemoteRepositoryProvider);
    // The JWT chain is assigned before HomeMapViewModel, which needs the interactor.
    this.jwtInteractorProvider = JwtInteractor_Factory.create(jwtRepositoryProvider);
    // Reuses the cached OkHttpClient, so GrowPay calls go through the same interceptors as
    // GrowService calls.
    this.providesGrowPayRetrofitProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesGrowPayRetrofitFactory.create(growRemoteModuleParam, providesOkHttpClientProvider));
    this.providesGrowPayServiceProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesGrowPayServiceFactory.create(growRemoteModuleParam, providesGrowPayRetrofitProvider));
    // The wallet remote repository is built on GrowPayService, not GrowService. It is the only
    // factory that takes GrowPayService.
    this.providesWalletRemoteRepositoryProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesWalletRemoteRepositoryFactory.create(growRemoteModuleParam, providesGrowPayServiceProvider));
    this.walletRepositoryProvider = WalletRepository_Factory.create(providesWalletRemoteRepositoryProvider);
    this.walletInteractorProvider = WalletInteractor_Factory.create(walletRepositoryProvider);
    // Must follow the JWT, auth and wallet interactor assignments. All six of its inputs are
    // captured here.
    this.homeMapViewModelProvider = HomeMapViewModel_Factory.create(jwtInteractorProvider, authInteractorProvider, providesUsersRepositoryProvider, providesUserPreferencesProvider, walletInteractorProvider, providesAnalyticsProvider);
    this.walletHomeViewModelProvider = WalletHomeViewModel_Factory.create(walletInteractorProvider);
    // Shares the unscoped WalletInteractor provider with WalletHome, HomeMap and WalletPin
    // ViewModels.
    this.walletAutoRefillViewModelProvider = WalletAutoRefillViewModel_Factory.create(walletInteractorProvider, providesRemoteConfigRepositoryProvider, providesUserPreferencesProvider);
  }

  /**
   * Second half of the construction pass. It reads fields set by initialize, such as GrowService,
   * UsersRepository, WalletInteractor and the ViewModel providers, so the constructor must call it
   * second.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final AndroidDataModule androidDataModuleParam,
      final GrowRemoteModule growRemoteModuleParam,
      final GrowDataModule growDataModuleParam,
      final ServiceModule serviceModuleParam,
      final AnalyticsModule analyticsModuleParam,
      final RepositoryModule repositoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final LocationModule locationModuleParam, final Application applicationParam) {
    // The speed-management chain goes remote, then repository, then an unscoped interactor shared
    // by the AskRides and RidesResponse ViewModel providers.
    this.providesSpeedManagementRemoteRepositoryProvider = DoubleCheck.provider(GrowRemoteModule_ProvidesSpeedManagementRemoteRepositoryFactory.create(growRemoteModuleParam, providesGrowServiceProvider));
    this.providesSpeedManagementRepositoryProvider = DoubleCheck.provider(GrowDataModule_ProvidesSpeedManagementRepositoryFactory.create(growDataModuleParam, providesSpeedManagementRemoteRepositoryProvider));
    this.speedManagementInteractorProvider = SpeedManagementInteractor_Factory.create(providesSpeedManagementRepositoryProvider);
    this.askRidesViewModelProvider = AskRidesViewModel_Factory.create(speedManagementInteractorProvider);
    this.ridesResponseViewModelProvider = RidesResponseViewModel_Factory.create(speedManagementInteractorProvider);
    // The last ViewModel provider. It must be assigned before the map below captures it.
    this.walletPinViewModelProvider = WalletPinViewModel_Factory.create(walletInteractorProvider, providesUsersRepositoryProvider);
    // Collects all 16 ViewModel providers, matching the size hint of 16. A new ViewModel needs its
    // provider assigned above and its own put here. A class missing from this map has no entry for
    // the ViewModelFactory to look up.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(16).put(SplashLoginViewModel.class, (Provider) splashLoginViewModelProvider).put(PhoneViewModel.class, (Provider) phoneViewModelProvider).put(CodeValidationViewModel.class, (Provider) codeValidationViewModelProvider).put(CountryCodeListViewModel.class, (Provider) countryCodeListViewModelProvider).put(CouponsViewModel.class, (Provider) couponsViewModelProvider).put(RedeemCouponViewModel.class, (Provider) redeemCouponViewModelProvider).put(ReferralsViewModel.class, (Provider) referralsViewModelProvider).put(WalletShortcutViewModel.class, (Provider) walletShortcutViewModelProvider).put(WhereToParkViewModel.class, (Provider) whereToParkViewModelProvider).put(PointsOfInterestViewModel.class, (Provider) pointsOfInterestViewModelProvider).put(HomeMapViewModel.class, (Provider) homeMapViewModelProvider).put(WalletHomeViewModel.class, (Provider) walletHomeViewModelProvider).put(WalletAutoRefillViewModel.class, (Provider) walletAutoRefillViewModelProvider).put(AskRidesViewModel.class, (Provider) askRidesViewModelProvider).put(RidesResponseViewModel.class, (Provider) ridesResponseViewModelProvider).put(WalletPinViewModel.class, (Provider) walletPinViewModelProvider).build();
    // Wrapped in DoubleCheck so one ViewModelFactory serves every screen. It captures the map
    // provider, so the map must be assigned first.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // The remaining services and repositories are read only by the injector methods, so their
    // place after the ViewModel map is safe as long as their own inputs stay above them.
    this.providesPositionsServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesPositionsServiceFactory.create(serviceModuleParam, (Provider) applicationProvider));
    this.providesPermissionsManagerProvider = DoubleCheck.provider(PermissionsModule_ProvidesPermissionsManagerFactory.create(permissionsModuleParam, (Provider) applicationProvider, providesUserPreferencesProvider));
    this.providesLocationManagerProvider = DoubleCheck.provider(LocationModule_ProvidesLocationManagerFactory.create(locationModuleParam, (Provider) applicationProvider, providesUsersRepositoryProvider));
    // WebViewService depends on UsersService, which initialize assigned. It is then shared by
    // MessagingService and several activities and fragments.
    this.providesWebViewServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesWebViewServiceFactory.create(serviceModuleParam, (Provider) applicationProvider, providesUserServiceProvider));
    this.providesVehicleServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesVehicleServiceFactory.create(serviceModuleParam, (Provider) applicationProvider, providesGrowServiceProvider));
    this.providesGeoJsonServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesGeoJsonServiceFactory.create(serviceModuleParam, providesGrowServiceProvider));
    this.providesMapConfigurationServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesMapConfigurationServiceFactory.create(serviceModuleParam, (Provider) applicationProvider, providesGrowServiceProvider));
    // Receives the same TripsService and IssueReportService singletons that other screens use.
    this.providesFinishTripRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesFinishTripRepositoryFactory.create(repositoryModuleParam, (Provider) applicationProvider, providesTripsServiceProvider, providesIssueReportServiceProvider));
    this.providesSessionRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesSessionRepositoryFactory.create(repositoryModuleParam, (Provider) applicationProvider));
    this.providesScanServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesScanServiceFactory.create(serviceModuleParam, (Provider) applicationProvider, providesGrowServiceProvider));
    // ReceiptService is assigned last. Its three consumers are reached only through injector
    // methods, which run after construction.
    this.providesReceiptServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesReceiptServiceFactory.create(serviceModuleParam, (Provider) applicationProvider, providesGrowServiceProvider));
  }

  /**
   * Entry point the application calls on itself. All fields are set by then, because the
   * constructor has finished.
   */
  @Override
  public void inject(GrowApplication growApplication) {
    injectGrowApplication(growApplication);
  }

  /**
   * Calls the first get on YellowBackgroundService, which builds the HTTP stack, UsersRepository
   * and LocationServiceTask. The four dispatchers only capture providers and build no screens. The
   * final UsersService get reuses the cached GrowService and UsersRepository.
   */
  private GrowApplication injectGrowApplication(GrowApplication instance) {
    GrowApplication_MembersInjector.injectBackgroundServices(instance, providesYellowBackgroundServiceProvider.get());
    // Each dispatcher call rebuilds the full class map, and no subcomponent factory is created
    // until the dispatcher asks its provider.
    GrowApplication_MembersInjector.injectActivityDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    GrowApplication_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
    GrowApplication_MembersInjector.injectServiceDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfService());
    GrowApplication_MembersInjector.injectBroadcastDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    GrowApplication_MembersInjector.injectUserService(instance, providesUserServiceProvider.get());
    return instance;
  }

  /**
   * Like every factory below, it rejects a null instance with Preconditions.checkNotNull, which
   * throws NullPointerException. It then returns a new subcomponent for that one injection.
   */
  private final class MessagingServiceSubcomponentFactory implements UiModule_ProvidesMessagingService.MessagingServiceSubcomponent.Factory {
    @Override
    public UiModule_ProvidesMessagingService.MessagingServiceSubcomponent create(
        MessagingService messagingService) {
      Preconditions.checkNotNull(messagingService);
      return new MessagingServiceSubcomponentImpl(messagingService);
    }
  }

  /**
   * Each call to create builds a new subcomponent object. Nothing is cached between injections of
   * different activity instances.
   */
  private final class SplashScreenActivitySubcomponentFactory implements UiModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent create(
        SplashScreenActivity splashScreenActivity) {
      Preconditions.checkNotNull(splashScreenActivity);
      return new SplashScreenActivitySubcomponentImpl(splashScreenActivity);
    }
  }

  private final class SplashLoginActivitySubcomponentFactory implements UiModule_ContributeSplashLoginActivity.SplashLoginActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeSplashLoginActivity.SplashLoginActivitySubcomponent create(
        SplashLoginActivity splashLoginActivity) {
      Preconditions.checkNotNull(splashLoginActivity);
      return new SplashLoginActivitySubcomponentImpl(splashLoginActivity);
    }
  }

  /**
   * Same null check as the other factories, then a new LoginActivity subcomponent.
   */
  private final class LoginActivitySubcomponentFactory implements UiModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeLoginActivity.LoginActivitySubcomponent create(
        LoginActivity loginActivity) {
      Preconditions.checkNotNull(loginActivity);
      return new LoginActivitySubcomponentImpl(loginActivity);
    }
  }

  /**
   * Produces the RegisterActivity subcomponent. Its entry keeps RegisterActivity in the dispatcher
   * map even though that subcomponent's inject sets no members.
   */
  private final class RegisterActivitySubcomponentFactory implements UiModule_ContributeRegisterActivity.RegisterActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeRegisterActivity.RegisterActivitySubcomponent create(
        RegisterActivity registerActivity) {
      Preconditions.checkNotNull(registerActivity);
      return new RegisterActivitySubcomponentImpl(registerActivity);
    }
  }

  private final class CountryCodeListActivitySubcomponentFactory implements UiModule_ContributeCountryCodeListActivity.CountryCodeListActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeCountryCodeListActivity.CountryCodeListActivitySubcomponent create(
        CountryCodeListActivity countryCodeListActivity) {
      Preconditions.checkNotNull(countryCodeListActivity);
      return new CountryCodeListActivitySubcomponentImpl(countryCodeListActivity);
    }
  }

  private final class RunningActivitySubcomponentFactory implements UiModule_ContributeRunningActivity.RunningActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeRunningActivity.RunningActivitySubcomponent create(
        RunningActivity runningActivity) {
      Preconditions.checkNotNull(runningActivity);
      return new RunningActivitySubcomponentImpl(runningActivity);
    }
  }

  private final class WhereToParkActivitySubcomponentFactory implements UiModule_ContributeWhereToParkActivity.WhereToParkActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeWhereToParkActivity.WhereToParkActivitySubcomponent create(
        WhereToParkActivity whereToParkActivity) {
      Preconditions.checkNotNull(whereToParkActivity);
      return new WhereToParkActivitySubcomponentImpl(whereToParkActivity);
    }
  }

  private final class CouponsActivitySubcomponentFactory implements UiModule_ContributeCouponsActivity.CouponsActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeCouponsActivity.CouponsActivitySubcomponent create(
        CouponsActivity couponsActivity) {
      Preconditions.checkNotNull(couponsActivity);
      return new CouponsActivitySubcomponentImpl(couponsActivity);
    }
  }

  private final class NewReceiptActivitySubcomponentFactory implements UiModule_ContributeNewReceiptActivity.NewReceiptActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeNewReceiptActivity.NewReceiptActivitySubcomponent create(
        NewReceiptActivity newReceiptActivity) {
      Preconditions.checkNotNull(newReceiptActivity);
      return new NewReceiptActivitySubcomponentImpl(newReceiptActivity);
    }
  }

  /**
   * MapActivity's factory. The instance passed in is checked but not stored by the subcomponent.
   */
  private final class MapActivitySubcomponentFactory implements UiModule_ContributeMapActivity.MapActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeMapActivity.MapActivitySubcomponent create(MapActivity mapActivity) {
      Preconditions.checkNotNull(mapActivity);
      return new MapActivitySubcomponentImpl(mapActivity);
    }
  }

  private final class UnlockingActivitySubcomponentFactory implements UiModule_ContributeUnlockingActivity.UnlockingActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeUnlockingActivity.UnlockingActivitySubcomponent create(
        UnlockingActivity unlockingActivity) {
      Preconditions.checkNotNull(unlockingActivity);
      return new UnlockingActivitySubcomponentImpl(unlockingActivity);
    }
  }

  private final class ReferralActivitySubcomponentFactory implements UiModule_ContributeReferralActivity.ReferralActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeReferralActivity.ReferralActivitySubcomponent create(
        ReferralActivity referralActivity) {
      Preconditions.checkNotNull(referralActivity);
      return new ReferralActivitySubcomponentImpl(referralActivity);
    }
  }

  private final class WalletHomeActivitySubcomponentFactory implements UiModule_ContributeWalletHomeActivity.WalletHomeActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeWalletHomeActivity.WalletHomeActivitySubcomponent create(
        WalletHomeActivity walletHomeActivity) {
      Preconditions.checkNotNull(walletHomeActivity);
      return new WalletHomeActivitySubcomponentImpl(walletHomeActivity);
    }
  }

  private final class WalletShortcutFragmentSubcomponentFactory implements UiModule_ContributeWalletShortcutFragment.WalletShortcutFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributeWalletShortcutFragment.WalletShortcutFragmentSubcomponent create(
        WalletShortcutFragment walletShortcutFragment) {
      Preconditions.checkNotNull(walletShortcutFragment);
      return new WalletShortcutFragmentSubcomponentImpl(walletShortcutFragment);
    }
  }

  private final class WalletShortcutFragment2SubcomponentFactory implements UiModule_ContributeWalletShortcutFragment2.WalletShortcutFragment2Subcomponent.Factory {
    @Override
    public UiModule_ContributeWalletShortcutFragment2.WalletShortcutFragment2Subcomponent create(
        WalletShortcutFragment2 walletShortcutFragment2) {
      Preconditions.checkNotNull(walletShortcutFragment2);
      return new WalletShortcutFragment2SubcomponentImpl(walletShortcutFragment2);
    }
  }

  private final class WalletHomeFragmentSubcomponentFactory implements UiModule_ContributeWalletHomeFragment.WalletHomeFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributeWalletHomeFragment.WalletHomeFragmentSubcomponent create(
        WalletHomeFragment walletHomeFragment) {
      Preconditions.checkNotNull(walletHomeFragment);
      return new WalletHomeFragmentSubcomponentImpl(walletHomeFragment);
    }
  }

  private final class WalletPinFragmentStepOneSubcomponentFactory implements UiModule_ContributeWalletPinFragment.WalletPinFragmentStepOneSubcomponent.Factory {
    @Override
    public UiModule_ContributeWalletPinFragment.WalletPinFragmentStepOneSubcomponent create(
        WalletPinFragmentStepOne walletPinFragmentStepOne) {
      Preconditions.checkNotNull(walletPinFragmentStepOne);
      return new WalletPinFragmentStepOneSubcomponentImpl(walletPinFragmentStepOne);
    }
  }

  private final class WalletPinFragmentStepTwoSubcomponentFactory implements UiModule_ContributeWalletPinFragmentStep2.WalletPinFragmentStepTwoSubcomponent.Factory {
    @Override
    public UiModule_ContributeWalletPinFragmentStep2.WalletPinFragmentStepTwoSubcomponent create(
        WalletPinFragmentStepTwo walletPinFragmentStepTwo) {
      Preconditions.checkNotNull(walletPinFragmentStepTwo);
      return new WalletPinFragmentStepTwoSubcomponentImpl(walletPinFragmentStepTwo);
    }
  }

  private final class WalletPinSetFragmentSubcomponentFactory implements UiModule_ContributeWalletPinSetFragment.WalletPinSetFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributeWalletPinSetFragment.WalletPinSetFragmentSubcomponent create(
        WalletPinSetFragment walletPinSetFragment) {
      Preconditions.checkNotNull(walletPinSetFragment);
      return new WalletPinSetFragmentSubcomponentImpl(walletPinSetFragment);
    }
  }

  private final class WalletPinForgotFragmentSubcomponentFactory implements UiModule_ContributeWalletPinForgotFragment.WalletPinForgotFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributeWalletPinForgotFragment.WalletPinForgotFragmentSubcomponent create(
        WalletPinForgotFragment walletPinForgotFragment) {
      Preconditions.checkNotNull(walletPinForgotFragment);
      return new WalletPinForgotFragmentSubcomponentImpl(walletPinForgotFragment);
    }
  }

  private final class WalletPinLockedFragmentSubcomponentFactory implements UiModule_ContributeWalletPinLockedFragment.WalletPinLockedFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributeWalletPinLockedFragment.WalletPinLockedFragmentSubcomponent create(
        WalletPinLockedFragment walletPinLockedFragment) {
      Preconditions.checkNotNull(walletPinLockedFragment);
      return new WalletPinLockedFragmentSubcomponentImpl(walletPinLockedFragment);
    }
  }

  private final class WalletPinActivitySubcomponentFactory implements UiModule_ContributeWalletPinActivity.WalletPinActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeWalletPinActivity.WalletPinActivitySubcomponent create(
        WalletPinActivity walletPinActivity) {
      Preconditions.checkNotNull(walletPinActivity);
      return new WalletPinActivitySubcomponentImpl(walletPinActivity);
    }
  }

  private final class PhoneFragmentSubcomponentFactory implements UiModule_ContributePhoneFragment.PhoneFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributePhoneFragment.PhoneFragmentSubcomponent create(
        PhoneFragment phoneFragment) {
      Preconditions.checkNotNull(phoneFragment);
      return new PhoneFragmentSubcomponentImpl(phoneFragment);
    }
  }

  private final class CodeValidationFragmentSubcomponentFactory implements UiModule_ContributeCodeValidationFragment.CodeValidationFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributeCodeValidationFragment.CodeValidationFragmentSubcomponent create(
        CodeValidationFragment codeValidationFragment) {
      Preconditions.checkNotNull(codeValidationFragment);
      return new CodeValidationFragmentSubcomponentImpl(codeValidationFragment);
    }
  }

  private final class DocumentValidationFragmentSubcomponentFactory implements UiModule_ContributeDocumentValidationFragment.DocumentValidationFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributeDocumentValidationFragment.DocumentValidationFragmentSubcomponent create(
        DocumentValidationFragment documentValidationFragment) {
      Preconditions.checkNotNull(documentValidationFragment);
      return new DocumentValidationFragmentSubcomponentImpl(documentValidationFragment);
    }
  }

  private final class WebViewActivitySubcomponentFactory implements UiModule_ContributeWebViewActivity.WebViewActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeWebViewActivity.WebViewActivitySubcomponent create(
        WebViewActivity webViewActivity) {
      Preconditions.checkNotNull(webViewActivity);
      return new WebViewActivitySubcomponentImpl(webViewActivity);
    }
  }

  /**
   * Factory for CurrentTripWorker. The worker reaches it through the same class map as the
   * activities.
   */
  private final class CurrentTripWorkerSubcomponentFactory implements UiModule_ContributeCurrentTripWorker.CurrentTripWorkerSubcomponent.Factory {
    @Override
    public UiModule_ContributeCurrentTripWorker.CurrentTripWorkerSubcomponent create(
        CurrentTripWorker currentTripWorker) {
      Preconditions.checkNotNull(currentTripWorker);
      return new CurrentTripWorkerSubcomponentImpl(currentTripWorker);
    }
  }

  private final class ReceiptBackgroundTaskSubcomponentFactory implements UiModule_ContributeReceiptBackgroundTask.ReceiptBackgroundTaskSubcomponent.Factory {
    @Override
    public UiModule_ContributeReceiptBackgroundTask.ReceiptBackgroundTaskSubcomponent create(
        ReceiptBackgroundTask receiptBackgroundTask) {
      Preconditions.checkNotNull(receiptBackgroundTask);
      return new ReceiptBackgroundTaskSubcomponentImpl(receiptBackgroundTask);
    }
  }

  private final class UpdateCurrentTripPositionTaskSubcomponentFactory implements UiModule_ContributeUpdateCurrentTripPositionTask.UpdateCurrentTripPositionTaskSubcomponent.Factory {
    @Override
    public UiModule_ContributeUpdateCurrentTripPositionTask.UpdateCurrentTripPositionTaskSubcomponent create(
        UpdateCurrentTripPositionTask updateCurrentTripPositionTask) {
      Preconditions.checkNotNull(updateCurrentTripPositionTask);
      return new UpdateCurrentTripPositionTaskSubcomponentImpl(updateCurrentTripPositionTask);
    }
  }

  /**
   * Factory for NetworkChangedReceiver, returned to the dispatcher by class lookup in the shared
   * map.
   */
  private final class NetworkChangedReceiverSubcomponentFactory implements UiModule_ContributeNetworkChangedReceiver.NetworkChangedReceiverSubcomponent.Factory {
    @Override
    public UiModule_ContributeNetworkChangedReceiver.NetworkChangedReceiverSubcomponent create(
        NetworkChangedReceiver networkChangedReceiver) {
      Preconditions.checkNotNull(networkChangedReceiver);
      return new NetworkChangedReceiverSubcomponentImpl(networkChangedReceiver);
    }
  }

  private final class BarcodeQRReaderActivitySubcomponentFactory implements UiModule_ContributeBarcodeQRReaderActivity.BarcodeQRReaderActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeBarcodeQRReaderActivity.BarcodeQRReaderActivitySubcomponent create(
        BarcodeQRReaderActivity barcodeQRReaderActivity) {
      Preconditions.checkNotNull(barcodeQRReaderActivity);
      return new BarcodeQRReaderActivitySubcomponentImpl(barcodeQRReaderActivity);
    }
  }

  private final class BarcodeReaderActivitySubcomponentFactory implements UiModule_ContributeBarcodeReaderActivity.BarcodeReaderActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeBarcodeReaderActivity.BarcodeReaderActivitySubcomponent create(
        BarcodeReaderActivity barcodeReaderActivity) {
      Preconditions.checkNotNull(barcodeReaderActivity);
      return new BarcodeReaderActivitySubcomponentImpl(barcodeReaderActivity);
    }
  }

  private final class ReceiptsHistoryActivitySubcomponentFactory implements UiModule_ContributeReceiptsHistoryActivity.ReceiptsHistoryActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeReceiptsHistoryActivity.ReceiptsHistoryActivitySubcomponent create(
        ReceiptsHistoryActivity receiptsHistoryActivity) {
      Preconditions.checkNotNull(receiptsHistoryActivity);
      return new ReceiptsHistoryActivitySubcomponentImpl(receiptsHistoryActivity);
    }
  }

  private final class NavigationDrawerFragmentSubcomponentFactory implements UiModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent create(
        NavigationDrawerFragment navigationDrawerFragment) {
      Preconditions.checkNotNull(navigationDrawerFragment);
      return new NavigationDrawerFragmentSubcomponentImpl(navigationDrawerFragment);
    }
  }

  private final class AskRidesFragmentSubcomponentFactory implements UiModule_ContributeAskRidesFragment.AskRidesFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributeAskRidesFragment.AskRidesFragmentSubcomponent create(
        AskRidesFragment askRidesFragment) {
      Preconditions.checkNotNull(askRidesFragment);
      return new AskRidesFragmentSubcomponentImpl(askRidesFragment);
    }
  }

  private final class RidesResponseFragmentSubcomponentFactory implements UiModule_ContributeRidesResponseFragment.RidesResponseFragmentSubcomponent.Factory {
    @Override
    public UiModule_ContributeRidesResponseFragment.RidesResponseFragmentSubcomponent create(
        RidesResponseFragment ridesResponseFragment) {
      Preconditions.checkNotNull(ridesResponseFragment);
      return new RidesResponseFragmentSubcomponentImpl(ridesResponseFragment);
    }
  }

  private final class BrandMigrationWallActivitySubcomponentFactory implements UiModule_ContributeBrandMigrationWallActivity.BrandMigrationWallActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeBrandMigrationWallActivity.BrandMigrationWallActivitySubcomponent create(
        BrandMigrationWallActivity brandMigrationWallActivity) {
      Preconditions.checkNotNull(brandMigrationWallActivity);
      return new BrandMigrationWallActivitySubcomponentImpl(brandMigrationWallActivity);
    }
  }

  private final class SpeedManagementActivitySubcomponentFactory implements UiModule_ContributeSpeedManagementActivity.SpeedManagementActivitySubcomponent.Factory {
    @Override
    public UiModule_ContributeSpeedManagementActivity.SpeedManagementActivitySubcomponent create(
        SpeedManagementActivity speedManagementActivity) {
      Preconditions.checkNotNull(speedManagementActivity);
      return new SpeedManagementActivitySubcomponentImpl(speedManagementActivity);
    }
  }

  /**
   * Each subcomponent constructor discards its argument. The inject method reads the outer
   * component's provider fields, so MessagingService gets the same WebViewService the activities
   * get.
   */
  private final class MessagingServiceSubcomponentImpl implements UiModule_ProvidesMessagingService.MessagingServiceSubcomponent {
    private MessagingServiceSubcomponentImpl(MessagingService messagingService) {
    }

    @Override
    public void inject(MessagingService messagingService) {
      injectMessagingService(messagingService);
    }

    private MessagingService injectMessagingService(MessagingService instance) {
      MessagingService_MembersInjector.injectWebViewService(instance, providesWebViewServiceProvider.get());
      return instance;
    }
  }

  /**
   * Injects five members, all scoped. The activity receives the same Analytics, remote config,
   * preferences, SplashRepository and TripsService as the rest of the app.
   */
  private final class SplashScreenActivitySubcomponentImpl implements UiModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivity splashScreenActivity) {
    }

    @Override
    public void inject(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
    }

    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      SplashScreenActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      SplashScreenActivity_MembersInjector.injectFirebaseRemoteConfig(instance, providesRemoteConfigRepositoryProvider.get());
      SplashScreenActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      SplashScreenActivity_MembersInjector.injectSplashRepository(instance, providesSplashRepositoryProvider.get());
      SplashScreenActivity_MembersInjector.injectTripService(instance, providesTripsServiceProvider.get());
      return instance;
    }
  }

  /**
   * SplashLoginActivity receives ten members, more than any other class except Running and Map
   * activities. The ViewModelFactory comes first, and the rest are scoped services and helpers.
   */
  private final class SplashLoginActivitySubcomponentImpl implements UiModule_ContributeSplashLoginActivity.SplashLoginActivitySubcomponent {
    private SplashLoginActivitySubcomponentImpl(SplashLoginActivity splashLoginActivity) {
    }

    @Override
    public void inject(SplashLoginActivity splashLoginActivity) {
      injectSplashLoginActivity(splashLoginActivity);
    }

    private SplashLoginActivity injectSplashLoginActivity(SplashLoginActivity instance) {
      SplashLoginActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      SplashLoginActivity_MembersInjector.injectPositionsService(instance, providesPositionsServiceProvider.get());
      SplashLoginActivity_MembersInjector.injectUsersService(instance, providesUserServiceProvider.get());
      SplashLoginActivity_MembersInjector.injectUsersRepository(instance, providesUsersRepositoryProvider.get());
      SplashLoginActivity_MembersInjector.injectPermissionsManager(instance, providesPermissionsManagerProvider.get());
      SplashLoginActivity_MembersInjector.injectLocationManager(instance, providesLocationManagerProvider.get());
      SplashLoginActivity_MembersInjector.injectLocationServiceTask(instance, providesLocationServiceTaskProvider.get());
      SplashLoginActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      SplashLoginActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      SplashLoginActivity_MembersInjector.injectWebViewService(instance, providesWebViewServiceProvider.get());
      return instance;
    }
  }

  /**
   * Sets only UsersService and Analytics, both cached in the outer component.
   */
  private final class LoginActivitySubcomponentImpl implements UiModule_ContributeLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity loginActivity) {
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectUserService(instance, providesUserServiceProvider.get());
      LoginActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * The inject method sets nothing on RegisterActivity. The factory and its map entry still let
   * the dispatcher accept that class.
   */
  private final class RegisterActivitySubcomponentImpl implements UiModule_ContributeRegisterActivity.RegisterActivitySubcomponent {
    private RegisterActivitySubcomponentImpl(RegisterActivity registerActivity) {
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
    }
  }

  /**
   * Sets only the ViewModelFactory. The activity obtains CountryCodeListViewModel through that
   * factory's map entry.
   */
  private final class CountryCodeListActivitySubcomponentImpl implements UiModule_ContributeCountryCodeListActivity.CountryCodeListActivitySubcomponent {
    private CountryCodeListActivitySubcomponentImpl(
        CountryCodeListActivity countryCodeListActivity) {
    }

    @Override
    public void inject(CountryCodeListActivity countryCodeListActivity) {
      injectCountryCodeListActivity(countryCodeListActivity);
    }

    private CountryCodeListActivity injectCountryCodeListActivity(CountryCodeListActivity instance) {
      CountryCodeListActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * RunningActivity's injector sets twelve members. It starts with the base-class UserPreferences
   * and includes FinishTripRepository, which no other class here receives.
   */
  private final class RunningActivitySubcomponentImpl implements UiModule_ContributeRunningActivity.RunningActivitySubcomponent {
    private RunningActivitySubcomponentImpl(RunningActivity runningActivity) {
    }

    @Override
    public void inject(RunningActivity runningActivity) {
      injectRunningActivity(runningActivity);
    }

    private RunningActivity injectRunningActivity(RunningActivity instance) {
      // Base-class members are set before subclass members, matching the order used by every
      // activity that goes through BaseActivity_MembersInjector.
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      RunningActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      RunningActivity_MembersInjector.injectUsersRepository(instance, providesUsersRepositoryProvider.get());
      RunningActivity_MembersInjector.injectFirebaseRemoteConfig(instance, providesRemoteConfigRepositoryProvider.get());
      RunningActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      RunningActivity_MembersInjector.injectLocationManager(instance, providesLocationManagerProvider.get());
      RunningActivity_MembersInjector.injectWebViewService(instance, providesWebViewServiceProvider.get());
      RunningActivity_MembersInjector.injectVehicleService(instance, providesVehicleServiceProvider.get());
      RunningActivity_MembersInjector.injectGeoJsonService(instance, providesGeoJsonServiceProvider.get());
      RunningActivity_MembersInjector.injectMapConfigurationService(instance, providesMapConfigurationServiceProvider.get());
      RunningActivity_MembersInjector.injectFinishTripRepository(instance, providesFinishTripRepositoryProvider.get());
      RunningActivity_MembersInjector.injectLocationServiceTask(instance, providesLocationServiceTaskProvider.get());
      return instance;
    }
  }

  /**
   * WhereToParkActivity receives only the ViewModelFactory. WhereToParkViewModel is built from the
   * map provider with its interactors and remote config.
   */
  private final class WhereToParkActivitySubcomponentImpl implements UiModule_ContributeWhereToParkActivity.WhereToParkActivitySubcomponent {
    private WhereToParkActivitySubcomponentImpl(WhereToParkActivity whereToParkActivity) {
    }

    @Override
    public void inject(WhereToParkActivity whereToParkActivity) {
      injectWhereToParkActivity(whereToParkActivity);
    }

    private WhereToParkActivity injectWhereToParkActivity(WhereToParkActivity instance) {
      WhereToParkActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The subclass injector method here is named injectFactory rather than injectViewModelFactory,
   * but it receives the same shared ViewModelFactory.
   */
  private final class CouponsActivitySubcomponentImpl implements UiModule_ContributeCouponsActivity.CouponsActivitySubcomponent {
    private CouponsActivitySubcomponentImpl(CouponsActivity couponsActivity) {
    }

    @Override
    public void inject(CouponsActivity couponsActivity) {
      injectCouponsActivity(couponsActivity);
    }

    private CouponsActivity injectCouponsActivity(CouponsActivity instance) {
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      CouponsActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Receives seven members, starting with base-class UserPreferences; TripsService and
   * LocationServiceTask are the same singletons RunningActivity gets.
   */
  private final class NewReceiptActivitySubcomponentImpl implements UiModule_ContributeNewReceiptActivity.NewReceiptActivitySubcomponent {
    private NewReceiptActivitySubcomponentImpl(NewReceiptActivity newReceiptActivity) {
    }

    @Override
    public void inject(NewReceiptActivity newReceiptActivity) {
      injectNewReceiptActivity(newReceiptActivity);
    }

    private NewReceiptActivity injectNewReceiptActivity(NewReceiptActivity instance) {
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      NewReceiptActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NewReceiptActivity_MembersInjector.injectFirebaseRemoteConfig(instance, providesRemoteConfigRepositoryProvider.get());
      NewReceiptActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      NewReceiptActivity_MembersInjector.injectWebViewService(instance, providesWebViewServiceProvider.get());
      NewReceiptActivity_MembersInjector.injectTripsService(instance, providesTripsServiceProvider.get());
      NewReceiptActivity_MembersInjector.injectLocationServiceTask(instance, providesLocationServiceTaskProvider.get());
      return instance;
    }
  }

  /**
   * MapActivity receives thirteen members, more than any other injector in this component.
   * SessionRepository is injected only here.
   */
  private final class MapActivitySubcomponentImpl implements UiModule_ContributeMapActivity.MapActivitySubcomponent {
    private MapActivitySubcomponentImpl(MapActivity mapActivity) {
    }

    @Override
    public void inject(MapActivity mapActivity) {
      injectMapActivity(mapActivity);
    }

    private MapActivity injectMapActivity(MapActivity instance) {
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      MapActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      MapActivity_MembersInjector.injectFirebaseRemoteConfig(instance, providesRemoteConfigRepositoryProvider.get());
      MapActivity_MembersInjector.injectLocationManager(instance, providesLocationManagerProvider.get());
      MapActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      MapActivity_MembersInjector.injectSessionRepository(instance, providesSessionRepositoryProvider.get());
      MapActivity_MembersInjector.injectUsersService(instance, providesUserServiceProvider.get());
      MapActivity_MembersInjector.injectWebViewService(instance, providesWebViewServiceProvider.get());
      MapActivity_MembersInjector.injectTripsService(instance, providesTripsServiceProvider.get());
      MapActivity_MembersInjector.injectVehicleService(instance, providesVehicleServiceProvider.get());
      MapActivity_MembersInjector.injectGeoJsonService(instance, providesGeoJsonServiceProvider.get());
      MapActivity_MembersInjector.injectMapConfigurationService(instance, providesMapConfigurationServiceProvider.get());
      MapActivity_MembersInjector.injectLocationServiceTask(instance, providesLocationServiceTaskProvider.get());
      return instance;
    }
  }

  /**
   * UnlockingActivity is the only class here that receives GrowService directly rather than
   * through a service or repository. It also takes ScanService, which no other class receives.
   */
  private final class UnlockingActivitySubcomponentImpl implements UiModule_ContributeUnlockingActivity.UnlockingActivitySubcomponent {
    private UnlockingActivitySubcomponentImpl(UnlockingActivity unlockingActivity) {
    }

    @Override
    public void inject(UnlockingActivity unlockingActivity) {
      injectUnlockingActivity(unlockingActivity);
    }

    private UnlockingActivity injectUnlockingActivity(UnlockingActivity instance) {
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      UnlockingActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      UnlockingActivity_MembersInjector.injectTripsService(instance, providesTripsServiceProvider.get());
      UnlockingActivity_MembersInjector.injectWalletService(instance, providesWalletServiceProvider.get());
      UnlockingActivity_MembersInjector.injectScanService(instance, providesScanServiceProvider.get());
      UnlockingActivity_MembersInjector.injectUsersService(instance, providesUserServiceProvider.get());
      UnlockingActivity_MembersInjector.injectGrowService(instance, providesGrowServiceProvider.get());
      UnlockingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Base-class preferences first, then the shared ViewModelFactory under the injectFactory name,
   * then UsersRepository.
   */
  private final class ReferralActivitySubcomponentImpl implements UiModule_ContributeReferralActivity.ReferralActivitySubcomponent {
    private ReferralActivitySubcomponentImpl(ReferralActivity referralActivity) {
    }

    @Override
    public void inject(ReferralActivity referralActivity) {
      injectReferralActivity(referralActivity);
    }

    private ReferralActivity injectReferralActivity(ReferralActivity instance) {
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      ReferralActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      ReferralActivity_MembersInjector.injectUsersRepository(instance, providesUsersRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * WalletHomeActivity does not go through the base-class injector and receives no
   * ViewModelFactory, only Analytics and WebViewService.
   */
  private final class WalletHomeActivitySubcomponentImpl implements UiModule_ContributeWalletHomeActivity.WalletHomeActivitySubcomponent {
    private WalletHomeActivitySubcomponentImpl(WalletHomeActivity walletHomeActivity) {
    }

    @Override
    public void inject(WalletHomeActivity walletHomeActivity) {
      injectWalletHomeActivity(walletHomeActivity);
    }

    private WalletHomeActivity injectWalletHomeActivity(WalletHomeActivity instance) {
      WalletHomeActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      WalletHomeActivity_MembersInjector.injectWebViewService(instance, providesWebViewServiceProvider.get());
      return instance;
    }
  }

  /**
   * WalletShortcutFragment receives the ViewModelFactory and Analytics, while
   * WalletShortcutFragment2 below receives only the factory.
   */
  private final class WalletShortcutFragmentSubcomponentImpl implements UiModule_ContributeWalletShortcutFragment.WalletShortcutFragmentSubcomponent {
    private WalletShortcutFragmentSubcomponentImpl(WalletShortcutFragment walletShortcutFragment) {
    }

    @Override
    public void inject(WalletShortcutFragment walletShortcutFragment) {
      injectWalletShortcutFragment(walletShortcutFragment);
    }

    private WalletShortcutFragment injectWalletShortcutFragment(WalletShortcutFragment instance) {
      WalletShortcutFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      WalletShortcutFragment_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      return instance;
    }
  }

  private final class WalletShortcutFragment2SubcomponentImpl implements UiModule_ContributeWalletShortcutFragment2.WalletShortcutFragment2Subcomponent {
    private WalletShortcutFragment2SubcomponentImpl(
        WalletShortcutFragment2 walletShortcutFragment2) {
    }

    @Override
    public void inject(WalletShortcutFragment2 walletShortcutFragment2) {
      injectWalletShortcutFragment2(walletShortcutFragment2);
    }

    private WalletShortcutFragment2 injectWalletShortcutFragment2(WalletShortcutFragment2 instance) {
      WalletShortcutFragment2_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Gets four members, including the UserPreferences singleton set directly rather than through a
   * base class.
   */
  private final class WalletHomeFragmentSubcomponentImpl implements UiModule_ContributeWalletHomeFragment.WalletHomeFragmentSubcomponent {
    private WalletHomeFragmentSubcomponentImpl(WalletHomeFragment walletHomeFragment) {
    }

    @Override
    public void inject(WalletHomeFragment walletHomeFragment) {
      injectWalletHomeFragment(walletHomeFragment);
    }

    private WalletHomeFragment injectWalletHomeFragment(WalletHomeFragment instance) {
      WalletHomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      WalletHomeFragment_MembersInjector.injectWebViewService(instance, providesWebViewServiceProvider.get());
      WalletHomeFragment_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      WalletHomeFragment_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Step one adds the remote config singleton to the factory; step two below adds WebViewService
   * and Analytics instead.
   */
  private final class WalletPinFragmentStepOneSubcomponentImpl implements UiModule_ContributeWalletPinFragment.WalletPinFragmentStepOneSubcomponent {
    private WalletPinFragmentStepOneSubcomponentImpl(
        WalletPinFragmentStepOne walletPinFragmentStepOne) {
    }

    @Override
    public void inject(WalletPinFragmentStepOne walletPinFragmentStepOne) {
      injectWalletPinFragmentStepOne(walletPinFragmentStepOne);
    }

    private WalletPinFragmentStepOne injectWalletPinFragmentStepOne(
        WalletPinFragmentStepOne instance) {
      WalletPinFragmentStepOne_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      WalletPinFragmentStepOne_MembersInjector.injectFirebaseRemoteConfig(instance, providesRemoteConfigRepositoryProvider.get());
      return instance;
    }
  }

  private final class WalletPinFragmentStepTwoSubcomponentImpl implements UiModule_ContributeWalletPinFragmentStep2.WalletPinFragmentStepTwoSubcomponent {
    private WalletPinFragmentStepTwoSubcomponentImpl(
        WalletPinFragmentStepTwo walletPinFragmentStepTwo) {
    }

    @Override
    public void inject(WalletPinFragmentStepTwo walletPinFragmentStepTwo) {
      injectWalletPinFragmentStepTwo(walletPinFragmentStepTwo);
    }

    private WalletPinFragmentStepTwo injectWalletPinFragmentStepTwo(
        WalletPinFragmentStepTwo instance) {
      WalletPinFragmentStepTwo_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      WalletPinFragmentStepTwo_MembersInjector.injectWebViewService(instance, providesWebViewServiceProvider.get());
      WalletPinFragmentStepTwo_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * The set, forgot and locked PIN fragments each receive only the ViewModelFactory, so all three
   * reach WalletPinViewModel through the same map.
   */
  private final class WalletPinSetFragmentSubcomponentImpl implements UiModule_ContributeWalletPinSetFragment.WalletPinSetFragmentSubcomponent {
    private WalletPinSetFragmentSubcomponentImpl(WalletPinSetFragment walletPinSetFragment) {
    }

    @Override
    public void inject(WalletPinSetFragment walletPinSetFragment) {
      injectWalletPinSetFragment(walletPinSetFragment);
    }

    private WalletPinSetFragment injectWalletPinSetFragment(WalletPinSetFragment instance) {
      WalletPinSetFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class WalletPinForgotFragmentSubcomponentImpl implements UiModule_ContributeWalletPinForgotFragment.WalletPinForgotFragmentSubcomponent {
    private WalletPinForgotFragmentSubcomponentImpl(
        WalletPinForgotFragment walletPinForgotFragment) {
    }

    @Override
    public void inject(WalletPinForgotFragment walletPinForgotFragment) {
      injectWalletPinForgotFragment(walletPinForgotFragment);
    }

    private WalletPinForgotFragment injectWalletPinForgotFragment(
        WalletPinForgotFragment instance) {
      WalletPinForgotFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class WalletPinLockedFragmentSubcomponentImpl implements UiModule_ContributeWalletPinLockedFragment.WalletPinLockedFragmentSubcomponent {
    private WalletPinLockedFragmentSubcomponentImpl(
        WalletPinLockedFragment walletPinLockedFragment) {
    }

    @Override
    public void inject(WalletPinLockedFragment walletPinLockedFragment) {
      injectWalletPinLockedFragment(walletPinLockedFragment);
    }

    private WalletPinLockedFragment injectWalletPinLockedFragment(
        WalletPinLockedFragment instance) {
      WalletPinLockedFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Like WalletHomeActivity, it skips the base-class injector and takes only Analytics and
   * WebViewService.
   */
  private final class WalletPinActivitySubcomponentImpl implements UiModule_ContributeWalletPinActivity.WalletPinActivitySubcomponent {
    private WalletPinActivitySubcomponentImpl(WalletPinActivity walletPinActivity) {
    }

    @Override
    public void inject(WalletPinActivity walletPinActivity) {
      injectWalletPinActivity(walletPinActivity);
    }

    private WalletPinActivity injectWalletPinActivity(WalletPinActivity instance) {
      WalletPinActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      WalletPinActivity_MembersInjector.injectWebViewService(instance, providesWebViewServiceProvider.get());
      return instance;
    }
  }

  /**
   * Phone, CodeValidation and DocumentValidation fragments each receive the shared
   * ViewModelFactory through an injectFactory method.
   */
  private final class PhoneFragmentSubcomponentImpl implements UiModule_ContributePhoneFragment.PhoneFragmentSubcomponent {
    private PhoneFragmentSubcomponentImpl(PhoneFragment phoneFragment) {
    }

    @Override
    public void inject(PhoneFragment phoneFragment) {
      injectPhoneFragment(phoneFragment);
    }

    private PhoneFragment injectPhoneFragment(PhoneFragment instance) {
      PhoneFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class CodeValidationFragmentSubcomponentImpl implements UiModule_ContributeCodeValidationFragment.CodeValidationFragmentSubcomponent {
    private CodeValidationFragmentSubcomponentImpl(CodeValidationFragment codeValidationFragment) {
    }

    @Override
    public void inject(CodeValidationFragment codeValidationFragment) {
      injectCodeValidationFragment(codeValidationFragment);
    }

    private CodeValidationFragment injectCodeValidationFragment(CodeValidationFragment instance) {
      CodeValidationFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DocumentValidationFragmentSubcomponentImpl implements UiModule_ContributeDocumentValidationFragment.DocumentValidationFragmentSubcomponent {
    private DocumentValidationFragmentSubcomponentImpl(
        DocumentValidationFragment documentValidationFragment) {
    }

    @Override
    public void inject(DocumentValidationFragment documentValidationFragment) {
      injectDocumentValidationFragment(documentValidationFragment);
    }

    private DocumentValidationFragment injectDocumentValidationFragment(
        DocumentValidationFragment instance) {
      DocumentValidationFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Base-class preferences first, then Analytics, WebViewService and UsersService, all cached
   * instances.
   */
  private final class WebViewActivitySubcomponentImpl implements UiModule_ContributeWebViewActivity.WebViewActivitySubcomponent {
    private WebViewActivitySubcomponentImpl(WebViewActivity webViewActivity) {
    }

    @Override
    public void inject(WebViewActivity webViewActivity) {
      injectWebViewActivity(webViewActivity);
    }

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      WebViewActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      WebViewActivity_MembersInjector.injectWebViewService(instance, providesWebViewServiceProvider.get());
      WebViewActivity_MembersInjector.injectUsersService(instance, providesUserServiceProvider.get());
      return instance;
    }
  }

  /**
   * The worker receives the same TripsService singleton as the activities, so trip state kept
   * there is shared with the screens.
   */
  private final class CurrentTripWorkerSubcomponentImpl implements UiModule_ContributeCurrentTripWorker.CurrentTripWorkerSubcomponent {
    private CurrentTripWorkerSubcomponentImpl(CurrentTripWorker currentTripWorker) {
    }

    @Override
    public void inject(CurrentTripWorker currentTripWorker) {
      injectCurrentTripWorker(currentTripWorker);
    }

    private CurrentTripWorker injectCurrentTripWorker(CurrentTripWorker instance) {
      CurrentTripWorker_MembersInjector.injectTripService(instance, providesTripsServiceProvider.get());
      return instance;
    }
  }

  /**
   * ReceiptService, UsersService and Analytics here are the same objects that
   * NetworkChangedReceiver and ReceiptsHistoryActivity use.
   */
  private final class ReceiptBackgroundTaskSubcomponentImpl implements UiModule_ContributeReceiptBackgroundTask.ReceiptBackgroundTaskSubcomponent {
    private ReceiptBackgroundTaskSubcomponentImpl(ReceiptBackgroundTask receiptBackgroundTask) {
    }

    @Override
    public void inject(ReceiptBackgroundTask receiptBackgroundTask) {
      injectReceiptBackgroundTask(receiptBackgroundTask);
    }

    private ReceiptBackgroundTask injectReceiptBackgroundTask(ReceiptBackgroundTask instance) {
      ReceiptBackgroundTask_MembersInjector.injectReceiptService(instance, providesReceiptServiceProvider.get());
      ReceiptBackgroundTask_MembersInjector.injectUsersService(instance, providesUserServiceProvider.get());
      ReceiptBackgroundTask_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Receives the single LocationServiceTask, the one YellowBackgroundService and the activities
   * also hold.
   */
  private final class UpdateCurrentTripPositionTaskSubcomponentImpl implements UiModule_ContributeUpdateCurrentTripPositionTask.UpdateCurrentTripPositionTaskSubcomponent {
    private UpdateCurrentTripPositionTaskSubcomponentImpl(
        UpdateCurrentTripPositionTask updateCurrentTripPositionTask) {
    }

    @Override
    public void inject(UpdateCurrentTripPositionTask updateCurrentTripPositionTask) {
      injectUpdateCurrentTripPositionTask(updateCurrentTripPositionTask);
    }

    private UpdateCurrentTripPositionTask injectUpdateCurrentTripPositionTask(
        UpdateCurrentTripPositionTask instance) {
      UpdateCurrentTripPositionTask_MembersInjector.injectLocationServiceTask(instance, providesLocationServiceTaskProvider.get());
      return instance;
    }
  }

  /**
   * NetworkChangedReceiver receives only ReceiptService, shared with the receipt task and history
   * screen.
   */
  private final class NetworkChangedReceiverSubcomponentImpl implements UiModule_ContributeNetworkChangedReceiver.NetworkChangedReceiverSubcomponent {
    private NetworkChangedReceiverSubcomponentImpl(NetworkChangedReceiver networkChangedReceiver) {
    }

    @Override
    public void inject(NetworkChangedReceiver networkChangedReceiver) {
      injectNetworkChangedReceiver(networkChangedReceiver);
    }

    private NetworkChangedReceiver injectNetworkChangedReceiver(NetworkChangedReceiver instance) {
      NetworkChangedReceiver_MembersInjector.injectReceiptService(instance, providesReceiptServiceProvider.get());
      return instance;
    }
  }

  /**
   * Both barcode readers set the base-class preferences, then Analytics and the shared
   * LocationServiceTask.
   */
  private final class BarcodeQRReaderActivitySubcomponentImpl implements UiModule_ContributeBarcodeQRReaderActivity.BarcodeQRReaderActivitySubcomponent {
    private BarcodeQRReaderActivitySubcomponentImpl(
        BarcodeQRReaderActivity barcodeQRReaderActivity) {
    }

    @Override
    public void inject(BarcodeQRReaderActivity barcodeQRReaderActivity) {
      injectBarcodeQRReaderActivity(barcodeQRReaderActivity);
    }

    private BarcodeQRReaderActivity injectBarcodeQRReaderActivity(BarcodeQRReaderActivity instance) {
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      BarcodeQRReaderActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      BarcodeQRReaderActivity_MembersInjector.injectLocationServiceTask(instance, providesLocationServiceTaskProvider.get());
      return instance;
    }
  }

  private final class BarcodeReaderActivitySubcomponentImpl implements UiModule_ContributeBarcodeReaderActivity.BarcodeReaderActivitySubcomponent {
    private BarcodeReaderActivitySubcomponentImpl(BarcodeReaderActivity barcodeReaderActivity) {
    }

    @Override
    public void inject(BarcodeReaderActivity barcodeReaderActivity) {
      injectBarcodeReaderActivity(barcodeReaderActivity);
    }

    private BarcodeReaderActivity injectBarcodeReaderActivity(BarcodeReaderActivity instance) {
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      BarcodeReaderActivity_MembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      BarcodeReaderActivity_MembersInjector.injectLocationServiceTask(instance, providesLocationServiceTaskProvider.get());
      return instance;
    }
  }

  /**
   * Base-class preferences, then the shared ReceiptService and UsersService.
   */
  private final class ReceiptsHistoryActivitySubcomponentImpl implements UiModule_ContributeReceiptsHistoryActivity.ReceiptsHistoryActivitySubcomponent {
    private ReceiptsHistoryActivitySubcomponentImpl(
        ReceiptsHistoryActivity receiptsHistoryActivity) {
    }

    @Override
    public void inject(ReceiptsHistoryActivity receiptsHistoryActivity) {
      injectReceiptsHistoryActivity(receiptsHistoryActivity);
    }

    private ReceiptsHistoryActivity injectReceiptsHistoryActivity(
        ReceiptsHistoryActivity instance) {
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      ReceiptsHistoryActivity_MembersInjector.injectReceiptService(instance, providesReceiptServiceProvider.get());
      ReceiptsHistoryActivity_MembersInjector.injectUsersService(instance, providesUserServiceProvider.get());
      return instance;
    }
  }

  /**
   * The drawer fragment gets UsersService and WalletService, the same WalletService that
   * UnlockingActivity and WalletShortcutViewModel use.
   */
  private final class NavigationDrawerFragmentSubcomponentImpl implements UiModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent {
    private NavigationDrawerFragmentSubcomponentImpl(
        NavigationDrawerFragment navigationDrawerFragment) {
    }

    @Override
    public void inject(NavigationDrawerFragment navigationDrawerFragment) {
      injectNavigationDrawerFragment(navigationDrawerFragment);
    }

    private NavigationDrawerFragment injectNavigationDrawerFragment(
        NavigationDrawerFragment instance) {
      NavigationDrawerFragment_MembersInjector.injectUsersService(instance, providesUserServiceProvider.get());
      NavigationDrawerFragment_MembersInjector.injectWalletService(instance, providesWalletServiceProvider.get());
      return instance;
    }
  }

  /**
   * AskRides and RidesResponse fragments receive only the ViewModelFactory and reach their
   * ViewModels through its map.
   */
  private final class AskRidesFragmentSubcomponentImpl implements UiModule_ContributeAskRidesFragment.AskRidesFragmentSubcomponent {
    private AskRidesFragmentSubcomponentImpl(AskRidesFragment askRidesFragment) {
    }

    @Override
    public void inject(AskRidesFragment askRidesFragment) {
      injectAskRidesFragment(askRidesFragment);
    }

    private AskRidesFragment injectAskRidesFragment(AskRidesFragment instance) {
      AskRidesFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class RidesResponseFragmentSubcomponentImpl implements UiModule_ContributeRidesResponseFragment.RidesResponseFragmentSubcomponent {
    private RidesResponseFragmentSubcomponentImpl(RidesResponseFragment ridesResponseFragment) {
    }

    @Override
    public void inject(RidesResponseFragment ridesResponseFragment) {
      injectRidesResponseFragment(ridesResponseFragment);
    }

    private RidesResponseFragment injectRidesResponseFragment(RidesResponseFragment instance) {
      RidesResponseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * BrandMigrationWallActivity receives only UsersService and does not go through the base-class
   * injector.
   */
  private final class BrandMigrationWallActivitySubcomponentImpl implements UiModule_ContributeBrandMigrationWallActivity.BrandMigrationWallActivitySubcomponent {
    private BrandMigrationWallActivitySubcomponentImpl(
        BrandMigrationWallActivity brandMigrationWallActivity) {
    }

    @Override
    public void inject(BrandMigrationWallActivity brandMigrationWallActivity) {
      injectBrandMigrationWallActivity(brandMigrationWallActivity);
    }

    private BrandMigrationWallActivity injectBrandMigrationWallActivity(
        BrandMigrationWallActivity instance) {
      BrandMigrationWallActivity_MembersInjector.injectUsersService(instance, providesUserServiceProvider.get());
      return instance;
    }
  }

  /**
   * SpeedManagementActivity gets only the base-class UserPreferences. No subclass members are set.
   */
  private final class SpeedManagementActivitySubcomponentImpl implements UiModule_ContributeSpeedManagementActivity.SpeedManagementActivitySubcomponent {
    private SpeedManagementActivitySubcomponentImpl(
        SpeedManagementActivity speedManagementActivity) {
    }

    @Override
    public void inject(SpeedManagementActivity speedManagementActivity) {
      injectSpeedManagementActivity(speedManagementActivity);
    }

    private SpeedManagementActivity injectSpeedManagementActivity(
        SpeedManagementActivity instance) {
      BaseActivity_MembersInjector.injectUserPreferences(instance, providesUserPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Collects the two required inputs. Calling a setter again replaces the earlier value, and build
   * may be called more than once, each time producing an independent component with its own
   * singletons.
   */
  private static final class Builder implements GrowApplicationComponent.Builder {
    /**
     * The only module supplied from outside; the other seven modules are created inside build.
     */
    private GrowRemoteModule growRemoteModule;

    private Application application;

    @Override
    public DaggerGrowApplicationComponent.Builder addGrowRemoteModule(
        GrowRemoteModule growRemoteModuleParam) {
      // A null module fails here at once with NullPointerException, rather than later in build.
      this.growRemoteModule = Preconditions.checkNotNull(growRemoteModuleParam);
      return this;
    }

    @Override
    public DaggerGrowApplicationComponent.Builder application(Application applicationParam) {
      // A null Application is rejected immediately by checkNotNull.
      this.application = Preconditions.checkNotNull(applicationParam);
      return this;
    }

    /**
     * Verifies both inputs, then constructs the component, which fills all provider fields before
     * returning.
     */
    @Override
    public GrowApplicationComponent build() {
      // checkBuilderRequirement throws IllegalStateException when a value was never set.
      // Application is checked first, so if both are missing the error names Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(growRemoteModule, GrowRemoteModule.class);
      // Each build creates new AndroidDataModule, GrowDataModule, ServiceModule, AnalyticsModule,
      // RepositoryModule, PermissionsModule and LocationModule objects with no arguments. Only
      // GrowRemoteModule and the Application come from the caller.
      return new DaggerGrowApplicationComponent(new AndroidDataModule(), growRemoteModule, new GrowDataModule(), new ServiceModule(), new AnalyticsModule(), new RepositoryModule(), new PermissionsModule(), new LocationModule(), application);
    }
  }
}
