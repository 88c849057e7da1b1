/*
 * Adds an injector factory for WalletPinActivity to the dagger.android map keyed by class, so the
 * activity can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import com.selrabex.pay.pin.WalletPinActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWalletPinActivity.WalletPinActivitySubcomponent.class)
public abstract class UiModule_ContributeWalletPinActivity {
  private UiModule_ContributeWalletPinActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WalletPinActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletPinActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface WalletPinActivitySubcomponent extends AndroidInjector<WalletPinActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletPinActivity> {}
  }
}
