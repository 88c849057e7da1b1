/*
 * Keeps two views of the code-validation screen in step with three nullable Boolean variables. The
 * progress bar shows while loading or validating, and the image shows on success. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears the bits and touches only the views whose bits were set.
 * The constructor maps the inflated views into an array, hands the id-mapped ones to the
 * superclass and calls invalidateAll, so the first pass refreshes every bound view.
 */
package br.com.caldador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

/**
 * Binds fragment_code_validation.
 */
public class FragmentCodeValidationBindingImpl extends FragmentCodeValidationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry sends a view id to a fixed slot of the bindings array. Slots 3 to 9 are
        // filled from here; slots 0 to 2 hold the root and the two views that executeBindings
        // updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enterCodeTitleTextView, 3);
        sViewsWithIds.put(R.id.editNumberButton, 4);
        sViewsWithIds.put(R.id.codeTextInputLayout, 5);
        sViewsWithIds.put(R.id.codeErrorTextView, 6);
        sViewsWithIds.put(R.id.waitToResendCodeTextView, 7);
        sViewsWithIds.put(R.id.resendCodeByWhatsappButton, 8);
        sViewsWithIds.put(R.id.sendCodeBySmsButton, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public FragmentCodeValidationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-slot array: one slot for the root,
        // one for each bound view and one for each id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCodeValidationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match sViewsWithIds. For example, codeErrorTextView is put at 6, so
        // bindings[6] is the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping read on each bound view; the root instead gets the binding
        // stored on it by setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last so that the fields above are set before the first rebind reads them. It also
        // replaces the all-ones start value of mDirtyFlags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and is part of both masks in executeBindings (0xb
                // and 0xc), so one pass updates both views.
                mDirtyFlags = 0x8L;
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
        // Ids 1, 4 and 8 are the ids the setters pass to notifyPropertyChanged; any other id
        // changes nothing and returns false.
        if (1 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setIsValidating((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setSuccess((java.lang.Boolean) variable);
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
            // The lock keeps this OR from racing the read-and-clear in executeBindings, so a
            // change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setIsValidating(@Nullable java.lang.Boolean isValidating) {
        this.mIsValidating = isValidating;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSuccess(@Nullable java.lang.Boolean success) {
        this.mSuccess = success;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading the flags and zeroing them in one locked step means a setter that runs after
        // this block raises a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean isValidating = mIsValidating;
        java.lang.Boolean success = mSuccess;
        int isLoadingIsValidatingViewVISIBLEViewGONE = 0;
        int successViewVISIBLEViewGONE = 0;
        // 0xb covers isLoading, isValidating and the full-refresh bit, and safeUnbox reads null as
        // false. For example, isLoading null and isValidating true gives false || true, so
        // VISIBLE; both null gives GONE.
        if ((dirtyFlags & 0xbL) != 0) {
                // read isLoading || isValidating ? View.VISIBLE : View.GONE
                isLoadingIsValidatingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isLoading) || androidx.databinding.ViewDataBinding.safeUnbox(isValidating)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc covers success plus the full-refresh bit. For example, after only setSuccess the
        // flags are 0x4: 0x4 & 0xb is 0, so the progress bar is left as it is, while 0x4 & 0xc is
        // 4, so the image is updated.
        if ((dirtyFlags & 0xcL) != 0) {
                // read success ? View.VISIBLE : View.GONE
                successViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(success)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView1.setVisibility(isLoadingIsValidatingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setVisibility(successViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): isValidating
        flag 2 (0x4L): success
        flag 3 (0x8L): null
    flag mapping end*/
}
