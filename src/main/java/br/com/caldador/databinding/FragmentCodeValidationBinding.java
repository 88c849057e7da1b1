/*
 * Holds typed handles to seven views of the code validation fragment, plus three nullable Boolean
 * bindable variables: isLoading, isValidating and success. A subclass finds the views and passes
 * them to the constructor in alphabetical field order, and it implements the three abstract
 * setters. The getters here only return the stored fields and never trigger a rebind. The inflate
 * overloads build the view tree from R.layout.fragment_code_validation, and the bind overloads
 * wrap a view already inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
 * Views of fragment_code_validation and its variables isLoading and isValidating (progress bar) and success (check mark).
 */
public abstract class FragmentCodeValidationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView codeErrorTextView;
    /**
     * Declared as an EditText.
     */
    @NonNull
    public final android.widget.EditText codeTextInputLayout;
    @NonNull
    public final android.widget.TextView editNumberButton;
    @NonNull
    public final android.widget.TextView enterCodeTitleTextView;
    @NonNull
    public final android.widget.TextView resendCodeByWhatsappButton;
    @NonNull
    public final android.widget.TextView sendCodeBySmsButton;
    /**
     * Like the other view fields, it is fixed once the constructor runs. Code that changes its
     * text or visibility works on the single inflated instance.
     */
    @NonNull
    public final android.widget.TextView waitToResendCodeTextView;

    /**
     * Holds whatever was last given to setIsLoading, including null. The getter returns it
     * unchanged, so callers must handle null before unboxing.
     */
    @Bindable
    protected java.lang.Boolean mIsLoading;

    /**
     * A separate flag from mIsLoading. Each of the three variables is set and read on its own.
     */
    @Bindable
    protected java.lang.Boolean mIsValidating;

    /**
     * Null until setSuccess is called. getSuccess returns null, not false, in that case.
     */
    @Bindable
    protected java.lang.Boolean mSuccess;

  /**
   * The parameters follow alphabetical field order. A subclass must pass each view in the same
   * position.
   */
  protected FragmentCodeValidationBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView codeErrorTextView
    , android.widget.EditText codeTextInputLayout
    , android.widget.TextView editNumberButton
    , android.widget.TextView enterCodeTitleTextView
    , android.widget.TextView resendCodeByWhatsappButton
    , android.widget.TextView sendCodeBySmsButton
    , android.widget.TextView waitToResendCodeTextView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeErrorTextView = codeErrorTextView;
    this.codeTextInputLayout = codeTextInputLayout;
    this.editNumberButton = editNumberButton;
    this.enterCodeTitleTextView = enterCodeTitleTextView;
    this.resendCodeByWhatsappButton = resendCodeByWhatsappButton;
    this.sendCodeBySmsButton = sendCodeBySmsButton;
    this.waitToResendCodeTextView = waitToResendCodeTextView;
  }

  /**
   * The subclass stores the value, records that the views need updating and requests a rebind.
   * Reading it back goes through getIsLoading.
   */
  public abstract void setIsLoading(@Nullable java.lang.Boolean isLoading);

  @Nullable
  public java.lang.Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setIsValidating(@Nullable java.lang.Boolean isValidating);

  @Nullable
  public java.lang.Boolean getIsValidating() {
    return mIsValidating;
  }

  /**
   * Like the other two setters, this is abstract, so the views change only through the subclass's
   * rebind.
   */
  public abstract void setSuccess(@Nullable java.lang.Boolean success);

  @Nullable
  public java.lang.Boolean getSuccess() {
    return mSuccess;
  }

  @NonNull
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCodeValidationBinding>inflateInternal(inflater, R.layout.fragment_code_validation, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root element's layout_ attributes are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCodeValidationBinding>inflateInternal(inflater, R.layout.fragment_code_validation, null, false, component);
  }
  @NonNull
  public static FragmentCodeValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCodeValidationBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view from fragment_code_validation, creating it if needed. The
    // cast assumes that layout id.
    return (FragmentCodeValidationBinding)bind(component, view, R.layout.fragment_code_validation);
  }
}
