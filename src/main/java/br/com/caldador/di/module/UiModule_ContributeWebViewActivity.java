/*
 * Registers WebViewActivity for dagger.android injection. The map entry keyed by the activity's
 * class points at this subcomponent's factory, which the dispatching injector calls to inject the
 * activity.
 */
package br.com.caldador.di.module;

import br.com.caldador.ui.activities.WebViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UiModule_ContributeWebViewActivity.WebViewActivitySubcomponent.class)
public abstract class UiModule_ContributeWebViewActivity {
  private UiModule_ContributeWebViewActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebViewActivitySubcomponent.Factory factory);

  /**
   * The lookup uses the instance's exact class, so subclasses of WebViewActivity do not match this
   * entry.
   */
  @Subcomponent
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewActivity> {}
  }
}
