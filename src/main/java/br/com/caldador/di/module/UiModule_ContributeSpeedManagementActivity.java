/*
 * Adds an injector factory for SpeedManagementActivity to the dagger.android map keyed by class,
 * so the activity can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import com.selrabex.speedmanagement.SpeedManagementActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeSpeedManagementActivity.SpeedManagementActivitySubcomponent.class)
public abstract class UiModule_ContributeSpeedManagementActivity {
  private UiModule_ContributeSpeedManagementActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SpeedManagementActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedManagementActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface SpeedManagementActivitySubcomponent extends AndroidInjector<SpeedManagementActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpeedManagementActivity> {}
  }
}
