/*
 * Registers each listed type with dagger.android so that it can be field-injected from the root
 * component. For every @ContributesAndroidInjector method, Dagger generates a subcomponent and
 * puts its factory in a map keyed by the exact returned class. AndroidSupportInjectionModule
 * exposes that map, and when a class asks to be injected at runtime it is looked up there. Method
 * bodies, names and call sites are never used; only the return types matter. The generated
 * subcomponents see every binding of the parent, including the @Singleton ones.
 */
package br.com.caldador.di.module

import br.com.caldador.service.firebase.MessagingService
import br.com.caldador.ui.activities.CouponsActivity
import br.com.caldador.ui.activities.LoginActivity
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.NewReceiptActivity
import br.com.caldador.ui.activities.ReceiptsHistoryActivity
import br.com.caldador.ui.activities.RunningActivity
import br.com.caldador.ui.activities.SplashLoginActivity
import br.com.caldador.ui.activities.SplashScreenActivity
import br.com.caldador.ui.activities.UnlockingActivity
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.barcode.BarcodeQRReaderActivity
import br.com.caldador.ui.activities.barcode.BarcodeReaderActivity
import br.com.caldador.ui.activities.fragments.NavigationDrawerFragment
import br.com.caldador.workers.network.NetworkChangedReceiver
import br.com.caldador.workers.trip.CurrentTripWorker
import br.com.caldador.workers.trip.task.ReceiptBackgroundTask
import br.com.caldador.workers.trip.task.UpdateCurrentTripPositionTask

import com.selrabex.brandmigration.BrandMigrationWallActivity
import com.selrabex.parking.WhereToParkActivity
import com.selrabex.pay.home.WalletHomeActivity
import com.selrabex.pay.home.WalletHomeFragment
import com.selrabex.pay.pin.WalletPinActivity
import com.selrabex.pay.pin.WalletPinForgotFragment
import com.selrabex.pay.pin.WalletPinFragmentStepOne
import com.selrabex.pay.pin.WalletPinFragmentStepTwo
import com.selrabex.pay.pin.WalletPinLockedFragment
import com.selrabex.pay.pin.WalletPinSetFragment
import com.selrabex.pay.walletshortcut.WalletShortcutFragment
import com.selrabex.pay.walletshortcut.WalletShortcutFragment2
import com.selrabex.referrals.ReferralActivity
import com.selrabex.register.CodeValidationFragment
import com.selrabex.register.CountryCodeListActivity
import com.selrabex.register.DocumentValidationFragment
import com.selrabex.register.PhoneFragment
import com.selrabex.register.RegisterActivity
import com.selrabex.speedmanagement.AskRidesFragment
import com.selrabex.speedmanagement.RidesResponseFragment
import com.selrabex.speedmanagement.SpeedManagementActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * A class missing from this list still compiles. It fails only at runtime, when it asks to be
 * injected, with an IllegalArgumentException saying that no injector factory is bound for it.
 */
@Module
abstract class UiModule {

    /**
     * Each entry must return a concrete class with no type parameters. Listing the same class
     * twice causes a duplicate map key error at compile time.
     */
    @ContributesAndroidInjector
    abstract fun contributeBarcodeReaderActivity(): BarcodeReaderActivity

    @ContributesAndroidInjector
    abstract fun contributeBarcodeQRReaderActivity(): BarcodeQRReaderActivity

    @ContributesAndroidInjector
    abstract fun contributeCouponsActivity(): CouponsActivity

    @ContributesAndroidInjector
    abstract fun contributeMapActivity(): MapActivity

    @ContributesAndroidInjector
    abstract fun contributeNavigationDrawerFragment(): NavigationDrawerFragment

    @ContributesAndroidInjector
    abstract fun contributeNewReceiptActivity(): NewReceiptActivity

    @ContributesAndroidInjector
    abstract fun contributeReceiptsHistoryActivity(): ReceiptsHistoryActivity

    @ContributesAndroidInjector
    abstract fun contributeRunningActivity(): RunningActivity

    @ContributesAndroidInjector
    abstract fun contributeUnlockingActivity(): UnlockingActivity

    @ContributesAndroidInjector
    abstract fun contributeSplashLoginActivity(): SplashLoginActivity

    @ContributesAndroidInjector
    abstract fun contributeLoginActivity(): LoginActivity

    @ContributesAndroidInjector
    abstract fun contributeSplashScreenActivity(): SplashScreenActivity

    @ContributesAndroidInjector
    abstract fun contributeWebViewActivity(): WebViewActivity

    /**
     * This method is named like a provider, but dagger.android reads only its return type, so it
     * registers MessagingService just like the other entries.
     */
    @ContributesAndroidInjector
    abstract fun providesMessagingService(): MessagingService

    @ContributesAndroidInjector
    abstract fun contributeWhereToParkActivity(): WhereToParkActivity

    /**
     * Entries are not limited to screens. These trip and network types are keyed the same way and
     * are resolved through the same map when they request injection.
     */
    @ContributesAndroidInjector
    abstract fun contributeCurrentTripWorker(): CurrentTripWorker

    @ContributesAndroidInjector
    abstract fun contributeNetworkChangedReceiver(): NetworkChangedReceiver

    @ContributesAndroidInjector
    abstract fun contributeWalletHomeActivity(): WalletHomeActivity

    @ContributesAndroidInjector
    abstract fun contributeWalletHomeFragment(): WalletHomeFragment

    /**
     * WalletShortcutFragment and WalletShortcutFragment2 need separate entries because the map key
     * is the exact class. One type's injector never covers another type, not even a subclass.
     */
    @ContributesAndroidInjector
    abstract fun contributeWalletShortcutFragment(): WalletShortcutFragment

    @ContributesAndroidInjector
    abstract fun contributeWalletShortcutFragment2(): WalletShortcutFragment2

    @ContributesAndroidInjector
    abstract fun contributeWalletPinActivity(): WalletPinActivity

    /**
     * For the same reason, the pin flow registers each fragment separately, and a new step
     * fragment needs its own entry before it can be injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeWalletPinFragment(): WalletPinFragmentStepOne

    @ContributesAndroidInjector
    abstract fun contributeWalletPinFragmentStep2(): WalletPinFragmentStepTwo

    @ContributesAndroidInjector
    abstract fun contributeWalletPinSetFragment(): WalletPinSetFragment

    @ContributesAndroidInjector
    abstract fun contributeWalletPinLockedFragment(): WalletPinLockedFragment

    @ContributesAndroidInjector
    abstract fun contributeWalletPinForgotFragment(): WalletPinForgotFragment

    @ContributesAndroidInjector
    abstract fun contributeReferralActivity(): ReferralActivity

    @ContributesAndroidInjector
    abstract fun contributeRegisterActivity(): RegisterActivity

    @ContributesAndroidInjector
    abstract fun contributeCountryCodeListActivity(): CountryCodeListActivity

    @ContributesAndroidInjector
    abstract fun contributePhoneFragment(): PhoneFragment

    @ContributesAndroidInjector
    abstract fun contributeCodeValidationFragment(): CodeValidationFragment

    @ContributesAndroidInjector
    abstract fun contributeReceiptBackgroundTask(): ReceiptBackgroundTask

    @ContributesAndroidInjector
    abstract fun contributeDocumentValidationFragment(): DocumentValidationFragment

    @ContributesAndroidInjector
    abstract fun contributeUpdateCurrentTripPositionTask(): UpdateCurrentTripPositionTask

    @ContributesAndroidInjector
    abstract fun contributeSpeedManagementActivity(): SpeedManagementActivity

    @ContributesAndroidInjector
    abstract fun contributeAskRidesFragment(): AskRidesFragment

    @ContributesAndroidInjector
    abstract fun contributeRidesResponseFragment(): RidesResponseFragment

    @ContributesAndroidInjector
    abstract fun contributeBrandMigrationWallActivity(): BrandMigrationWallActivity

}
