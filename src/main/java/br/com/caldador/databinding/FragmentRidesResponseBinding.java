/*
 * Holds the rides-response layout's button, guideline, two text views and logo image, plus two
 * bindable variables, isAllowed and speed. The constructor stores the views once. The getters
 * return whatever is currently in mIsAllowed and mSpeed, and they can be null. The setters are
 * abstract, so the concrete subclass decides how a new value is stored and triggers a rebind. The
 * static inflate and bind methods create or wrap R.layout.fragment_rides_response, forwarding
 * through DataBindingUtil's default component to ViewDataBinding.inflateInternal or bind.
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
 * Views of fragment_rides_response and its variables isAllowed and speed; FragmentRidesResponseBindingImpl binds them.
 */
public abstract class FragmentRidesResponseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton getStartedButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.TextView rideResponseTextView1;
    @NonNull
    public final android.widget.TextView rideResponseTextView2;
    @NonNull
    public final android.widget.ImageView ridesResponseLogoImageView;

    @Bindable
    protected java.lang.Boolean mIsAllowed;

    /**
     * Boxed Integer, so null is a possible value separate from 0.
     */
    @Bindable
    protected java.lang.Integer mSpeed;

  /**
   * The views arrive already cast, in this parameter order. The subclass must pass them to match,
   * since each lands in a field of that type.
   */
  protected FragmentRidesResponseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.button.MaterialButton getStartedButton
    , androidx.constraintlayout.widget.Guideline guideline
    , android.widget.TextView rideResponseTextView1
    , android.widget.TextView rideResponseTextView2
    , android.widget.ImageView ridesResponseLogoImageView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getStartedButton = getStartedButton;
    this.guideline = guideline;
    this.rideResponseTextView1 = rideResponseTextView1;
    this.rideResponseTextView2 = rideResponseTextView2;
    this.ridesResponseLogoImageView = ridesResponseLogoImageView;
  }

  /**
   * Implemented by the subclass, which is expected to store the value in mIsAllowed and schedule a
   * rebind.
   */
  public abstract void setIsAllowed(@Nullable java.lang.Boolean isAllowed);

  @Nullable
  public java.lang.Boolean getIsAllowed() {
    return mIsAllowed;
  }

  /**
   * Like setIsAllowed, implemented by the subclass for mSpeed.
   */
  public abstract void setSpeed(@Nullable java.lang.Integer speed);

  @Nullable
  public java.lang.Integer getSpeed() {
    return mSpeed;
  }

  @NonNull
  public static FragmentRidesResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRidesResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRidesResponseBinding>inflateInternal(inflater, R.layout.fragment_rides_response, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentRidesResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRidesResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the tree is created detached.
    return ViewDataBinding.<FragmentRidesResponseBinding>inflateInternal(inflater, R.layout.fragment_rides_response, null, false, component);
  }
  @NonNull
  public static FragmentRidesResponseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRidesResponseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing fragment_rides_response view. The cast expects the binding found for that
    // layout id to be this type.
    return (FragmentRidesResponseBinding)bind(component, view, R.layout.fragment_rides_response);
  }
}
