/*
 * Abstract binding for the wallet PIN layout with no view fields or variables, so callers reach
 * its views through the root alone. The static inflate methods create the tree from
 * R.layout.fragment_wallet_pin, and the bind methods wrap an existing one. Each non-deprecated
 * overload forwards with DataBindingUtil's default component to the deprecated one, which calls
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
 * Root of fragment_wallet_pin; the fragments find the keypad views by id.
 */
public abstract class FragmentWalletPinBinding extends ViewDataBinding {

  /**
   * Takes no views, only the component, root and local field count for ViewDataBinding.
   */
  protected FragmentWalletPinBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentWalletPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletPinBinding>inflateInternal(inflater, R.layout.fragment_wallet_pin, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentWalletPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and does not attach.
    return ViewDataBinding.<FragmentWalletPinBinding>inflateInternal(inflater, R.layout.fragment_wallet_pin, null, false, component);
  }
  @NonNull
  public static FragmentWalletPinBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_wallet_pin.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being a FragmentWalletPinBinding.
    return (FragmentWalletPinBinding)bind(component, view, R.layout.fragment_wallet_pin);
  }
}
