/*
 * Registers injection for CodeValidationFragment. A subcomponent for the fragment is declared, and
 * its factory is bound into the class-keyed injector map that dagger.android reads when a fragment
 * instance asks to be injected.
 */
package br.com.caldador.di.module;

import com.selrabex.register.CodeValidationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeCodeValidationFragment.CodeValidationFragmentSubcomponent.class)
public abstract class UiModule_ContributeCodeValidationFragment {

 /**
  * The private constructor prevents instantiation, and no module instance is needed for the
  * abstract binding.
  */
 private UiModule_ContributeCodeValidationFragment() {}

 /**
  * The key is CodeValidationFragment.class, so a duplicate binding for the same key would break
  * the graph build.
  */
 @Binds
 @IntoMap
 @ClassKey(CodeValidationFragment.class)
 abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CodeValidationFragmentSubcomponent.Factory factory);

 @Subcomponent
 public interface CodeValidationFragmentSubcomponent extends AndroidInjector<CodeValidationFragment> {

   @Subcomponent.Factory
   interface Factory extends AndroidInjector.Factory<CodeValidationFragment> {}
 }
}
