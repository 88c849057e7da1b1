/*
 * Binds a recycler-view row layout to typed view fields: a constraint-layout root, an image view,
 * two text views and a separator view, with no bound variables. The public constructor calls
 * mapBindings to walk the root and fill an array whose slots come from the static id table. The
 * private constructor then casts each slot to its field type. Rebind state is one dirty-flag word
 * guarded by this object's lock: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it.
 */
package br.com.caldador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

public class RecyclerViewItemParkingStationBindingImpl extends RecyclerViewItemParkingStationBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewParkingStation, 1);
        sViewsWithIds.put(R.id.textViewParkingStationName, 2);
        sViewsWithIds.put(R.id.textViewParkingStationAddress, 3);
        sViewsWithIds.put(R.id.viewSeparator, 4);
    }

    public RecyclerViewItemParkingStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root slot plus the four ids registered above, so slots 0 to 4 are
        // filled, for example slot 4 is the separator view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerViewItemParkingStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Slot 3, the address
        // text view, is passed before slot 2, the name view, so the superclass receives them in
        // that order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the root's tag, which mapBindings uses while locating views, so that it does not
        // stay on the view.
        this.adapterLayout.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Gives the new binding a pending first bind pass by setting the dirty flag and requesting
        // a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so 0x1 marks everything dirty; the all-ones start value is
                // replaced here during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a bind pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and reports it as set; the value is not stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observable fields there is nothing to react to, so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step so a concurrent invalidateAll is not lost
        // between the read and the reset; afterwards hasPendingBindings returns false.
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
