/*
 * Adds an injector factory for ReferralActivity to the dagger.android map keyed by class, so the
 * activity can be injected through the subcomponent declared here.
 */
package br.com.caldador.di.module;

import com.selrabex.referrals.ReferralActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeReferralActivity.ReferralActivitySubcomponent.class)
public abstract class UiModule_ContributeReferralActivity {
  private UiModule_ContributeReferralActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ReferralActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReferralActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ReferralActivitySubcomponent extends AndroidInjector<ReferralActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReferralActivity> {}
  }
}
