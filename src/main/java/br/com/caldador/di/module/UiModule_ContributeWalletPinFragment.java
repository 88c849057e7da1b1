/*
 * Lets dagger.android inject WalletPinFragmentStepOne. The subcomponent's factory goes into the
 * multibound map under the fragment's class, so the dispatching injector finds it when that
 * fragment asks to be injected.
 */
package br.com.caldador.di.module;

import com.selrabex.pay.pin.WalletPinFragmentStepOne;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWalletPinFragment.WalletPinFragmentStepOneSubcomponent.class)
public abstract class UiModule_ContributeWalletPinFragment {
  private UiModule_ContributeWalletPinFragment() {}

  /**
   * A second contribution under the same class key fails the Dagger build as a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletPinFragmentStepOne.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletPinFragmentStepOneSubcomponent.Factory factory);

  @Subcomponent
  public interface WalletPinFragmentStepOneSubcomponent extends AndroidInjector<WalletPinFragmentStepOne> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletPinFragmentStepOne> {}
  }
}
