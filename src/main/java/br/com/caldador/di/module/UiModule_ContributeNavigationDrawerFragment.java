/*
 * Adds an injector factory for NavigationDrawerFragment to the dagger.android map keyed by class,
 * so the fragment can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import br.com.caldador.ui.activities.fragments.NavigationDrawerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.class)
public abstract class UiModule_ContributeNavigationDrawerFragment {
  private UiModule_ContributeNavigationDrawerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(NavigationDrawerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NavigationDrawerFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface NavigationDrawerFragmentSubcomponent extends AndroidInjector<NavigationDrawerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NavigationDrawerFragment> {}
  }
}
