/*
 * Adds an injector factory for UpdateCurrentTripPositionTask to the dagger.android map keyed by
 * class, so the task can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import br.com.caldador.workers.trip.task.UpdateCurrentTripPositionTask;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeUpdateCurrentTripPositionTask.UpdateCurrentTripPositionTaskSubcomponent.class)
public abstract class UiModule_ContributeUpdateCurrentTripPositionTask {
  private UiModule_ContributeUpdateCurrentTripPositionTask() {}

  @Binds
  @IntoMap
  @ClassKey(UpdateCurrentTripPositionTask.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UpdateCurrentTripPositionTaskSubcomponent.Factory factory);

  @Subcomponent
  public interface UpdateCurrentTripPositionTaskSubcomponent extends AndroidInjector<UpdateCurrentTripPositionTask> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UpdateCurrentTripPositionTask> {}
  }
}
