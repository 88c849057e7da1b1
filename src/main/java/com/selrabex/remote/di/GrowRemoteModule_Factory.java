/*
 * Creates GrowRemoteModule objects from one String provider and one Boolean provider. get() reads
 * the string provider three times, in order, for the base URL, the pay base URL and the pay
 * basic-auth argument. It then reads the debug flag once.
 */
package com.selrabex.remote.di;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowRemoteModule_Factory implements Factory<GrowRemoteModule> {
  private final Provider<String> stringProvider;

  private final Provider<Boolean> isDebugProvider;

  public GrowRemoteModule_Factory(Provider<String> stringProvider,
      Provider<Boolean> isDebugProvider) {
    this.stringProvider = stringProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public GrowRemoteModule get() {
    // The Boolean from isDebugProvider is unboxed into newInstance's boolean parameter, so a null
    // from that provider throws NullPointerException.
    return newInstance(stringProvider.get(), stringProvider.get(), stringProvider.get(), isDebugProvider.get());
  }

  public static GrowRemoteModule_Factory create(Provider<String> stringProvider,
      Provider<Boolean> isDebugProvider) {
    return new GrowRemoteModule_Factory(stringProvider, isDebugProvider);
  }

  public static GrowRemoteModule newInstance(String GROW_API_BASE_URL,
      String GROW_PAY_API_BASE_URL, String GROW_PAY_BASIC_AUTH, boolean isDebugProvider) {
    return new GrowRemoteModule(GROW_API_BASE_URL, GROW_PAY_API_BASE_URL, GROW_PAY_BASIC_AUTH, isDebugProvider);
  }
}
