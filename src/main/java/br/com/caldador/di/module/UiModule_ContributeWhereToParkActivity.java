/*
 * Lets dagger.android inject WhereToParkActivity. The activity's class keys this subcomponent's
 * factory in the injector map, and each injection builds a subcomponent around the activity
 * instance and fills its @Inject members.
 */
package br.com.caldador.di.module;

import com.selrabex.parking.WhereToParkActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWhereToParkActivity.WhereToParkActivitySubcomponent.class)
public abstract class UiModule_ContributeWhereToParkActivity {
  private UiModule_ContributeWhereToParkActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WhereToParkActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WhereToParkActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface WhereToParkActivitySubcomponent extends AndroidInjector<WhereToParkActivity> {
    /**
     * The factory's create takes the activity that is being injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WhereToParkActivity> {}
  }
}
