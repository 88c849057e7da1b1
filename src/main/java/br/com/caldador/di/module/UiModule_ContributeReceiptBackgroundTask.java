/*
 * Adds an injector factory for ReceiptBackgroundTask to the dagger.android map keyed by class, so
 * the task can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import br.com.caldador.workers.trip.task.ReceiptBackgroundTask;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeReceiptBackgroundTask.ReceiptBackgroundTaskSubcomponent.class)
public abstract class UiModule_ContributeReceiptBackgroundTask {
  private UiModule_ContributeReceiptBackgroundTask() {}

  @Binds
  @IntoMap
  @ClassKey(ReceiptBackgroundTask.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReceiptBackgroundTaskSubcomponent.Factory factory);

  @Subcomponent
  public interface ReceiptBackgroundTaskSubcomponent extends AndroidInjector<ReceiptBackgroundTask> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReceiptBackgroundTask> {}
  }
}
