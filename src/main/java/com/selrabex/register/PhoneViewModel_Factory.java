/*
 * Builds a new PhoneViewModel from a RegisterInteractor on every get call, reading the interactor
 * from the provider passed at construction. newInstance performs the construction and can be
 * called directly when an interactor is already at hand.
 */
package com.selrabex.register;

import com.selrabex.domain.register.RegisterInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhoneViewModel_Factory implements Factory<PhoneViewModel> {
  private final Provider<RegisterInteractor> registerInteractorProvider;

  public PhoneViewModel_Factory(Provider<RegisterInteractor> registerInteractorProvider) {
    this.registerInteractorProvider = registerInteractorProvider;
  }

  @Override
  public PhoneViewModel get() {
    return newInstance(registerInteractorProvider.get());
  }

  public static PhoneViewModel_Factory create(
      Provider<RegisterInteractor> registerInteractorProvider) {
    return new PhoneViewModel_Factory(registerInteractorProvider);
  }

  public static PhoneViewModel newInstance(RegisterInteractor registerInteractor) {
    return new PhoneViewModel(registerInteractor);
  }
}
