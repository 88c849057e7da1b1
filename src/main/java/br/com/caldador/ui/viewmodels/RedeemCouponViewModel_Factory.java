/*
 * Creates redeem coupon view models. Every get pulls a coupons interactor from the provider stored
 * at construction and passes it to newInstance, which constructs a fresh view model each time.
 * Callers that already hold an interactor may call newInstance themselves.
 */
package br.com.caldador.ui.viewmodels;

import com.selrabex.domain.coupons.CouponsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemCouponViewModel_Factory implements Factory<RedeemCouponViewModel> {
  private final Provider<CouponsInteractor> couponsInteractorProvider;

  public RedeemCouponViewModel_Factory(Provider<CouponsInteractor> couponsInteractorProvider) {
    this.couponsInteractorProvider = couponsInteractorProvider;
  }

  @Override
  public RedeemCouponViewModel get() {
    return newInstance(couponsInteractorProvider.get());
  }

  public static RedeemCouponViewModel_Factory create(
      Provider<CouponsInteractor> couponsInteractorProvider) {
    return new RedeemCouponViewModel_Factory(couponsInteractorProvider);
  }

  public static RedeemCouponViewModel newInstance(CouponsInteractor couponsInteractor) {
    return new RedeemCouponViewModel(couponsInteractor);
  }
}
