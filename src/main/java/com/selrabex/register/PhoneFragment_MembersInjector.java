/*
 * Injects a ViewModelFactory into the factory field of an already built PhoneFragment. The
 * provider given to create or to the constructor is kept, and injectMembers reads it once per call
 * before writing the field through injectFactory.
 */
package com.selrabex.register;

import com.selrabex.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhoneFragment_MembersInjector implements MembersInjector<PhoneFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public PhoneFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<PhoneFragment> create(Provider<ViewModelFactory> factoryProvider) {
    return new PhoneFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(PhoneFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  // This setter replaces any value already in the field.
  public static void injectFactory(PhoneFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
