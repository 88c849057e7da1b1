/*
 * Wires WalletPinLockedFragment into dagger.android's class-keyed injector map. The entry exists
 * only once this module is installed in a component, or in a module that component includes.
 */
package br.com.caldador.di.module;

import com.selrabex.pay.pin.WalletPinLockedFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWalletPinLockedFragment.WalletPinLockedFragmentSubcomponent.class)
public abstract class UiModule_ContributeWalletPinLockedFragment {
  private UiModule_ContributeWalletPinLockedFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WalletPinLockedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletPinLockedFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface WalletPinLockedFragmentSubcomponent extends AndroidInjector<WalletPinLockedFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletPinLockedFragment> {}
  }
}
