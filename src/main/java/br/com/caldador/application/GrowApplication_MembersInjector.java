/*
 * Fills six fields of a GrowApplication from Dagger providers: the background service, the four
 * DispatchingAndroidInjector instances for activities, fragments, services and broadcast
 * receivers, and the users service. create and the constructor only store the providers.
 * injectMembers calls get() on each provider once per call and assigns the result through a static
 * setter. Each setter writes one field and can also be used alone.
 */
package br.com.caldador.application;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

import br.com.caldador.service.UsersService;
import br.com.caldador.service.YellowBackgroundService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GrowApplication_MembersInjector implements MembersInjector<GrowApplication> {
  /**
   * Providers are held instead of values, so every injectMembers call asks for a new get().
   * Whether that returns a fresh or shared instance depends on the binding's scope.
   */
  private final Provider<YellowBackgroundService> backgroundServicesProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceDispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastDispatchingAndroidInjectorProvider;

  private final Provider<UsersService> userServiceProvider;

  /**
   * Stores the providers without calling get(), so nothing is built until injectMembers runs.
   */
  public GrowApplication_MembersInjector(
      Provider<YellowBackgroundService> backgroundServicesProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastDispatchingAndroidInjectorProvider,
      Provider<UsersService> userServiceProvider) {
    this.backgroundServicesProvider = backgroundServicesProvider;
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.serviceDispatchingAndroidInjectorProvider = serviceDispatchingAndroidInjectorProvider;
    this.broadcastDispatchingAndroidInjectorProvider = broadcastDispatchingAndroidInjectorProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Same as the constructor, but returns the result as the MembersInjector interface.
   */
  public static MembersInjector<GrowApplication> create(
      Provider<YellowBackgroundService> backgroundServicesProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastDispatchingAndroidInjectorProvider,
      Provider<UsersService> userServiceProvider) {
    return new GrowApplication_MembersInjector(backgroundServicesProvider, activityDispatchingAndroidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, serviceDispatchingAndroidInjectorProvider, broadcastDispatchingAndroidInjectorProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(GrowApplication instance) {
    // Fields are assigned in this order. If one provider's get() throws, the remaining fields stay
    // unassigned while the earlier ones keep their new values.
    injectBackgroundServices(instance, backgroundServicesProvider.get());
    injectActivityDispatchingAndroidInjector(instance, activityDispatchingAndroidInjectorProvider.get());
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectServiceDispatchingAndroidInjector(instance, serviceDispatchingAndroidInjectorProvider.get());
    injectBroadcastDispatchingAndroidInjector(instance, broadcastDispatchingAndroidInjectorProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Writes the field directly, so the GrowApplication fields must not be private for this
   * same-package class to reach them.
   */
  public static void injectBackgroundServices(GrowApplication instance,
      YellowBackgroundService backgroundServices) {
    instance.backgroundServices = backgroundServices;
  }

  public static void injectActivityDispatchingAndroidInjector(GrowApplication instance,
      DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }

  public static void injectFragmentDispatchingAndroidInjector(GrowApplication instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectServiceDispatchingAndroidInjector(GrowApplication instance,
      DispatchingAndroidInjector<Service> serviceDispatchingAndroidInjector) {
    instance.serviceDispatchingAndroidInjector = serviceDispatchingAndroidInjector;
  }

  public static void injectBroadcastDispatchingAndroidInjector(GrowApplication instance,
      DispatchingAndroidInjector<BroadcastReceiver> broadcastDispatchingAndroidInjector) {
    instance.broadcastDispatchingAndroidInjector = broadcastDispatchingAndroidInjector;
  }

  /**
   * Like the other setters, this assigns without a null check, so whatever the caller passes is
   * stored as is.
   */
  public static void injectUserService(GrowApplication instance, UsersService userService) {
    instance.userService = userService;
  }
}
