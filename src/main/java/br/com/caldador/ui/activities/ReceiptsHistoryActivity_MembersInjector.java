/*
 * Supplies a ReceiptsHistoryActivity with user preferences, a ReceiptService and a UsersService.
 * The three Providers are saved on construction and asked for values only inside injectMembers.
 * That method sets the base-class field first, then the two activity fields through the static
 * setters.
 */
package br.com.caldador.ui.activities;

import br.com.caldador.service.ReceiptService;
import br.com.caldador.service.UsersService;

import com.selrabex.base.BaseActivity_MembersInjector;
import com.selrabex.domain.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptsHistoryActivity_MembersInjector implements MembersInjector<ReceiptsHistoryActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ReceiptService> receiptServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  public ReceiptsHistoryActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ReceiptService> receiptServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.receiptServiceProvider = receiptServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  public static MembersInjector<ReceiptsHistoryActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ReceiptService> receiptServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    return new ReceiptsHistoryActivity_MembersInjector(userPreferencesProvider, receiptServiceProvider, usersServiceProvider);
  }

  @Override
  public void injectMembers(ReceiptsHistoryActivity instance) {
    // Uses the same base-activity helper as the other activity injectors in this document, so the
    // userPreferences assignment is defined in one place for these activities.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectReceiptService(instance, receiptServiceProvider.get());
    injectUsersService(instance, usersServiceProvider.get());
  }

  /**
   * Plain field write with no checks. A null argument is stored as null, and a null instance
   * throws NullPointerException.
   */
  public static void injectReceiptService(ReceiptsHistoryActivity instance,
      ReceiptService receiptService) {
    instance.receiptService = receiptService;
  }

  public static void injectUsersService(ReceiptsHistoryActivity instance,
      UsersService usersService) {
    instance.usersService = usersService;
  }
}
