/*
 * Gives WalletPinSetFragment an injector. Its class key maps to this subcomponent's factory, and
 * each injection creates a fresh subcomponent for that fragment instance.
 */
package br.com.caldador.di.module;

import com.selrabex.pay.pin.WalletPinSetFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWalletPinSetFragment.WalletPinSetFragmentSubcomponent.class)
public abstract class UiModule_ContributeWalletPinSetFragment {
  /**
   * Private, because the class is only read for its annotations and never constructed.
   */
  private UiModule_ContributeWalletPinSetFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WalletPinSetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletPinSetFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface WalletPinSetFragmentSubcomponent extends AndroidInjector<WalletPinSetFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletPinSetFragment> {}
  }
}
