/*
 * Adds an injector factory for PhoneFragment to the dagger.android map keyed by class, so the
 * fragment can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import com.selrabex.register.PhoneFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributePhoneFragment.PhoneFragmentSubcomponent.class)
public abstract class UiModule_ContributePhoneFragment {
  private UiModule_ContributePhoneFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PhoneFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PhoneFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface PhoneFragmentSubcomponent extends AndroidInjector<PhoneFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhoneFragment> {}
  }
}
