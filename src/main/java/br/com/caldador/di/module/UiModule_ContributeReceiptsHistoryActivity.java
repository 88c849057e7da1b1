/*
 * Adds an injector factory for ReceiptsHistoryActivity to the dagger.android map keyed by class,
 * so the activity can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import br.com.caldador.ui.activities.ReceiptsHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeReceiptsHistoryActivity.ReceiptsHistoryActivitySubcomponent.class)
public abstract class UiModule_ContributeReceiptsHistoryActivity {
  private UiModule_ContributeReceiptsHistoryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ReceiptsHistoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReceiptsHistoryActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ReceiptsHistoryActivitySubcomponent extends AndroidInjector<ReceiptsHistoryActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReceiptsHistoryActivity> {}
  }
}
