/*
 * Registers WalletShortcutFragment for dagger.android injection. The fragment's class is the map
 * key, and this subcomponent's factory is the value the dispatching injector calls to fill the
 * fragment's @Inject members.
 */
package br.com.caldador.di.module;

import com.selrabex.pay.walletshortcut.WalletShortcutFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWalletShortcutFragment.WalletShortcutFragmentSubcomponent.class)
public abstract class UiModule_ContributeWalletShortcutFragment {
  private UiModule_ContributeWalletShortcutFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WalletShortcutFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletShortcutFragmentSubcomponent.Factory factory);

  /**
   * create binds the instance it receives, so WalletShortcutFragment itself can be injected into
   * its own dependencies.
   */
  @Subcomponent
  public interface WalletShortcutFragmentSubcomponent extends AndroidInjector<WalletShortcutFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletShortcutFragment> {}
  }
}
