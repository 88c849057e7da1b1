/*
 * Makes coupons view models from a coupons interactor. The provider passed to create is asked anew
 * on each get, and newInstance builds a new view model from the result. newInstance can also be
 * called with an interactor already in hand.
 */
package br.com.caldador.ui.viewmodels;

import com.selrabex.domain.coupons.CouponsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsViewModel_Factory implements Factory<CouponsViewModel> {
  private final Provider<CouponsInteractor> couponsInteractorProvider;

  public CouponsViewModel_Factory(Provider<CouponsInteractor> couponsInteractorProvider) {
    this.couponsInteractorProvider = couponsInteractorProvider;
  }

  @Override
  public CouponsViewModel get() {
    return newInstance(couponsInteractorProvider.get());
  }

  public static CouponsViewModel_Factory create(
      Provider<CouponsInteractor> couponsInteractorProvider) {
    return new CouponsViewModel_Factory(couponsInteractorProvider);
  }

  public static CouponsViewModel newInstance(CouponsInteractor couponsInteractor) {
    return new CouponsViewModel(couponsInteractor);
  }
}
