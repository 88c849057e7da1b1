/*
 * Adds an injector factory for WalletHomeFragment to the dagger.android map keyed by class, so the
 * fragment can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import com.selrabex.pay.home.WalletHomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWalletHomeFragment.WalletHomeFragmentSubcomponent.class)
public abstract class UiModule_ContributeWalletHomeFragment {
  private UiModule_ContributeWalletHomeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WalletHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletHomeFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface WalletHomeFragmentSubcomponent extends AndroidInjector<WalletHomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletHomeFragment> {}
  }
}
