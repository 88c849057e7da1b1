/*
 * Supplies WebViewService objects to Dagger from a Context provider and a UsersService provider;
 * get resolves both and newInstance passes them to the service constructor.
 */
package br.com.caldador.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewService_Factory implements Factory<WebViewService> {
  private final Provider<Context> contextProvider;

  /**
   * Provider of the UsersService each new WebViewService receives; the instance comes from
   * whatever backs this provider.
   */
  private final Provider<UsersService> usersServiceProvider;

  public WebViewService_Factory(Provider<Context> contextProvider,
      Provider<UsersService> usersServiceProvider) {
    this.contextProvider = contextProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public WebViewService get() {
    // The context is resolved before the UsersService, and a new WebViewService is built on every
    // call.
    return newInstance(contextProvider.get(), usersServiceProvider.get());
  }

  public static WebViewService_Factory create(Provider<Context> contextProvider,
      Provider<UsersService> usersServiceProvider) {
    return new WebViewService_Factory(contextProvider, usersServiceProvider);
  }

  public static WebViewService newInstance(Context context, UsersService usersService) {
    return new WebViewService(context, usersService);
  }
}
