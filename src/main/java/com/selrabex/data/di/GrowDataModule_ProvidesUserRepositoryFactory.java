/*
 * Creates the AuthRepository from the GrowDataModule's providesUserRepository method, which takes
 * both a remote auth repository and a security repository. get resolves the two providers and
 * hands them, with the module, to the static method of the same name, which rejects null. The
 * constructor and create only store the three references.
 */
package com.selrabex.data.di;

import com.selrabex.data.remote.AuthRemoteRepository;
import com.selrabex.data.repository.AuthRepository;
import com.selrabex.data.security.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowDataModule_ProvidesUserRepositoryFactory implements Factory<AuthRepository> {
  private final GrowDataModule module;

  private final Provider<AuthRemoteRepository> authRemoteRepositoryProvider;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  public GrowDataModule_ProvidesUserRepositoryFactory(
      GrowDataModule module,
      Provider<AuthRemoteRepository> authRemoteRepositoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider) {
    this.module = module;
    this.authRemoteRepositoryProvider = authRemoteRepositoryProvider;
    this.securityRepositoryProvider = securityRepositoryProvider;
  }

  @Override
  public AuthRepository get() {
    // Java evaluates arguments left to right, so the auth remote provider is resolved before the
    // security one; an exception from either stops the call before the module runs.
    return providesUserRepository(module, authRemoteRepositoryProvider.get(), securityRepositoryProvider.get());
  }

  public static GrowDataModule_ProvidesUserRepositoryFactory create(
      GrowDataModule module,
      Provider<AuthRemoteRepository> authRemoteRepositoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider) {
    return new GrowDataModule_ProvidesUserRepositoryFactory(module, authRemoteRepositoryProvider, securityRepositoryProvider);
  }

  public static AuthRepository providesUserRepository(
      GrowDataModule instance,
      AuthRemoteRepository authRemoteRepository,
      SecurityRepository securityRepository) {
    // Null from the module surfaces here as NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesUserRepository(authRemoteRepository, securityRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
