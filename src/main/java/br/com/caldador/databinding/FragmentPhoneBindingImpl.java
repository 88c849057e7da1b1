/*
 * Connects the inflated phone-entry layout to its views and shows or hides a progress bar
 * according to the isLoading variable. The public constructor has mapBindings walk the root into a
 * 10-slot array, which the private constructor casts and hands to the superclass. setIsLoading and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock, and it changes the ProgressBar's visibility only when
 * bit 0x1 or 0x2 was pending.
 */
package br.com.caldador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

/**
 * Binds fragment_phone.
 */
public class FragmentPhoneBindingImpl extends FragmentPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, covering slots 2 to 9. Slots 0 and
        // 1 hold the root LinearLayout and the ProgressBar, which have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enterPhoneTitleTextView, 2);
        sViewsWithIds.put(R.id.phoneCodeLayout, 3);
        sViewsWithIds.put(R.id.countryFlagTextView, 4);
        sViewsWithIds.put(R.id.countryDialCodeTextView, 5);
        sViewsWithIds.put(R.id.phoneNumberTextInputLayout, 6);
        sViewsWithIds.put(R.id.phoneNumberTextInputEditText, 7);
        sViewsWithIds.put(R.id.codeByWhatsappButton, 8);
        sViewsWithIds.put(R.id.codeBySmsButton, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public FragmentPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, one more than the highest slot index (9) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order. For example,
        // bindings[9] (codeBySmsButton) goes first and bindings[3] (phoneCodeLayout) goes sixth.
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass computes the progress bar's visibility
        // even if isLoading is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with the single
                // full-refresh bit. 0x2 falls inside the 0x3 mask tested in executeBindings, so a
                // full refresh still applies visibility.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the isLoading variable, the same id passed to notifyPropertyChanged. Any other
        // id leaves the binding untouched and returns false. A non-Boolean value for id 1 fails
        // the cast with ClassCastException.
        if (1 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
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
            // ORs so that a pending full-refresh bit (0x2) is kept alongside the isLoading bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Copying and zeroing the flags under one lock means a setter that runs during this
            // pass sets a fresh bit for the next pass instead of having it cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        int isLoadingViewVISIBLEViewGONE = 0;
        // safeUnbox turns a null isLoading into false, so null hides the bar. Example:
        // setIsLoading(true) sets 0x1, 0x1 & 0x3 is nonzero, and the bar becomes VISIBLE. With
        // false or null it becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                // read isLoading ? View.VISIBLE : View.GONE
                isLoadingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isLoading)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
