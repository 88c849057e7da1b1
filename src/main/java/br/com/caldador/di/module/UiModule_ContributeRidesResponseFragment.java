/*
 * Adds an injector factory for RidesResponseFragment to the dagger.android map keyed by class, so
 * the fragment can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import com.selrabex.speedmanagement.RidesResponseFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeRidesResponseFragment.RidesResponseFragmentSubcomponent.class)
public abstract class UiModule_ContributeRidesResponseFragment {
  private UiModule_ContributeRidesResponseFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RidesResponseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RidesResponseFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface RidesResponseFragmentSubcomponent extends AndroidInjector<RidesResponseFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RidesResponseFragment> {}
  }
}
