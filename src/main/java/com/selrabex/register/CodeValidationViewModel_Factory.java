/*
 * Produces CodeValidationViewModel objects that depend only on a RegisterInteractor. get reads the
 * interactor from its provider each time and passes it to newInstance, which always constructs a
 * new view model. Two get calls therefore give two distinct objects even if the provider returns
 * the same interactor.
 */
package com.selrabex.register;

import com.selrabex.domain.register.RegisterInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CodeValidationViewModel_Factory implements Factory<CodeValidationViewModel> {
  private final Provider<RegisterInteractor> registerInteractorProvider;

  public CodeValidationViewModel_Factory(
      Provider<RegisterInteractor> registerInteractorProvider) {
    this.registerInteractorProvider = registerInteractorProvider;
  }

  @Override
  public CodeValidationViewModel get() {
    return newInstance(registerInteractorProvider.get());
  }

  public static CodeValidationViewModel_Factory create(
      Provider<RegisterInteractor> registerInteractorProvider) {
    return new CodeValidationViewModel_Factory(registerInteractorProvider);
  }

  public static CodeValidationViewModel newInstance(RegisterInteractor registerInteractor) {
    return new CodeValidationViewModel(registerInteractor);
  }
}
