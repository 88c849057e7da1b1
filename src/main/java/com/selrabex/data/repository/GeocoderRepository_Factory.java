/*
 * Gives Dagger a GeocoderRepository built on a GeocoderRemoteRepository; get resolves the remote
 * provider and passes it to newInstance, the plain constructor call.
 */
package com.selrabex.data.repository;

import com.selrabex.data.remote.GeocoderRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeocoderRepository_Factory implements Factory<GeocoderRepository> {
  private final Provider<GeocoderRemoteRepository> remoteProvider;

  public GeocoderRepository_Factory(Provider<GeocoderRemoteRepository> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public GeocoderRepository get() {
    return newInstance(remoteProvider.get());
  }

  public static GeocoderRepository_Factory create(
      Provider<GeocoderRemoteRepository> remoteProvider) {
    return new GeocoderRepository_Factory(remoteProvider);
  }

  /**
   * Static so code already holding a remote repository can construct one without a provider; no
   * null check is made on the argument here.
   */
  public static GeocoderRepository newInstance(GeocoderRemoteRepository remote) {
    return new GeocoderRepository(remote);
  }
}
