/*
 * Fills a network change receiver's receipt service field. create wraps the provider once, and
 * injectMembers asks it for a service each time a receiver is injected. injectReceiptService lets
 * other code set the field directly with a service it already holds.
 */
package br.com.caldador.workers.network;

import br.com.caldador.service.ReceiptService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkChangedReceiver_MembersInjector implements MembersInjector<NetworkChangedReceiver> {
  private final Provider<ReceiptService> receiptServiceProvider;

  public NetworkChangedReceiver_MembersInjector(Provider<ReceiptService> receiptServiceProvider) {
    this.receiptServiceProvider = receiptServiceProvider;
  }

  public static MembersInjector<NetworkChangedReceiver> create(
      Provider<ReceiptService> receiptServiceProvider) {
    return new NetworkChangedReceiver_MembersInjector(receiptServiceProvider);
  }

  @Override
  public void injectMembers(NetworkChangedReceiver instance) {
    injectReceiptService(instance, receiptServiceProvider.get());
  }

  public static void injectReceiptService(
      NetworkChangedReceiver instance,
      ReceiptService receiptService) {
    instance.receiptService = receiptService;
  }
}
