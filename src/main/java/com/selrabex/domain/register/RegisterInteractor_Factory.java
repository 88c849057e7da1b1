/*
 * Builds a RegisterInteractor from two repositories, one for country codes and one for phone
 * verification. Both providers are stored by the constructor or create. get resolves them and
 * passes the results to newInstance in the same order the constructor expects.
 */
package com.selrabex.domain.register;

import com.selrabex.data.repository.CountryCodesRepository;
import com.selrabex.data.repository.PhoneVerificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterInteractor_Factory implements Factory<RegisterInteractor> {
  private final Provider<CountryCodesRepository> countryCodesRepositoryProvider;

  private final Provider<PhoneVerificationRepository> phoneVerificationRepositoryProvider;

  public RegisterInteractor_Factory(
      Provider<CountryCodesRepository> countryCodesRepositoryProvider,
      Provider<PhoneVerificationRepository> phoneVerificationRepositoryProvider) {
    this.countryCodesRepositoryProvider = countryCodesRepositoryProvider;
    this.phoneVerificationRepositoryProvider = phoneVerificationRepositoryProvider;
  }

  @Override
  public RegisterInteractor get() {
    // Arguments are evaluated left to right, so the country codes provider is resolved first; if
    // it throws, the phone verification provider is never called.
    return newInstance(countryCodesRepositoryProvider.get(), phoneVerificationRepositoryProvider.get());
  }

  public static RegisterInteractor_Factory create(
      Provider<CountryCodesRepository> countryCodesRepositoryProvider,
      Provider<PhoneVerificationRepository> phoneVerificationRepositoryProvider) {
    return new RegisterInteractor_Factory(countryCodesRepositoryProvider, phoneVerificationRepositoryProvider);
  }

  /**
   * Parameter order must match the RegisterInteractor constructor, as both arguments are handed
   * through unchanged.
   */
  public static RegisterInteractor newInstance(
      CountryCodesRepository countryCodesRepository,
      PhoneVerificationRepository phoneVerificationRepository) {
    return new RegisterInteractor(countryCodesRepository, phoneVerificationRepository);
  }
}
