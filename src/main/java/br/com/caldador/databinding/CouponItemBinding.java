/*
 * Holds typed handles to the nine views of one coupon_item layout: three background views, four
 * text views, an image and a button. It has no bindable variables, so the code that shows a coupon
 * writes to these public final fields directly. A subclass finds the views and passes them to the
 * constructor in alphabetical field order. The inflate overloads build the view tree from
 * R.layout.coupon_item, and the bind overloads wrap a view already inflated from that layout.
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
 * Views of coupon_item.
 */
public abstract class CouponItemBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View methods apply. The same is true of background2 and
     * background3.
     */
    @NonNull
    public final android.view.View background1;
    @NonNull
    public final android.view.View background2;
    @NonNull
    public final android.view.View background3;
    @NonNull
    public final android.widget.TextView couponCount;
    @NonNull
    public final android.widget.TextView couponExpiration;
    @NonNull
    public final android.widget.ImageView couponImage;
    @NonNull
    public final android.widget.TextView couponMessage;
    @NonNull
    public final android.widget.TextView couponTitle;
    /**
     * Typed as Button. Listeners set on it belong to this one inflated item.
     */
    @NonNull
    public final android.widget.Button seeDetailsButton;

  /**
   * The parameter order is alphabetical and differs from the mapped slot order in
   * CouponItemBindingImpl. A new view must be added to both in matching positions.
   */
  protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.view.View background1
    , android.view.View background2
    , android.view.View background3
    , android.widget.TextView couponCount
    , android.widget.TextView couponExpiration
    , android.widget.ImageView couponImage
    , android.widget.TextView couponMessage
    , android.widget.TextView couponTitle
    , android.widget.Button seeDetailsButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background1 = background1;
    this.background2 = background2;
    this.background3 = background3;
    this.couponCount = couponCount;
    this.couponExpiration = couponExpiration;
    this.couponImage = couponImage;
    this.couponMessage = couponMessage;
    this.couponTitle = couponTitle;
    this.seeDetailsButton = seeDetailsButton;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The view is added to root only when attachToRoot is true. Inside
    // a RecyclerView adapter that flag is normally false, because the list attaches item views
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.coupon_item, root, attachToRoot, component);
  }
  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ width and height are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.coupon_item, null, false, component);
  }
  @NonNull
  public static CouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view from coupon_item, creating it if needed. The cast assumes
    // that layout.
    return (CouponItemBinding)bind(component, view, R.layout.coupon_item);
  }
}
