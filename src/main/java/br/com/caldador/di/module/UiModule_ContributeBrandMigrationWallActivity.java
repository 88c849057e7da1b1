/*
 * Registers injection for BrandMigrationWallActivity. The module declares a subcomponent for the
 * activity and binds that subcomponent's factory into the injector map keyed by class, which
 * dagger.android uses to inject each instance of the activity.
 */
package br.com.caldador.di.module;

import com.selrabex.brandmigration.BrandMigrationWallActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeBrandMigrationWallActivity.BrandMigrationWallActivitySubcomponent.class)
public abstract class UiModule_ContributeBrandMigrationWallActivity {

 /**
  * Blocks instantiation, because the abstract binding does not need a module object.
  */
 private UiModule_ContributeBrandMigrationWallActivity() {}

 /**
  * The binding is keyed by BrandMigrationWallActivity.class, and only one injector factory may be
  * contributed per key.
  */
 @Binds
 @IntoMap
 @ClassKey(BrandMigrationWallActivity.class)
 abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrandMigrationWallActivitySubcomponent.Factory factory);

 @Subcomponent
 public interface BrandMigrationWallActivitySubcomponent extends AndroidInjector<BrandMigrationWallActivity> {

   @Subcomponent.Factory
   interface Factory extends AndroidInjector.Factory<BrandMigrationWallActivity> {}
 }
}
