/*
 * Registers injection for CountryCodeListActivity. The module declares its subcomponent and puts
 * the subcomponent's factory into the injector map keyed by class, where dagger.android looks it
 * up to inject each instance of the activity.
 */
package br.com.caldador.di.module;

import com.selrabex.register.CountryCodeListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeCountryCodeListActivity.CountryCodeListActivitySubcomponent.class)
public abstract class UiModule_ContributeCountryCodeListActivity {

 /**
  * The module is never instantiated, because the abstract binding works without an instance.
  */
 private UiModule_ContributeCountryCodeListActivity() {}

 /**
  * The map entry is keyed by CountryCodeListActivity.class, and a second contribution with that
  * key makes the graph fail to build.
  */
 @Binds
 @IntoMap
 @ClassKey(CountryCodeListActivity.class)
 abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CountryCodeListActivitySubcomponent.Factory factory);

 @Subcomponent
 public interface CountryCodeListActivitySubcomponent extends AndroidInjector<CountryCodeListActivity> {

   @Subcomponent.Factory
   interface Factory extends AndroidInjector.Factory<CountryCodeListActivity> {}
 }
}
