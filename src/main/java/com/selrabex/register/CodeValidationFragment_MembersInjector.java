/*
 * Sets the factory field of an existing CodeValidationFragment from a ViewModelFactory provider
 * passed at construction. injectMembers fetches one value per call and delegates to the static
 * injectFactory.
 */
package com.selrabex.register;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CodeValidationFragment_MembersInjector implements MembersInjector<CodeValidationFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public CodeValidationFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CodeValidationFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new CodeValidationFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CodeValidationFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  // This is a plain field write with no checks, so a null argument leaves the fragment with a null
  // factory.
  public static void injectFactory(CodeValidationFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
