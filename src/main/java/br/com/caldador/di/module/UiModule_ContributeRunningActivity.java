/*
 * Adds an injector factory for RunningActivity to the dagger.android map keyed by class, so the
 * activity can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import br.com.caldador.ui.activities.RunningActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeRunningActivity.RunningActivitySubcomponent.class)
public abstract class UiModule_ContributeRunningActivity {
  private UiModule_ContributeRunningActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RunningActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RunningActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface RunningActivitySubcomponent extends AndroidInjector<RunningActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RunningActivity> {}
  }
}
