/*
 * Fills the webViewService field of a MessagingService from a Provider given at construction. The
 * provider is kept unresolved until injectMembers runs, and the value is then written through the
 * static injectWebViewService.
 */
package br.com.caldador.service.firebase;

import br.com.caldador.service.WebViewService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  private final Provider<WebViewService> webViewServiceProvider;

  public MessagingService_MembersInjector(Provider<WebViewService> webViewServiceProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
  }

  public static MembersInjector<MessagingService> create(
      Provider<WebViewService> webViewServiceProvider) {
    return new MessagingService_MembersInjector(webViewServiceProvider);
  }

  /**
   * Calls get() on every injection, so each MessagingService gets whatever the provider returns at
   * that moment.
   */
  @Override
  public void injectMembers(MessagingService instance) {
    injectWebViewService(instance, webViewServiceProvider.get());
  }

  public static void injectWebViewService(MessagingService instance,
      WebViewService webViewService) {
    instance.webViewService = webViewService;
  }
}
