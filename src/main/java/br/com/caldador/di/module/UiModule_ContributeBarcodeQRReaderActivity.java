/*
 * Registers injection for BarcodeQRReaderActivity. A dedicated subcomponent is declared here, and
 * its factory is bound into the class-keyed injector map that dagger.android consults when
 * injecting an activity instance.
 */
package br.com.caldador.di.module;

import br.com.caldador.ui.activities.barcode.BarcodeQRReaderActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeBarcodeQRReaderActivity.BarcodeQRReaderActivitySubcomponent.class)
public abstract class UiModule_ContributeBarcodeQRReaderActivity {

 /**
  * Never instantiated, because the abstract binding works without a module instance.
  */
 private UiModule_ContributeBarcodeQRReaderActivity() {}

 /**
  * The key is the activity class, so only one injector factory may be contributed for
  * BarcodeQRReaderActivity across the graph.
  */
 @Binds
 @IntoMap
 @ClassKey(BarcodeQRReaderActivity.class)
 abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BarcodeQRReaderActivitySubcomponent.Factory factory);

 @Subcomponent
 public interface BarcodeQRReaderActivitySubcomponent extends AndroidInjector<BarcodeQRReaderActivity> {

   @Subcomponent.Factory
   interface Factory extends AndroidInjector.Factory<BarcodeQRReaderActivity> {}
 }
}
