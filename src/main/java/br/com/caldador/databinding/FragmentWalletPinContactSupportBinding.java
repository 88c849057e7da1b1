/*
 * Abstract binding for the wallet PIN contact-support layout, with no view fields and no
 * variables, so its views are reached only through the root. The inflate methods create the tree
 * from R.layout.fragment_wallet_pin_contact_support, and the bind methods wrap an existing one.
 * The non-deprecated overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or bind.
 */
package br.com.caldador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

/**
 * Root of fragment_wallet_pin_contact_support; the fragments find its views by id.
 */
public abstract class FragmentWalletPinContactSupportBinding extends ViewDataBinding {

  /**
   * Only forwards the component, root and local field count to ViewDataBinding.
   */
  protected FragmentWalletPinContactSupportBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentWalletPinContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletPinContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletPinContactSupportBinding>inflateInternal(inflater, R.layout.fragment_wallet_pin_contact_support, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentWalletPinContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletPinContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree is inflated with no parent and stays detached.
    return ViewDataBinding.<FragmentWalletPinContactSupportBinding>inflateInternal(inflater, R.layout.fragment_wallet_pin_contact_support, null, false, component);
  }
  @NonNull
  public static FragmentWalletPinContactSupportBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_wallet_pin_contact_support.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletPinContactSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the binding found for this layout id to be a FragmentWalletPinContactSupportBinding.
    return (FragmentWalletPinContactSupportBinding)bind(component, view, R.layout.fragment_wallet_pin_contact_support);
  }
}
