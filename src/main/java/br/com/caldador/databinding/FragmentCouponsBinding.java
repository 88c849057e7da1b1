/*
 * Holds the six views of the coupons layout that have ids and provides static ways to build a
 * binding for it. It declares no variables, so code using it drives these views directly through
 * the public fields. The overloads without a component pass DataBindingUtil's default component
 * on. inflateInternal inflates R.layout.fragment_coupons, and bind wraps an existing view of that
 * layout.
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
 * Views of fragment_coupons.
 */
public abstract class FragmentCouponsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton addCouponButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton addCouponSmallButton;
    @NonNull
    public final android.widget.ProgressBar couponsProgressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView couponsRecyclerView;
    @NonNull
    public final android.widget.LinearLayout couponsView;
    @NonNull
    public final android.widget.LinearLayout emptyView;

  /**
   * The subclass supplies each view from its mapped array. The fields are final, so each one
   * refers to the same view for the whole life of the binding.
   */
  protected FragmentCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.button.MaterialButton addCouponButton
    , com.google.android.material.button.MaterialButton addCouponSmallButton
    , android.widget.ProgressBar couponsProgressBar
    , androidx.recyclerview.widget.RecyclerView couponsRecyclerView
    , android.widget.LinearLayout couponsView
    , android.widget.LinearLayout emptyView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCouponButton = addCouponButton;
    this.addCouponSmallButton = addCouponSmallButton;
    this.couponsProgressBar = couponsProgressBar;
    this.couponsRecyclerView = couponsRecyclerView;
    this.couponsView = couponsView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless a default component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed to the inflater as given; with attachToRoot true, the
    // inflated root is added to root.
    return ViewDataBinding.<FragmentCouponsBinding>inflateInternal(inflater, R.layout.fragment_coupons, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<FragmentCouponsBinding>inflateInternal(inflater, R.layout.fragment_coupons, null, false, component);
  }
  @NonNull
  public static FragmentCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid for a view inflated from fragment_coupons.
    return (FragmentCouponsBinding)bind(component, view, R.layout.fragment_coupons);
  }
}
