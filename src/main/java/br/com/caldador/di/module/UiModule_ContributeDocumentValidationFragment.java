/*
 * Adds an injector factory for DocumentValidationFragment to the dagger.android map keyed by
 * class, so the fragment can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import com.selrabex.register.DocumentValidationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeDocumentValidationFragment.DocumentValidationFragmentSubcomponent.class)
public abstract class UiModule_ContributeDocumentValidationFragment {
  private UiModule_ContributeDocumentValidationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DocumentValidationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DocumentValidationFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface DocumentValidationFragmentSubcomponent extends AndroidInjector<DocumentValidationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DocumentValidationFragment> {}
  }
}
