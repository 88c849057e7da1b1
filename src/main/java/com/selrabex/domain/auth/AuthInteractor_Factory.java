/*
 * Creates an AuthInteractor over the AuthRepository that its provider yields; get resolves the
 * provider and newInstance calls the constructor.
 */
package com.selrabex.domain.auth;

import com.selrabex.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInteractor_Factory implements Factory<AuthInteractor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthInteractor_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthInteractor get() {
    // Runs the provider on every call and returns a distinct interactor each time, because nothing
    // is cached here.
    return newInstance(authRepositoryProvider.get());
  }

  public static AuthInteractor_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new AuthInteractor_Factory(authRepositoryProvider);
  }

  public static AuthInteractor newInstance(AuthRepository authRepository) {
    return new AuthInteractor(authRepository);
  }
}
