/*
 * Supplies the key-value repository by handing a context to the module's provider method. get
 * reads the context provider on each call and delegates to the static method, which can also be
 * used without a factory.
 */
package com.selrabex.android.data.di;

import android.content.Context;

import com.selrabex.data.repository.KeyValueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidDataModule_ProvidesKeyValueRepositoryFactory implements Factory<KeyValueRepository> {
  private final AndroidDataModule module;

  private final Provider<Context> contextProvider;

  public AndroidDataModule_ProvidesKeyValueRepositoryFactory(
      AndroidDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyValueRepository get() {
    return providesKeyValueRepository(module, contextProvider.get());
  }

  public static AndroidDataModule_ProvidesKeyValueRepositoryFactory create(
      AndroidDataModule module,
      Provider<Context> contextProvider) {
    return new AndroidDataModule_ProvidesKeyValueRepositoryFactory(module, contextProvider);
  }

  public static KeyValueRepository providesKeyValueRepository(
      AndroidDataModule instance,
      Context context) {
    // The check means a null from the module never reaches the caller: it becomes a
    // NullPointerException with this text.
    return Preconditions.checkNotNull(instance.providesKeyValueRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
