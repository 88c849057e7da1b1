/*
 * Exposes GrowRemoteModule.providesHttpLoggingInterceptor to Dagger. The module method takes no
 * arguments, so get() simply forwards to the module held since construction.
 */
package com.selrabex.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowRemoteModule_ProvidesHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final GrowRemoteModule module;

  public GrowRemoteModule_ProvidesHttpLoggingInterceptorFactory(GrowRemoteModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The result becomes one of the three interceptor inputs read by
    // GrowRemoteModule_ProvidesOkHttpClientFactory.
    return providesHttpLoggingInterceptor(module);
  }

  public static GrowRemoteModule_ProvidesHttpLoggingInterceptorFactory create(
      GrowRemoteModule module) {
    return new GrowRemoteModule_ProvidesHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor providesHttpLoggingInterceptor(GrowRemoteModule instance) {
    // A null interceptor from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providesHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
