/*
 * Sets two fields of an existing WalletShortcutFragment, its ViewModelFactory and its Analytics,
 * from providers supplied at construction. injectMembers pulls one value from each provider per
 * call and hands them to the static setters. Those setters can also be called on their own to set
 * a single field.
 */
package com.selrabex.pay.walletshortcut;

import br.com.caldador.service.analytics.Analytics;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletShortcutFragment_MembersInjector implements MembersInjector<WalletShortcutFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public WalletShortcutFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WalletShortcutFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Analytics> analyticsProvider) {
    return new WalletShortcutFragment_MembersInjector(viewModelFactoryProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(WalletShortcutFragment instance) {
    // The factory is set before analytics. If the first provider's get throws, analytics stays
    // unset because nothing here catches the failure.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectViewModelFactory(WalletShortcutFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(WalletShortcutFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
