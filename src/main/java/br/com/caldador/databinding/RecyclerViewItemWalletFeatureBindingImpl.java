/*
 * Concrete binding for the wallet feature row, filling the card, icon and name fields from a
 * bindings array that mapBindings builds from the root view. Slot 0 is the card root, and the two
 * registered ids fill slots 1 and 2. There are no variables or observables, so the only state is a
 * dirty-flag word read and written under this object's lock. The constructor sets that word
 * through invalidateAll, and executeBindings resets it.
 */
package br.com.caldador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

public class RecyclerViewItemWalletFeatureBindingImpl extends RecyclerViewItemWalletFeatureBinding  {

    /**
     * Null because this row includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root card view, so the icon takes slot 1 and the name takes
        // slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewWalletFeatureIcon, 1);
        sViewsWithIds.put(R.id.textViewWalletFeatureName, 2);
    }

    public RecyclerViewItemWalletFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root slot plus the two registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerViewItemWalletFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 0 means no observable fields are tracked; each slot is cast to the
        // matching field type.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag on the root card, which is the view in slot 0, after mapping has used it.
        this.cardView.setTag(null);
        // Attaches this binding to the root so later lookups on that view return it.
        setRootTag(root);
        // Marks the binding dirty and asks for a first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only defined flag, which covers every binding this class has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has reset the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock so that a concurrent invalidateAll either lands
        // before the reset or leaves the flags nonzero afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
