/*
 * Abstract binding for activity_country_code_list_layout. It holds the RecyclerView from the
 * layout and the nullable Boolean variable isLoading, whose setter is left abstract. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_country_code_list_layout. That path goes through the mapper, which for this
 * layout requires the root tag "layout/activity_country_code_list_layout_0". The overloads without
 * a component pass DataBindingUtil.getDefaultComponent().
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
 * Views of activity_country_code_list_layout and its variable isLoading (shows the progress bar).
 */
public abstract class ActivityCountryCodeListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView countryListRecyclerView;

    /**
     * A nullable Boolean that stays null until set. getIsLoading returns whatever is stored, null
     * included.
     */
    @Bindable
    protected java.lang.Boolean mIsLoading;

  protected ActivityCountryCodeListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.recyclerview.widget.RecyclerView countryListRecyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryListRecyclerView = countryListRecyclerView;
  }

  public abstract void setIsLoading(@Nullable java.lang.Boolean isLoading);

  @Nullable
  public java.lang.Boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ActivityCountryCodeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent given with attachToRoot false supplies layout params without adding the inflated
    // view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityCountryCodeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCountryCodeListLayoutBinding>inflateInternal(inflater, R.layout.activity_country_code_list_layout, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityCountryCodeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityCountryCodeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so layout params declared on the root in XML are not applied until
    // the view is added somewhere.
    return ViewDataBinding.<ActivityCountryCodeListLayoutBinding>inflateInternal(inflater, R.layout.activity_country_code_list_layout, null, false, component);
  }
  @NonNull
  public static ActivityCountryCodeListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityCountryCodeListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the mapper returns for this layout. A view inflated from another layout fails
    // the mapper's tag check with IllegalArgumentException before the cast is reached.
    return (ActivityCountryCodeListLayoutBinding)bind(component, view, R.layout.activity_country_code_list_layout);
  }
}
