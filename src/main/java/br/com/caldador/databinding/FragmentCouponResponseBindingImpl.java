/*
 * Drives five views of the coupon-response screen from isLoading and isSuccessful: the progress
 * bar, a result text and two buttons. Setters store a value, raise a dirty bit under the lock and
 * request a rebind. executeBindings takes and clears the bits, and because every bit falls under
 * the mask 0x7, it recomputes and applies all five view states on any change. The constructor maps
 * the inflated views, passes the two buttons to the superclass and invalidates everything, so the
 * first pass sets each view.
 */
package br.com.caldador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

/**
 * Binds fragment_coupon_response.
 */
public class FragmentCouponResponseBindingImpl extends FragmentCouponResponseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The buttons go to slots 3 and 4 of the 5-slot array; slots 0 to 2 are the root
        // LinearLayout, the progress bar and the result text.
        sViewsWithIds.put(R.id.tryAgainButton, 3);
        sViewsWithIds.put(R.id.backToMapButton, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentCouponResponseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCouponResponseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: backToMapButton is slot 4
        // and tryAgainButton is slot 3.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x4, the full-refresh bit, and
        // runs after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to setIsLoading and id 3 goes to setIsSuccessful, matching their
        // notifyPropertyChanged calls; other ids return false and change nothing.
        if (1 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setIsSuccessful((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(@Nullable java.lang.Boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setIsSuccessful(@Nullable java.lang.Boolean isSuccessful) {
        this.mIsSuccessful = isSuccessful;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean isSuccessful = mIsSuccessful;
        // Both values are unboxed before the mask check, and safeUnbox turns null into false, so
        // an unset variable counts as false.
        boolean isLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
        boolean isSuccessfulBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isSuccessful);
        int isLoadingViewVISIBLEViewGONE = 0;
        int isLoadingViewGONEViewVISIBLE = 0;
        int isLoadingOrIsSuccessfulViewGONEViewVISIBLE = 0;
        java.lang.String isSuccessfulRedeemedNotRedeemed = null;
        // For example, isLoading false and isSuccessful false gives: progress bar GONE, text and
        // back button VISIBLE with the not-redeemed label, and try-again VISIBLE. If isSuccessful
        // is true instead, try-again is hidden and the redeemed label is shown. If isLoading is
        // true, only the progress bar shows, whatever isSuccessful is.
        if ((dirtyFlags & 0x7L) != 0) {
                // read isLoading ? View.VISIBLE : View.GONE, and its opposite
                isLoadingViewVISIBLEViewGONE = ((isLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // This inverse visibility is shared by the result text and backToMapButton.
                isLoadingViewGONEViewVISIBLE = ((isLoadingBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isLoading || isSuccessful ? View.GONE : View.VISIBLE
                isLoadingOrIsSuccessfulViewGONEViewVISIBLE = ((isLoadingBoolean || isSuccessfulBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isSuccessful ? @string/coupons_label_redeemed : @string/coupons_label_not_redeemed
                isSuccessfulRedeemedNotRedeemed = ((isSuccessfulBoolean) ? (mboundView2.getResources().getString(R.string.coupons_label_redeemed)) : (mboundView2.getResources().getString(R.string.coupons_label_not_redeemed)));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(isLoadingViewVISIBLEViewGONE);
            // The label comes from mboundView2's own resources; the adapter compares it with the
            // current text before setting it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, isSuccessfulRedeemedNotRedeemed);
            this.mboundView2.setVisibility(isLoadingViewGONEViewVISIBLE);
            // tryAgainButton stays hidden while loading and after success, so it appears only when
            // not loading and isSuccessful is false or null.
            this.tryAgainButton.setVisibility(isLoadingOrIsSuccessfulViewGONEViewVISIBLE);
            this.backToMapButton.setVisibility(isLoadingViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): isSuccessful
        flag 2 (0x4L): null
    flag mapping end*/
}
