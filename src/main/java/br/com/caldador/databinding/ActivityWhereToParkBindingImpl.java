/*
 * Connects the where-to-park layout to its base binding without binding any data. The public
 * constructor maps the view tree into eight slots. The private constructor passes slots 1 to 7 to
 * the parent and keeps only the root LinearLayout, then marks the binding dirty. executeBindings
 * only clears the dirty flags, because there are no variables to apply. mDirtyFlags is the only
 * state, and it is touched under the object's lock.
 */
package br.com.caldador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

/**
 * Binds activity_where_to_park.
 */
public class ActivityWhereToParkBindingImpl extends ActivityWhereToParkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order in sViewsWithIds, while the parent's constructor takes
        // views in a different order. For example, slot 1 is the close button, which is the
        // parent's last argument.
        sViewsWithIds.put(R.id.viewCloseButton, 1);
        sViewsWithIds.put(R.id.textViewWhereToParkTitle, 2);
        sViewsWithIds.put(R.id.textViewWhereToParkSubtitle, 3);
        sViewsWithIds.put(R.id.editTextSearch, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.textViewEmptyResultsMessage, 6);
        sViewsWithIds.put(R.id.recyclerViewPointsOfInterest, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWhereToParkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers slot 0 (the root) and slots 1 to 7 listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWhereToParkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot named in sViewsWithIds. Passing bindings[3] where
        // bindings[2] belongs would swap the title and subtitle views.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag 0x1. The first executeBindings then only resets it.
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
        // No variable is stored; the id and value are ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is read or applied after the reset. Calling this only brings
            // hasPendingBindings back to false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
