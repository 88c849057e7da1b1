/*
 * Puts a users service into a brand migration wall activity. The single provider given to create
 * is asked once per injectMembers call, and injectUsersService writes the field directly.
 * injectUsersService also serves callers who already hold a users service and need no provider.
 */
package com.selrabex.brandmigration;

import br.com.caldador.service.UsersService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandMigrationWallActivity_MembersInjector implements MembersInjector<BrandMigrationWallActivity> {
  private final Provider<UsersService> usersServiceProvider;

  public BrandMigrationWallActivity_MembersInjector(Provider<UsersService> usersServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
  }

  public static MembersInjector<BrandMigrationWallActivity> create(
      Provider<UsersService> usersServiceProvider) {
    return new BrandMigrationWallActivity_MembersInjector(usersServiceProvider);
  }

  @Override
  public void injectMembers(BrandMigrationWallActivity instance) {
    injectUsersService(instance, usersServiceProvider.get());
  }

  public static void injectUsersService(
      BrandMigrationWallActivity instance,
      UsersService usersService) {
    instance.usersService = usersService;
  }
}
