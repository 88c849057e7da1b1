/*
 * Exposes GrowRemoteModule.providesOkHttpClient to Dagger by combining three interceptors: the
 * headers interceptor, the logging interceptor and the response interceptor. Each comes from its
 * own provider, and all three providers are read on each get(). The resulting client is the input
 * to both Retrofit factories in this package. Those in turn feed GrowService and GrowPayService,
 * so this factory sits at the root of every remote call built here.
 */
package com.selrabex.remote.di;

import com.selrabex.remote.GrowHttpHeadersInterceptor;
import com.selrabex.remote.GrowHttpResponseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowRemoteModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final GrowRemoteModule module;

  private final Provider<GrowHttpHeadersInterceptor> growHttpHeadersInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<GrowHttpResponseInterceptor> growHttpResponseInterceptorProvider;

  // The three interceptor providers are stored without being read, so no interceptor is created
  // until get() runs.
  public GrowRemoteModule_ProvidesOkHttpClientFactory(GrowRemoteModule module,
      Provider<GrowHttpHeadersInterceptor> growHttpHeadersInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<GrowHttpResponseInterceptor> growHttpResponseInterceptorProvider) {
    this.module = module;
    this.growHttpHeadersInterceptorProvider = growHttpHeadersInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.growHttpResponseInterceptorProvider = growHttpResponseInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read left to right as headers, logging and response. Arguments are matched
    // to the module method by position, so swapping two providers of different types would not
    // compile, while reordering the parameters would.
    return providesOkHttpClient(module, growHttpHeadersInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), growHttpResponseInterceptorProvider.get());
  }

  public static GrowRemoteModule_ProvidesOkHttpClientFactory create(GrowRemoteModule module,
      Provider<GrowHttpHeadersInterceptor> growHttpHeadersInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<GrowHttpResponseInterceptor> growHttpResponseInterceptorProvider) {
    // The argument order here must match the constructor: the module first, then the headers,
    // logging and response providers.
    return new GrowRemoteModule_ProvidesOkHttpClientFactory(module, growHttpHeadersInterceptorProvider, httpLoggingInterceptorProvider, growHttpResponseInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(GrowRemoteModule instance,
      GrowHttpHeadersInterceptor growHttpHeadersInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor,
      GrowHttpResponseInterceptor growHttpResponseInterceptor) {
    // A null client from the module is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providesOkHttpClient(growHttpHeadersInterceptor, httpLoggingInterceptor, growHttpResponseInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
