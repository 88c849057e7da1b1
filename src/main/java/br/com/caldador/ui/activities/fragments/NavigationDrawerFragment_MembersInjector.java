/*
 * Sets a navigation drawer fragment's users service and wallet service fields from two providers.
 * create stores both providers, and injectMembers then fills each fragment passed to it. The
 * static inject methods assign one field directly, so code that already holds a service needs no
 * provider.
 */
package br.com.caldador.ui.activities.fragments;

import br.com.caldador.service.UsersService;
import br.com.caldador.service.WalletService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  public NavigationDrawerFragment_MembersInjector(
      Provider<UsersService> usersServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  public static MembersInjector<NavigationDrawerFragment> create(
      Provider<UsersService> usersServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    return new NavigationDrawerFragment_MembersInjector(usersServiceProvider, walletServiceProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    // Each call asks both providers again, users first and wallet second; if the users provider
    // throws, the wallet field keeps whatever it held before.
    injectUsersService(instance, usersServiceProvider.get());
    injectWalletService(instance, walletServiceProvider.get());
  }

  public static void injectUsersService(
      NavigationDrawerFragment instance,
      UsersService usersService) {
    instance.usersService = usersService;
  }

  public static void injectWalletService(
      NavigationDrawerFragment instance,
      WalletService walletService) {
    instance.walletService = walletService;
  }
}
