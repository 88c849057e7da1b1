/*
 * Gives an existing CountryCodeListActivity its viewModelFactory field from a provider stored at
 * construction. injectMembers takes one value from the provider per call and sets it through the
 * static injectViewModelFactory, which callers may also use directly.
 */
package com.selrabex.register;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountryCodeListActivity_MembersInjector implements MembersInjector<CountryCodeListActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CountryCodeListActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CountryCodeListActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CountryCodeListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CountryCodeListActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // This setter overwrites any earlier value, so injecting twice leaves the second factory in
  // place.
  public static void injectViewModelFactory(CountryCodeListActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
