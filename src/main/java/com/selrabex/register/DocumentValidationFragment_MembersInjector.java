/*
 * Sets the factory field of an existing DocumentValidationFragment from a ViewModelFactory
 * provider held since construction. Each injectMembers call asks the provider once and passes the
 * result to injectFactory. That static setter also lets callers assign the field without a
 * provider.
 */
package com.selrabex.register;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentValidationFragment_MembersInjector implements MembersInjector<DocumentValidationFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public DocumentValidationFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DocumentValidationFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DocumentValidationFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DocumentValidationFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  // There is no null check; whatever is passed replaces the current factory.
  public static void injectFactory(DocumentValidationFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
