/*
 * Abstract holder for the coupon-redeem layout's button, text field and its input layout, kept as
 * public final fields that the constructor sets once. The static inflate methods create a new view
 * tree from R.layout.fragment_redeem_coupon, and the bind methods wrap an existing one. Each
 * non-deprecated overload forwards with DataBindingUtil's default component to a deprecated
 * overload, which calls ViewDataBinding.inflateInternal or bind. FragmentRedeemCouponBindingImpl
 * supplies the three views from its slot array.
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
 * Views of fragment_redeem_coupon.
 */
public abstract class FragmentRedeemCouponBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton redeemCouponButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText redeemCouponTextInputEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout redeemCouponTextInputLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding; FragmentRedeemCouponBindingImpl passes 0.
   */
  protected FragmentRedeemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.button.MaterialButton redeemCouponButton
    , com.google.android.material.textfield.TextInputEditText redeemCouponTextInputEditText
    , com.google.android.material.textfield.TextInputLayout redeemCouponTextInputLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redeemCouponButton = redeemCouponButton;
    this.redeemCouponTextInputEditText = redeemCouponTextInputEditText;
    this.redeemCouponTextInputLayout = redeemCouponTextInputLayout;
  }

  @NonNull
  public static FragmentRedeemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRedeemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRedeemCouponBinding>inflateInternal(inflater, R.layout.fragment_redeem_coupon, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentRedeemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRedeemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view tree is created detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentRedeemCouponBinding>inflateInternal(inflater, R.layout.fragment_redeem_coupon, null, false, component);
  }
  @NonNull
  public static FragmentRedeemCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRedeemCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is a FragmentRedeemCouponBinding.
    return (FragmentRedeemCouponBinding)bind(component, view, R.layout.fragment_redeem_coupon);
  }
}
