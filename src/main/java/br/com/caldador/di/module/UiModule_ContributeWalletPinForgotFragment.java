/*
 * Registers an injector for WalletPinForgotFragment with dagger.android. The binding puts this
 * subcomponent's factory into a map keyed by the fragment's class, and the dispatching injector
 * looks that factory up to inject each instance.
 */
package br.com.caldador.di.module;

import com.selrabex.pay.pin.WalletPinForgotFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWalletPinForgotFragment.WalletPinForgotFragmentSubcomponent.class)
public abstract class UiModule_ContributeWalletPinForgotFragment {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private UiModule_ContributeWalletPinForgotFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WalletPinForgotFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletPinForgotFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface WalletPinForgotFragmentSubcomponent extends AndroidInjector<WalletPinForgotFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletPinForgotFragment> {}
  }
}
