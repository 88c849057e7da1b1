/*
 * Sets RidesResponseFragment's factory field from a ViewModelFactory provider during
 * injectMembers. The assignment itself lives in the static injectFactory, so code holding a
 * ViewModelFactory can inject it without building an injector.
 */
package com.selrabex.speedmanagement;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RidesResponseFragment_MembersInjector implements MembersInjector<RidesResponseFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public RidesResponseFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<RidesResponseFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new RidesResponseFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(RidesResponseFragment instance) {
    // The provider is queried once per injection, so any reuse depends on the provider.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(RidesResponseFragment instance, ViewModelFactory factory) {
    // Direct field write, so factory must not be private.
    instance.factory = factory;
  }
}
