/*
 * Registers MessagingService with dagger.android. Its class key maps to this subcomponent's
 * factory, so injecting the service looks up that factory and fills the service's @Inject members.
 */
package br.com.caldador.di.module;

import br.com.caldador.service.firebase.MessagingService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ProvidesMessagingService.MessagingServiceSubcomponent.class)
public abstract class UiModule_ProvidesMessagingService {
  private UiModule_ProvidesMessagingService() {}

  /**
   * Without this map entry, the dispatching injector throws instead of injecting the service.
   */
  @Binds
  @IntoMap
  @ClassKey(MessagingService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessagingServiceSubcomponent.Factory factory);

  @Subcomponent
  public interface MessagingServiceSubcomponent extends AndroidInjector<MessagingService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessagingService> {}
  }
}
