/*
 * Abstract binding for the wallet PIN setup layout, with no view fields or variables, so callers
 * work from the root. The inflate methods build the tree from R.layout.fragment_wallet_pin_set,
 * and the bind methods wrap an existing one. Each non-deprecated overload forwards
 * DataBindingUtil's default component to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind.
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
 * Root of fragment_wallet_pin_set.
 */
public abstract class FragmentWalletPinSetBinding extends ViewDataBinding {

  /**
   * No views to store, so only the component, root and local field count reach ViewDataBinding.
   */
  protected FragmentWalletPinSetBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentWalletPinSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletPinSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletPinSetBinding>inflateInternal(inflater, R.layout.fragment_wallet_pin_set, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentWalletPinSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletPinSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: a detached tree.
    return ViewDataBinding.<FragmentWalletPinSetBinding>inflateInternal(inflater, R.layout.fragment_wallet_pin_set, null, false, component);
  }
  @NonNull
  public static FragmentWalletPinSetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_wallet_pin_set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletPinSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this layout id to be a FragmentWalletPinSetBinding.
    return (FragmentWalletPinSetBinding)bind(component, view, R.layout.fragment_wallet_pin_set);
  }
}
