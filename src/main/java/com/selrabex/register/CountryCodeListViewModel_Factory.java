/*
 * Creates CountryCodeListViewModel instances from a RegisterInteractor provider, the same
 * dependency that the code-validation and phone view model factories in this package use. get
 * fetches the interactor and calls newInstance, which constructs a fresh view model each time.
 * Whether the interactor itself is shared depends on how its provider was bound.
 */
package com.selrabex.register;

import com.selrabex.domain.register.RegisterInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountryCodeListViewModel_Factory implements Factory<CountryCodeListViewModel> {
  private final Provider<RegisterInteractor> registerInteractorProvider;

  public CountryCodeListViewModel_Factory(
      Provider<RegisterInteractor> registerInteractorProvider) {
    this.registerInteractorProvider = registerInteractorProvider;
  }

  @Override
  public CountryCodeListViewModel get() {
    return newInstance(registerInteractorProvider.get());
  }

  public static CountryCodeListViewModel_Factory create(
      Provider<RegisterInteractor> registerInteractorProvider) {
    return new CountryCodeListViewModel_Factory(registerInteractorProvider);
  }

  public static CountryCodeListViewModel newInstance(RegisterInteractor registerInteractor) {
    return new CountryCodeListViewModel(registerInteractor);
  }
}
