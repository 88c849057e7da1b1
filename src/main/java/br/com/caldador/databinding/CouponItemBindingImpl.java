/*
 * Connects the coupon_item layout to its base binding without binding any data. The public
 * constructor maps the view tree into ten slots. The private constructor reorders slots 1 to 9
 * into the parent's alphabetical parameter list and keeps the root FrameLayout. executeBindings
 * only clears the dirty flag, because there are no variables. mDirtyFlags is read and written
 * under the object's lock.
 */
package br.com.caldador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

/**
 * Binds coupon_item.
 */
public class CouponItemBindingImpl extends CouponItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background3, 1);
        sViewsWithIds.put(R.id.background2, 2);
        // The backgrounds are numbered in reverse: slot 1 holds background3 and slot 3 holds
        // background1. The constructor undoes this by passing bindings[3] first.
        sViewsWithIds.put(R.id.background1, 3);
        sViewsWithIds.put(R.id.couponImage, 4);
        sViewsWithIds.put(R.id.couponTitle, 5);
        sViewsWithIds.put(R.id.couponMessage, 6);
        sViewsWithIds.put(R.id.couponExpiration, 7);
        sViewsWithIds.put(R.id.seeDetailsButton, 8);
        sViewsWithIds.put(R.id.couponCount, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CouponItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers slot 0 (the root) plus the nine listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order: the backgrounds are slots 3, 2 and 1, then count 9, expiration 7, image
        // 4, message 6, title 5 and button 8. A wrong slot gives a ClassCastException when the
        // types differ, or a silent swap when both are TextViews.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag 0x1. The first pass only resets it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // No variable is stored; the id and value are ignored.
            return variableSet;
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
            // No view is updated; clearing the flag makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
