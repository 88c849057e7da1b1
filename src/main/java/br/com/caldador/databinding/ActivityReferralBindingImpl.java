/*
 * Fills the referral screen from two variables. isLoading drives a progress bar's visibility, and
 * ReferralInfo supplies a code, a link and a number shown in three text views. Each setter sets
 * its own dirty bit and requests a rebind. executeBindings then takes all pending bits at once and
 * updates only the views whose variable changed. The bits in mDirtyFlags are 0x1 for isLoading,
 * 0x2 for referralInfo and 0x4 for invalidate-all. Masks in executeBindings combine each
 * variable's bit with 0x4.
 */
package br.com.caldador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

/**
 * Binds activity_referral.
 */
public class ActivityReferralBindingImpl extends ActivityReferralBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomView, 5);
        // Slots 5 and 6 are the two views exposed by the parent class. Slots 0 to 4 are the root
        // and the bound views, which mapBindings finds through the layout's tags.
        sViewsWithIds.put(R.id.shareReferralCodeButton, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    public ActivityReferralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers slots 0 to 6. Raising a slot index in sViewsWithIds without raising
        // this count would put it out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReferralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        // Each bound view's binding marker is cleared after mapping. The root's tag is then reused
        // by setRootTag.
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4, so the first pass sets the texts and the
        // progress bar visibility together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is tested by both masks, 0x5 and 0x6, so a single bit refreshes every bound
                // view.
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
        // Ids 1 and 6 match the ids sent by notifyPropertyChanged in the two setters. Unknown ids
        // return false and store nothing. A value of the wrong type throws a ClassCastException.
        if (1 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setReferralInfo((com.selrabex.models.referrals.ReferralInfo) variable);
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
    public void setReferralInfo(@Nullable com.selrabex.models.referrals.ReferralInfo referralInfo) {
        this.mReferralInfo = referralInfo;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass rewrites the three texts but leaves the
            // progress bar alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
        // The variables are read after the lock is released. A setter that runs now sets new bits,
        // so another pass will follow.
        java.lang.Boolean isLoading = mIsLoading;
        com.selrabex.models.referrals.ReferralInfo referralInfo = mReferralInfo;
        int isLoadingViewVISIBLEViewGONE = 0;
        java.lang.String referralInfoReferralCode = null;
        java.lang.String referralInfoReferralLink = null;
        java.lang.String stringValueOfReferralInfoReferralNumber = null;
        // Example: setIsLoading(true) gives 0x1, and 0x1 & 0x5 is nonzero, so the bar becomes
        // VISIBLE. With Boolean null, safeUnbox yields false and the bar becomes GONE.
        if ((dirtyFlags & 0x5L) != 0) {
                // read isLoading ? View.VISIBLE : View.GONE
                isLoadingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isLoading)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: setReferralInfo(info) gives 0x2, which matches 0x6 but not 0x5. With a null
        // referralInfo the three strings stay null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (referralInfo != null) {
                    // read referralInfo.referralCode, referralInfo.referralLink, referralInfo.referralNumber
                    referralInfoReferralCode = referralInfo.getReferralCode();
                    referralInfoReferralLink = referralInfo.getReferralLink();
                    stringValueOfReferralInfoReferralNumber = java.lang.String.valueOf(referralInfo.getReferralNumber());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the shown text already matches.
            // A null value leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, referralInfoReferralCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, referralInfoReferralLink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfReferralInfoReferralNumber);
        }
        // Tested separately from the texts, so a change to only one variable touches only its own
        // views.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView4.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): referralInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
