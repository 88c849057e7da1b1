/*
 * Holds the views of one country-code list row: its LinearLayout container and the flag, name and
 * dial-code text views, as public final fields. The constructor stores them once. Callers fill the
 * text views directly, since there are no variables. The static inflate methods create a row from
 * R.layout.recycler_view_item_country_code, and the bind methods wrap an existing row. Both
 * forward through DataBindingUtil's default component to ViewDataBinding.inflateInternal or bind.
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
 * Views of recycler_view_item_country_code.
 */
public abstract class RecyclerViewItemCountryCodeBinding extends ViewDataBinding {
    /**
     * The row's outer LinearLayout, which RecyclerViewItemCountryCodeBindingImpl takes from slot
     * 0, the root.
     */
    @NonNull
    public final android.widget.LinearLayout adapterLayout;
    @NonNull
    public final android.widget.TextView countryDialCodeTextView;
    @NonNull
    public final android.widget.TextView countryFlagTextView;
    @NonNull
    public final android.widget.TextView countryNameTextView;

  /**
   * RecyclerViewItemCountryCodeBindingImpl passes the views in this order, which differs from
   * their slot numbers.
   */
  protected RecyclerViewItemCountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout adapterLayout
    , android.widget.TextView countryDialCodeTextView
    , android.widget.TextView countryFlagTextView
    , android.widget.TextView countryNameTextView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adapterLayout = adapterLayout;
    this.countryDialCodeTextView = countryDialCodeTextView;
    this.countryFlagTextView = countryFlagTextView;
    this.countryNameTextView = countryNameTextView;
  }

  @NonNull
  public static RecyclerViewItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewItemCountryCodeBinding>inflateInternal(inflater, R.layout.recycler_view_item_country_code, root, attachToRoot, component);
  }
  @NonNull
  public static RecyclerViewItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates a row with no parent, so it has no parent layout parameters.
    return ViewDataBinding.<RecyclerViewItemCountryCodeBinding>inflateInternal(inflater, R.layout.recycler_view_item_country_code, null, false, component);
  }
  @NonNull
  public static RecyclerViewItemCountryCodeBinding bind(@NonNull View view) {
    // Wraps a row view already inflated from recycler_view_item_country_code.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewItemCountryCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the binding for this layout id to be a RecyclerViewItemCountryCodeBinding.
    return (RecyclerViewItemCountryCodeBinding)bind(component, view, R.layout.recycler_view_item_country_code);
  }
}
