/*
 * Fills AskRidesFragment's factory field with a ViewModelFactory taken from the provider each time
 * injectMembers runs. The static injectFactory lets callers set that field directly without going
 * through a provider.
 */
package com.selrabex.speedmanagement;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskRidesFragment_MembersInjector implements MembersInjector<AskRidesFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public AskRidesFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AskRidesFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new AskRidesFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(AskRidesFragment instance) {
    // Each injection pulls the factory from the provider again.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(AskRidesFragment instance, ViewModelFactory factory) {
    // Plain field assignment, so factory must be visible from this package.
    instance.factory = factory;
  }
}
