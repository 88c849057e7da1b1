/*
 * Makes a CountryCodesRepository from a GrowLocalRepository: get resolves the local provider and
 * passes the result to newInstance, which calls the constructor.
 */
package com.selrabex.data.repository;

import com.selrabex.data.local.GrowLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCodesRepository_Factory implements Factory<CountryCodesRepository> {
  private final Provider<GrowLocalRepository> localProvider;

  public CountryCodesRepository_Factory(Provider<GrowLocalRepository> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public CountryCodesRepository get() {
    // Each call builds a new repository, because this factory keeps no reference to earlier ones.
    return newInstance(localProvider.get());
  }

  public static CountryCodesRepository_Factory create(Provider<GrowLocalRepository> localProvider) {
    return new CountryCodesRepository_Factory(localProvider);
  }

  public static CountryCodesRepository newInstance(GrowLocalRepository local) {
    return new CountryCodesRepository(local);
  }
}
