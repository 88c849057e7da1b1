/*
 * Adds an injector factory for NewReceiptActivity to the dagger.android map keyed by class, so the
 * activity can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import br.com.caldador.ui.activities.NewReceiptActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeNewReceiptActivity.NewReceiptActivitySubcomponent.class)
public abstract class UiModule_ContributeNewReceiptActivity {
  private UiModule_ContributeNewReceiptActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NewReceiptActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewReceiptActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface NewReceiptActivitySubcomponent extends AndroidInjector<NewReceiptActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewReceiptActivity> {}
  }
}
