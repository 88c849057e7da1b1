/*
 * Declares the document-validation binding type with one nullable Boolean variable, isLoading, and
 * no view fields. The setter is abstract and the getter returns the stored field, so the concrete
 * subclass decides how a change reaches the views. The static inflate and bind overloads route to
 * inflateInternal or bind with R.layout.fragment_document_validation. Where no component is given,
 * they use DataBindingUtil's default component.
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
 * Views of fragment_document_validation and its variable isLoading (shows the progress bar).
 */
public abstract class FragmentDocumentValidationBinding extends ViewDataBinding {

    @Bindable
    protected java.lang.Boolean mIsLoading;

  protected FragmentDocumentValidationBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    // Only the binding component, root and local field count are passed, since this type keeps no
    // view fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsLoading(@Nullable java.lang.Boolean isLoading);

  @Nullable
  public java.lang.Boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentDocumentValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless a default component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentDocumentValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocumentValidationBinding>inflateInternal(inflater, R.layout.fragment_document_validation, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentDocumentValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentDocumentValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<FragmentDocumentValidationBinding>inflateInternal(inflater, R.layout.fragment_document_validation, null, false, component);
  }
  @NonNull
  public static FragmentDocumentValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentDocumentValidationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid for a view inflated from fragment_document_validation.
    return (FragmentDocumentValidationBinding)bind(component, view, R.layout.fragment_document_validation);
  }
}
