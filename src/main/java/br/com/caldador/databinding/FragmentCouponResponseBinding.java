/*
 * Declares the view fields and two Boolean variables for the coupon-response layout, plus the
 * static ways to get an instance of it. The inflate overloads without a component forward to the
 * ones with one, passing DataBindingUtil's default component. Those call inflateInternal with
 * R.layout.fragment_coupon_response, and bind does the same for a view that is already inflated.
 * The setters are abstract, so the concrete subclass decides how a change reaches the views, while
 * the getters here just return the stored fields.
 */
package br.com.caldador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

/**
 * Views of fragment_coupon_response and its variables isLoading and isSuccessful (progress, result text and buttons).
 */
public abstract class FragmentCouponResponseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton backToMapButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton tryAgainButton;

    @Bindable
    protected java.lang.Boolean mIsLoading;

    @Bindable
    protected java.lang.Boolean mIsSuccessful;

  /**
   * The subclass passes in both buttons from its mapped views, and they are kept as final public
   * fields; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentCouponResponseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.button.MaterialButton backToMapButton
    , com.google.android.material.button.MaterialButton tryAgainButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToMapButton = backToMapButton;
    this.tryAgainButton = tryAgainButton;
  }

  public abstract void setIsLoading(@Nullable java.lang.Boolean isLoading);

  @Nullable
  public java.lang.Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setIsSuccessful(@Nullable java.lang.Boolean isSuccessful);

  @Nullable
  public java.lang.Boolean getIsSuccessful() {
    return mIsSuccessful;
  }

  @NonNull
  public static FragmentCouponResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default component from DataBindingUtil is used, which is
    // null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCouponResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; it is passed to the inflater together with attachToRoot, as given.
    return ViewDataBinding.<FragmentCouponResponseBinding>inflateInternal(inflater, R.layout.fragment_coupon_response, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentCouponResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCouponResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponResponseBinding>inflateInternal(inflater, R.layout.fragment_coupon_response, null, false, component);
  }
  @NonNull
  public static FragmentCouponResponseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCouponResponseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_coupon_response; that layout id
    // is passed so the library builds the matching binding.
    return (FragmentCouponResponseBinding)bind(component, view, R.layout.fragment_coupon_response);
  }
}
