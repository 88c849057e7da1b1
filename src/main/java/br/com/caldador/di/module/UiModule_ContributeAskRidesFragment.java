/*
 * Registers how AskRidesFragment instances get their injections. The module declares a
 * subcomponent for that fragment and places the subcomponent's factory in an injector map keyed by
 * the fragment class. dagger.android then uses that map to find the injector for each fragment
 * instance.
 */
package br.com.caldador.di.module;

import com.selrabex.speedmanagement.AskRidesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeAskRidesFragment.AskRidesFragmentSubcomponent.class)
public abstract class UiModule_ContributeAskRidesFragment {

  /**
   * The private constructor blocks instantiation, and the abstract binding needs no module
   * instance.
   */
  private UiModule_ContributeAskRidesFragment() {}

  /**
   * Contributes to a map keyed by class, so a second binding with the same key makes the graph
   * fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(AskRidesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AskRidesFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface AskRidesFragmentSubcomponent extends AndroidInjector<AskRidesFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AskRidesFragment> {}
  }
}
