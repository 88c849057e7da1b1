/*
 * Fills the three dependencies of a receipt background task: the receipt service, the users
 * service and analytics. create stores the three providers. Each injectMembers call asks each
 * provider in turn and hands the result to a matching static method that assigns one field. The
 * static methods also let code set a single field with a value it already has.
 */
package br.com.caldador.workers.trip.task;

import br.com.caldador.service.ReceiptService;
import br.com.caldador.service.UsersService;
import br.com.caldador.service.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptBackgroundTask_MembersInjector implements MembersInjector<ReceiptBackgroundTask> {
  private final Provider<ReceiptService> receiptServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public ReceiptBackgroundTask_MembersInjector(
      Provider<ReceiptService> receiptServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.receiptServiceProvider = receiptServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ReceiptBackgroundTask> create(
      Provider<ReceiptService> receiptServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new ReceiptBackgroundTask_MembersInjector(receiptServiceProvider, usersServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ReceiptBackgroundTask instance) {
    // The order is receipt, users, analytics; if a provider throws, the fields after it keep their
    // previous values and those before it stay set.
    injectReceiptService(instance, receiptServiceProvider.get());
    injectUsersService(instance, usersServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectReceiptService(
      ReceiptBackgroundTask instance,
      ReceiptService receiptService) {
    instance.receiptService = receiptService;
  }

  public static void injectUsersService(ReceiptBackgroundTask instance, UsersService usersService) {
    instance.usersService = usersService;
  }

  public static void injectAnalytics(ReceiptBackgroundTask instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
