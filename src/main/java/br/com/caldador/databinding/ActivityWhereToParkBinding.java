/*
 * Holds typed handles to the seven views of the where-to-park screen: a search field, a progress
 * bar, a list, three text views and a close image. It has no bindable variables, so callers drive
 * these views directly through the public final fields. A subclass finds the views and passes them
 * to the constructor in a fixed order. The inflate overloads build the view tree from
 * R.layout.activity_where_to_park, and the bind overloads wrap a view already inflated from that
 * layout. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones.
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
 * Views of activity_where_to_park.
 */
public abstract class ActivityWhereToParkBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned. The same holds for every view field here.
     */
    @NonNull
    public final android.widget.EditText editTextSearch;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewPointsOfInterest;
    @NonNull
    public final android.widget.TextView textViewEmptyResultsMessage;
    @NonNull
    public final android.widget.TextView textViewWhereToParkSubtitle;
    @NonNull
    public final android.widget.TextView textViewWhereToParkTitle;
    @NonNull
    public final android.widget.ImageView viewCloseButton;

  /**
   * The parameters come in the same order as the fields. ActivityWhereToParkBindingImpl takes them
   * from mapped slots that are not in that order, so the order here must match its argument list.
   */
  protected ActivityWhereToParkBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.EditText editTextSearch
    , android.widget.ProgressBar progressBar
    , androidx.recyclerview.widget.RecyclerView recyclerViewPointsOfInterest
    , android.widget.TextView textViewEmptyResultsMessage
    , android.widget.TextView textViewWhereToParkSubtitle
    , android.widget.TextView textViewWhereToParkTitle
    , android.widget.ImageView viewCloseButton
  ) {
    // The super call must come first. It links the root view to this binding before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearch = editTextSearch;
    this.progressBar = progressBar;
    this.recyclerViewPointsOfInterest = recyclerViewPointsOfInterest;
    this.textViewEmptyResultsMessage = textViewEmptyResultsMessage;
    this.textViewWhereToParkSubtitle = textViewWhereToParkSubtitle;
    this.textViewWhereToParkTitle = textViewWhereToParkTitle;
    this.viewCloseButton = viewCloseButton;
  }

  @NonNull
  public static ActivityWhereToParkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWhereToParkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWhereToParkBinding>inflateInternal(inflater, R.layout.activity_where_to_park, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityWhereToParkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root element's layout_ attributes are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWhereToParkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWhereToParkBinding>inflateInternal(inflater, R.layout.activity_where_to_park, null, false, component);
  }
  @NonNull
  public static ActivityWhereToParkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWhereToParkBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view from activity_where_to_park, creating it if needed. The cast
    // assumes that layout id.
    return (ActivityWhereToParkBinding)bind(component, view, R.layout.activity_where_to_park);
  }
}
