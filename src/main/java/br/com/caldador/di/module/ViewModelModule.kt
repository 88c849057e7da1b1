/*
 * Registers Dagger bindings that expose a ViewModelProvider.Factory and a map of ViewModel
 * instances keyed by class. Each @Binds @IntoMap method adds one map entry: the key is the class
 * named in its @ViewModelKey, and the value is the concrete ViewModel that Dagger builds through
 * its own injectable constructor. The module holds no state and runs nothing itself. Dagger reads
 * these declarations when it generates the component.
 */
package br.com.caldador.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.caldador.application.session.SplashLoginViewModel
import br.com.caldador.ui.viewmodels.CouponsViewModel
import br.com.caldador.ui.viewmodels.RedeemCouponViewModel
import com.selrabex.home.HomeMapViewModel
import com.selrabex.parking.WhereToParkViewModel
import com.selrabex.pay.WalletAutoRefillViewModel
import com.selrabex.pay.home.WalletHomeViewModel
import com.selrabex.pay.pin.WalletPinViewModel
import com.selrabex.pay.walletshortcut.WalletShortcutViewModel
import com.selrabex.poi.PointsOfInterestViewModel
import com.selrabex.referrals.ReferralsViewModel
import com.selrabex.register.CodeValidationViewModel
import com.selrabex.register.CountryCodeListViewModel
import com.selrabex.register.PhoneViewModel
import com.selrabex.speedmanagement.AskRidesViewModel
import com.selrabex.speedmanagement.RidesResponseViewModel
import com.selrabex.viewmodel.ViewModelFactory
import com.selrabex.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * Any request for ViewModelProvider.Factory is served by the injected ViewModelFactory. The
     * parameter type must be assignable to the return type, or Dagger rejects the binding at
     * compile time.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(SplashLoginViewModel::class)
    abstract fun bindSplashLoginViewModel(viewModel: SplashLoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PointsOfInterestViewModel::class)
    abstract fun bindPointsOfInterestViewModel(viewModel: PointsOfInterestViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReferralsViewModel::class)
    abstract fun bindReferralsViewModel(viewModel: ReferralsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RedeemCouponViewModel::class)
    abstract fun bindRedeemCouponViewModel(viewModel: RedeemCouponViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PhoneViewModel::class)
    abstract fun bindPhoneViewModel(viewModel: PhoneViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CodeValidationViewModel::class)
    abstract fun bindCodeValidationViewModel(viewModel: CodeValidationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CouponsViewModel::class)
    abstract fun bindCouponsViewModel(viewModel: CouponsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AskRidesViewModel::class)
    abstract fun bindAskRidesViewModel(viewModel: AskRidesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RidesResponseViewModel::class)
    abstract fun bindRidesResponseViewModel(viewModel: RidesResponseViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WalletShortcutViewModel::class)
    abstract fun bindWalletShortcutViewModel(viewModel: WalletShortcutViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CountryCodeListViewModel::class)
    abstract fun bindCountryCodeListViewModel(viewModel: CountryCodeListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WalletHomeViewModel::class)
    abstract fun bindWalletHomeViewModel(viewModel: WalletHomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WalletPinViewModel::class)
    abstract fun bindWalletPinViewModel(viewModel: WalletPinViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WalletAutoRefillViewModel::class)
    abstract fun bindWalletAutoRefillViewModel(viewModel: WalletAutoRefillViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WhereToParkViewModel::class)
    abstract fun bindWhereToParkViewModel(viewModel: WhereToParkViewModel): ViewModel

    /**
     * As in every entry above, the key and the parameter are the same class, so a lookup by
     * HomeMapViewModel::class yields a HomeMapViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeMapViewModel::class)
    abstract fun bindHomeMapViewModel(viewModel: HomeMapViewModel): ViewModel
}
