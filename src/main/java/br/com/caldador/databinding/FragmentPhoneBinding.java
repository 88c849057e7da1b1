/*
 * Declares the phone-entry binding type: eight views with ids, exposed as final public fields, and
 * one nullable Boolean variable, isLoading. The setter is abstract, so a subclass defines how a
 * change updates the views, while getIsLoading returns the stored field as is. The static inflate
 * overloads without a component pass DataBindingUtil's default component on and end in
 * inflateInternal with R.layout.fragment_phone. bind wraps a view already inflated from that
 * layout.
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
 * Views of fragment_phone and its variable isLoading (shows the progress bar).
 */
public abstract class FragmentPhoneBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton codeBySmsButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton codeByWhatsappButton;
    @NonNull
    public final android.widget.TextView countryDialCodeTextView;
    @NonNull
    public final android.widget.TextView countryFlagTextView;
    @NonNull
    public final android.widget.TextView enterPhoneTitleTextView;
    @NonNull
    public final android.widget.LinearLayout phoneCodeLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneNumberTextInputEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneNumberTextInputLayout;

    @Bindable
    protected java.lang.Boolean mIsLoading;

  /**
   * Each view is supplied by the subclass and stored once in a final field; _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected FragmentPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.button.MaterialButton codeBySmsButton
    , com.google.android.material.button.MaterialButton codeByWhatsappButton
    , android.widget.TextView countryDialCodeTextView
    , android.widget.TextView countryFlagTextView
    , android.widget.TextView enterPhoneTitleTextView
    , android.widget.LinearLayout phoneCodeLayout
    , com.google.android.material.textfield.TextInputEditText phoneNumberTextInputEditText
    , com.google.android.material.textfield.TextInputLayout phoneNumberTextInputLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeBySmsButton = codeBySmsButton;
    this.codeByWhatsappButton = codeByWhatsappButton;
    this.countryDialCodeTextView = countryDialCodeTextView;
    this.countryFlagTextView = countryFlagTextView;
    this.enterPhoneTitleTextView = enterPhoneTitleTextView;
    this.phoneCodeLayout = phoneCodeLayout;
    this.phoneNumberTextInputEditText = phoneNumberTextInputEditText;
    this.phoneNumberTextInputLayout = phoneNumberTextInputLayout;
  }

  public abstract void setIsLoading(@Nullable java.lang.Boolean isLoading);

  @Nullable
  public java.lang.Boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless a default component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater as given; with attachToRoot true, the inflated root
    // is added to root.
    return ViewDataBinding.<FragmentPhoneBinding>inflateInternal(inflater, R.layout.fragment_phone, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<FragmentPhoneBinding>inflateInternal(inflater, R.layout.fragment_phone, null, false, component);
  }
  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_phone; that layout id is passed so the
    // library builds the matching binding.
    return (FragmentPhoneBinding)bind(component, view, R.layout.fragment_phone);
  }
}
