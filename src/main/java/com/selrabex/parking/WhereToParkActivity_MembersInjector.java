/*
 * Fills the viewModelFactory field of a WhereToParkActivity that already exists: injectMembers
 * resolves the stored provider and writes the result through injectViewModelFactory.
 */
package com.selrabex.parking;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhereToParkActivity_MembersInjector implements MembersInjector<WhereToParkActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WhereToParkActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WhereToParkActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WhereToParkActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WhereToParkActivity instance) {
    // Resolves the provider on each call, so injecting the same activity twice replaces the field
    // with whatever the provider returns then.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      WhereToParkActivity instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, so viewModelFactory must be non-private and visible within this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
