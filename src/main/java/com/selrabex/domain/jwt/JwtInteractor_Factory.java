/*
 * Makes JwtInteractor objects over a JwtRepository: get resolves the stored provider and
 * newInstance wraps the result.
 */
package com.selrabex.domain.jwt;

import com.selrabex.data.repository.JwtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtInteractor_Factory implements Factory<JwtInteractor> {
  private final Provider<JwtRepository> jwtRepositoryProvider;

  public JwtInteractor_Factory(Provider<JwtRepository> jwtRepositoryProvider) {
    this.jwtRepositoryProvider = jwtRepositoryProvider;
  }

  @Override
  public JwtInteractor get() {
    // Every call resolves the provider again and returns a separate interactor.
    return newInstance(jwtRepositoryProvider.get());
  }

  public static JwtInteractor_Factory create(Provider<JwtRepository> jwtRepositoryProvider) {
    return new JwtInteractor_Factory(jwtRepositoryProvider);
  }

  /**
   * Lets code that already holds a JwtRepository construct the interactor without a provider.
   */
  public static JwtInteractor newInstance(JwtRepository jwtRepository) {
    return new JwtInteractor(jwtRepository);
  }
}
