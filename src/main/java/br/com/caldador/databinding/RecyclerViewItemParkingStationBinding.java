/*
 * Holds direct references to the five views of the parking station list item and offers static
 * inflate and bind entry points, all of which end in ViewDataBinding with the layout id
 * recycler_view_item_parking_station. The overloads without a component fetch DataBindingUtil's
 * default component and pass it on to the deprecated overloads. A caller can then read the views
 * from the fields without looking them up by id.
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
 * Views of recycler_view_item_parking_station; RecyclerViewItemParkingStationBindingImpl finds them.
 */
public abstract class RecyclerViewItemParkingStationBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so a binding always points at the
     * views it was created with.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout adapterLayout;
    @NonNull
    public final android.widget.ImageView imageViewParkingStation;
    @NonNull
    public final android.widget.TextView textViewParkingStationAddress;
    @NonNull
    public final android.widget.TextView textViewParkingStationName;
    @NonNull
    public final android.view.View viewSeparator;

  /**
   * Protected, so instances come only from subclasses; the framework arguments go to
   * ViewDataBinding first, then the view fields are stored.
   */
  protected RecyclerViewItemParkingStationBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout adapterLayout
    , android.widget.ImageView imageViewParkingStation
    , android.widget.TextView textViewParkingStationAddress
    , android.widget.TextView textViewParkingStationName
    , android.view.View viewSeparator
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adapterLayout = adapterLayout;
    this.imageViewParkingStation = imageViewParkingStation;
    this.textViewParkingStationAddress = textViewParkingStationAddress;
    this.textViewParkingStationName = textViewParkingStationName;
    this.viewSeparator = viewSeparator;
  }

  /**
   * With attachToRoot true the inflated item is added to root; for RecyclerView items it is
   * normally false because the adapter attaches item views itself.
   */
  @NonNull
  public static RecyclerViewItemParkingStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewItemParkingStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding typed as this class.
    return ViewDataBinding.<RecyclerViewItemParkingStationBinding>inflateInternal(inflater, R.layout.recycler_view_item_parking_station, root, attachToRoot, component);
  }
  @NonNull
  public static RecyclerViewItemParkingStationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the item's root element are not resolved against
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewItemParkingStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewItemParkingStationBinding>inflateInternal(inflater, R.layout.recycler_view_item_parking_station, null, false, component);
  }
  /**
   * The view should be the root of a recycler_view_item_parking_station layout, since the cast in
   * the component overload relies on that.
   */
  @NonNull
  public static RecyclerViewItemParkingStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewItemParkingStationBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerViewItemParkingStationBinding)bind(component, view, R.layout.recycler_view_item_parking_station);
  }
}
