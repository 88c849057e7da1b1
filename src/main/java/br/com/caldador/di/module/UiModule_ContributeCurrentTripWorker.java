/*
 * Adds an injector factory for CurrentTripWorker to the dagger.android map keyed by class, so the
 * worker can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import br.com.caldador.workers.trip.CurrentTripWorker;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeCurrentTripWorker.CurrentTripWorkerSubcomponent.class)
public abstract class UiModule_ContributeCurrentTripWorker {
  private UiModule_ContributeCurrentTripWorker() {}

  @Binds
  @IntoMap
  @ClassKey(CurrentTripWorker.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CurrentTripWorkerSubcomponent.Factory factory);

  @Subcomponent
  public interface CurrentTripWorkerSubcomponent extends AndroidInjector<CurrentTripWorker> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CurrentTripWorker> {}
  }
}
