/*
 * Exposes GrowRemoteModule.providesGrowHttpHeadersInterceptor to Dagger as a Factory. The module
 * is fixed at construction and the method takes no other inputs, so get() only forwards to the
 * static helper, which calls the module.
 */
package com.selrabex.remote.di;

import com.selrabex.remote.GrowHttpHeadersInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowRemoteModule_ProvidesGrowHttpHeadersInterceptorFactory implements Factory<GrowHttpHeadersInterceptor> {
  private final GrowRemoteModule module;

  public GrowRemoteModule_ProvidesGrowHttpHeadersInterceptorFactory(GrowRemoteModule module) {
    this.module = module;
  }

  @Override
  public GrowHttpHeadersInterceptor get() {
    return providesGrowHttpHeadersInterceptor(module);
  }

  public static GrowRemoteModule_ProvidesGrowHttpHeadersInterceptorFactory create(
      GrowRemoteModule module) {
    return new GrowRemoteModule_ProvidesGrowHttpHeadersInterceptorFactory(module);
  }

  public static GrowHttpHeadersInterceptor providesGrowHttpHeadersInterceptor(
      GrowRemoteModule instance) {
    // A null from the module method is rejected here. checkNotNull throws NullPointerException
    // with this message rather than letting null into the graph.
    return Preconditions.checkNotNull(instance.providesGrowHttpHeadersInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
