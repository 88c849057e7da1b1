/*
 * Yields the grow local repository from the data module, given a context. create pairs the module
 * with the context provider, and get takes a fresh context each call and forwards it to
 * providesGrowLocalRepository. Callers can also invoke that method directly with their own module
 * and context.
 */
package com.selrabex.android.data.di;

import android.content.Context;

import com.selrabex.data.local.GrowLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidDataModule_ProvidesGrowLocalRepositoryFactory implements Factory<GrowLocalRepository> {
  private final AndroidDataModule module;

  private final Provider<Context> contextProvider;

  public AndroidDataModule_ProvidesGrowLocalRepositoryFactory(
      AndroidDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GrowLocalRepository get() {
    return providesGrowLocalRepository(module, contextProvider.get());
  }

  public static AndroidDataModule_ProvidesGrowLocalRepositoryFactory create(
      AndroidDataModule module,
      Provider<Context> contextProvider) {
    return new AndroidDataModule_ProvidesGrowLocalRepositoryFactory(module, contextProvider);
  }

  public static GrowLocalRepository providesGrowLocalRepository(
      AndroidDataModule instance,
      Context context) {
    // Any null returned by the module stops here with a NullPointerException that carries this
    // message.
    return Preconditions.checkNotNull(instance.providesGrowLocalRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
