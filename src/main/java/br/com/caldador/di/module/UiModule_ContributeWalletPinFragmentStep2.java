/*
 * Adds WalletPinFragmentStepTwo to the injector map. The key is the fragment's class and the value
 * is this subcomponent's factory, which builds an injector around the given instance and fills its
 * @Inject members.
 */
package br.com.caldador.di.module;

import com.selrabex.pay.pin.WalletPinFragmentStepTwo;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWalletPinFragmentStep2.WalletPinFragmentStepTwoSubcomponent.class)
public abstract class UiModule_ContributeWalletPinFragmentStep2 {
  private UiModule_ContributeWalletPinFragmentStep2() {}

  @Binds
  @IntoMap
  @ClassKey(WalletPinFragmentStepTwo.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletPinFragmentStepTwoSubcomponent.Factory factory);

  /**
   * It has no modules of its own, so it sees only the parent's bindings and the instance passed to
   * create.
   */
  @Subcomponent
  public interface WalletPinFragmentStepTwoSubcomponent extends AndroidInjector<WalletPinFragmentStepTwo> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletPinFragmentStepTwo> {}
  }
}
