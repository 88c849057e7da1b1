/*
 * Holds typed handles to the referral screen's views, plus two bindable variables: a Boolean
 * loading state and a ReferralInfo. A subclass finds the views and passes them to the constructor,
 * which stores them in public final fields. The abstract setters belong to the subclass, which
 * also schedules the view updates, while the getters here only return the stored fields. The
 * inflate overloads build the view tree from R.layout.activity_referral, and the bind overloads
 * wrap a view already inflated from that layout.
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
 * Views of activity_referral and its variables isLoading (progress bar) and referralInfo (code, link and usage count).
 */
public abstract class ActivityReferralBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View bottomView;
    @NonNull
    public final com.google.android.material.button.MaterialButton shareReferralCodeButton;

    /**
     * Changed only through setIsLoading. The subclass unboxes it with safeUnbox, so null reads as
     * false.
     */
    @Bindable
    protected java.lang.Boolean mIsLoading;

    /**
     * May be null. In that case the subclass writes null to all three text views.
     */
    @Bindable
    protected com.selrabex.models.referrals.ReferralInfo mReferralInfo;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityReferralBindingImpl passes 0.
   */
  protected ActivityReferralBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.view.View bottomView
    , com.google.android.material.button.MaterialButton shareReferralCodeButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.shareReferralCodeButton = shareReferralCodeButton;
  }

  public abstract void setIsLoading(@Nullable java.lang.Boolean isLoading);

  @Nullable
  public java.lang.Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setReferralInfo(@Nullable com.selrabex.models.referrals.ReferralInfo referralInfo);

  @Nullable
  public com.selrabex.models.referrals.ReferralInfo getReferralInfo() {
    return mReferralInfo;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. As with LayoutInflater, the new tree is added to root
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root element's layout_ attributes are
    // not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, null, false, component);
  }
  @NonNull
  public static ActivityReferralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityReferralBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view from activity_referral, creating it if needed. The cast
    // assumes the view really came from that layout.
    return (ActivityReferralBinding)bind(component, view, R.layout.activity_referral);
  }
}
