/*
 * Constructs a JwtRepository around a JwtRemoteRepository: create or the constructor store the
 * provider, and each get resolves it and calls newInstance.
 */
package com.selrabex.data.repository;

import com.selrabex.data.remote.JwtRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtRepository_Factory implements Factory<JwtRepository> {
  private final Provider<JwtRemoteRepository> jwtRemoteRepositoryProvider;

  public JwtRepository_Factory(Provider<JwtRemoteRepository> jwtRemoteRepositoryProvider) {
    this.jwtRemoteRepositoryProvider = jwtRemoteRepositoryProvider;
  }

  @Override
  public JwtRepository get() {
    // A new JwtRepository results from every call, since nothing is kept between calls.
    return newInstance(jwtRemoteRepositoryProvider.get());
  }

  public static JwtRepository_Factory create(
      Provider<JwtRemoteRepository> jwtRemoteRepositoryProvider) {
    return new JwtRepository_Factory(jwtRemoteRepositoryProvider);
  }

  /**
   * Callers with a remote repository in hand can use this directly and bypass the provider.
   */
  public static JwtRepository newInstance(JwtRemoteRepository jwtRemoteRepository) {
    return new JwtRepository(jwtRemoteRepository);
  }
}
