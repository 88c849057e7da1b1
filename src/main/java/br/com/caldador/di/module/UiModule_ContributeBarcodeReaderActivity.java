/*
 * Registers injection for BarcodeReaderActivity. The module declares its subcomponent and binds
 * the subcomponent factory into the class-keyed injector map, from which dagger.android picks the
 * right injector for each activity instance.
 */
package br.com.caldador.di.module;

import br.com.caldador.ui.activities.barcode.BarcodeReaderActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeBarcodeReaderActivity.BarcodeReaderActivitySubcomponent.class)
public abstract class UiModule_ContributeBarcodeReaderActivity {

 /**
  * Private, so the module cannot be instantiated, and its abstract binding needs no instance.
  */
 private UiModule_ContributeBarcodeReaderActivity() {}

 /**
  * The map key is BarcodeReaderActivity.class, so a duplicate contribution for that key makes the
  * graph fail to build.
  */
 @Binds
 @IntoMap
 @ClassKey(BarcodeReaderActivity.class)
 abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BarcodeReaderActivitySubcomponent.Factory factory);

 @Subcomponent
 public interface BarcodeReaderActivitySubcomponent extends AndroidInjector<BarcodeReaderActivity> {

   @Subcomponent.Factory
   interface Factory extends AndroidInjector.Factory<BarcodeReaderActivity> {}
 }
}
