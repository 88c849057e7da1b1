/*
 * Registers WalletShortcutFragment2 with dagger.android. Its class keys this subcomponent's
 * factory in the injector map, and that factory is looked up each time an instance is injected.
 */
package br.com.caldador.di.module;

import com.selrabex.pay.walletshortcut.WalletShortcutFragment2;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWalletShortcutFragment2.WalletShortcutFragment2Subcomponent.class)
public abstract class UiModule_ContributeWalletShortcutFragment2 {
  private UiModule_ContributeWalletShortcutFragment2() {}

  /**
   * This key differs from WalletShortcutFragment's, so the two fragments get separate factories
   * and separate injectors.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletShortcutFragment2.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletShortcutFragment2Subcomponent.Factory factory);

  @Subcomponent
  public interface WalletShortcutFragment2Subcomponent extends AndroidInjector<WalletShortcutFragment2> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletShortcutFragment2> {}
  }
}
