/*
 * Holds typed handles to three views of the ask-rides fragment: two MaterialButtons and a text
 * view exposed as a button. It has no bindable variables, so the fragment attaches its listeners
 * through the public final fields. A subclass finds the views and passes them to the constructor
 * in alphabetical field order. The inflate overloads build the view tree from
 * R.layout.fragment_ask_rides, and the bind overloads wrap a view already inflated from that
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
 * Views of fragment_ask_rides.
 */
public abstract class FragmentAskRidesBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton askRidesNoButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton askRidesYesButton;
    /**
     * Typed as TextView, so it is clickable only if the layout or the caller makes it so.
     */
    @NonNull
    public final android.widget.TextView speedManagementExplanationButton;

  /**
   * The parameters are alphabetical (no, yes, explanation). FragmentAskRidesBindingImpl maps them
   * from slots 3, 2 and 1.
   */
  protected FragmentAskRidesBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.button.MaterialButton askRidesNoButton
    , com.google.android.material.button.MaterialButton askRidesYesButton
    , android.widget.TextView speedManagementExplanationButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askRidesNoButton = askRidesNoButton;
    this.askRidesYesButton = askRidesYesButton;
    this.speedManagementExplanationButton = speedManagementExplanationButton;
  }

  @NonNull
  public static FragmentAskRidesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A fragment usually passes its container with attachToRoot false
    // and lets the fragment manager add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentAskRidesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAskRidesBinding>inflateInternal(inflater, R.layout.fragment_ask_rides, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentAskRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentAskRidesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAskRidesBinding>inflateInternal(inflater, R.layout.fragment_ask_rides, null, false, component);
  }
  @NonNull
  public static FragmentAskRidesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentAskRidesBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view from fragment_ask_rides, creating it if needed. The cast
    // assumes that layout.
    return (FragmentAskRidesBinding)bind(component, view, R.layout.fragment_ask_rides);
  }
}
