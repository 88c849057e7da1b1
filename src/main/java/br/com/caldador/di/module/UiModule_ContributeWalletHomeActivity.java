/*
 * Adds an injector factory for WalletHomeActivity to the dagger.android map keyed by class, so the
 * activity can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import com.selrabex.pay.home.WalletHomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWalletHomeActivity.WalletHomeActivitySubcomponent.class)
public abstract class UiModule_ContributeWalletHomeActivity {
  private UiModule_ContributeWalletHomeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WalletHomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletHomeActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface WalletHomeActivitySubcomponent extends AndroidInjector<WalletHomeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletHomeActivity> {}
  }
}
