/*
 * Adds an injector factory for NetworkChangedReceiver to the dagger.android map keyed by class, so
 * the receiver can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import br.com.caldador.workers.network.NetworkChangedReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeNetworkChangedReceiver.NetworkChangedReceiverSubcomponent.class)
public abstract class UiModule_ContributeNetworkChangedReceiver {
  private UiModule_ContributeNetworkChangedReceiver() {}

  @Binds
  @IntoMap
  @ClassKey(NetworkChangedReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NetworkChangedReceiverSubcomponent.Factory factory);

  @Subcomponent
  public interface NetworkChangedReceiverSubcomponent extends AndroidInjector<NetworkChangedReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkChangedReceiver> {}
  }
}
