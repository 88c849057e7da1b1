/*
 * Binds two variables, a Boolean flag and an Integer speed, to two text views and an image view of
 * a layout. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later snapshots the bits and refreshes only the views they cover. The flag picks the yes or no
 * title, subtitle and logo, and the speed is formatted into whichever text takes it. mDirtyFlags
 * is the shared state, read and written under synchronized(this) everywhere except its
 * initializer; bit 0x1 stands for the flag, 0x2 for speed and 0x4 for a full refresh.
 */
package br.com.caldador.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.caldador.R;

public class FragmentRidesResponseBindingImpl extends FragmentRidesResponseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression take slots 4 and 5. Slot 0 is the root and
        // slots 1 to 3 hold the expression-bound views, which is why mapBindings is sized 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.getStartedButton, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRidesResponseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRidesResponseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the super constructor's parameters; a layout that puts
        // another view type at an index fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared on the root and on the three expression-bound views once mapBindings
        // has located them.
        this.mboundView0.setTag(null);
        this.rideResponseTextView1.setTag(null);
        this.rideResponseTextView2.setTag(null);
        this.ridesResponseLogoImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks executeBindings tests, 0x7 for the texts and 0x5 for
                // the logo, so every view is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings to ask, so any nonzero bit alone means a rebind is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller knows the variable is not in this layout; a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 2: isAllowed
        if (2 == variableId) {
            setIsAllowed((java.lang.Boolean) variable);
        }
        // 7: speed
        else if (7 == variableId) {
            setSpeed((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsAllowed(@Nullable java.lang.Boolean IsAllowed) {
        // The field is written before the bit is set, so a pass that sees 0x1 also sees the new
        // value.
        this.mIsAllowed = IsAllowed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSpeed(@Nullable java.lang.Integer Speed) {
        // Speed uses bit 0x2, which only the 0x7 mask covers: a speed change reformats both texts
        // but does not reload the logo drawable.
        this.mSpeed = Speed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to super is 0, so no observable field is tracked and there
        // is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isAllowed = mIsAllowed;
        java.lang.Integer speed = mSpeed;
        java.lang.String androidStringRidesResponseTextView1YesTitleSpeedToStringRidesResponseTextViewNoTitleSpeedToString = null;
        java.lang.String ridesResponseTextView2YesSubtitleSpeedToStringRidesResponseTextView2NoSubtitleSpeedToString = null;
        boolean isAllowedBoolean = false;
        Drawable isAllowedBooleanDrawableVdIc_enough_ridesDrawableVdIc_not_enough_rides = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null isAllowed stays false, so it shows the no title, the no subtitle and the
                // not-enough logo.
                if (isAllowed != null) {
                    // read isAllowed
                    isAllowedBoolean = isAllowed;
                }
            if((dirtyFlags & 0x7L) != 0) {
                // The branch bits go into the local copy only. Below, 0x10 gates formatting the
                // yes subtitle and 0x80 gates the no title, so String.format runs just for the
                // text that will be shown.
                if(isAllowedBoolean) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
                if((dirtyFlags & 0x5L) != 0) {
                    if(isAllowedBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                if((dirtyFlags & 0x5L) != 0) {
                    // read isAllowed ? @drawable/vd_ic_enough_rides : @drawable/vd_ic_not_enough_rides
                    isAllowedBooleanDrawableVdIc_enough_ridesDrawableVdIc_not_enough_rides = ((isAllowedBoolean) ? (getDrawableFromResource(ridesResponseLogoImageView, R.drawable.vd_ic_enough_rides)) : (getDrawableFromResource(ridesResponseLogoImageView, R.drawable.vd_ic_not_enough_rides)));
                }
        }
        if ((dirtyFlags & 0x90L) != 0) {

                    if((dirtyFlags & 0x10L) != 0) {
                        // read String.format(@string/speed_management_confirmation_yes_subtitle, speed)
                        ridesResponseTextView2YesSubtitleSpeedToStringRidesResponseTextView2NoSubtitleSpeedToString = String.format(rideResponseTextView2.getResources().getString(R.string.speed_management_confirmation_yes_subtitle), speed);
                    }
                    if((dirtyFlags & 0x80L) != 0) {
                        // read String.format(@string/speed_management_confirmation_no_title, speed)
                        androidStringRidesResponseTextView1YesTitleSpeedToStringRidesResponseTextViewNoTitleSpeedToString = String.format(rideResponseTextView1.getResources().getString(R.string.speed_management_confirmation_no_title), speed);
                    }
        }
        // Example: with isAllowed true and speed 40, the title is the plain yes_title string and
        // the subtitle is yes_subtitle formatted with 40. With isAllowed false, the title is
        // no_title formatted with 40 and the subtitle is the plain no_subtitle string. A null
        // speed is passed to String.format as is.
        if ((dirtyFlags & 0x7L) != 0) {

                // read isAllowed ? String.format(@string/speed_management_confirmation_yes_subtitle, speed) : @string/speed_management_confirmation_no_subtitle
                ridesResponseTextView2YesSubtitleSpeedToStringRidesResponseTextView2NoSubtitleSpeedToString = ((isAllowedBoolean) ? (ridesResponseTextView2YesSubtitleSpeedToStringRidesResponseTextView2NoSubtitleSpeedToString) : (rideResponseTextView2.getResources().getString(R.string.speed_management_confirmation_no_subtitle)));
                // read isAllowed ? @string/speed_management_confirmation_yes_title : String.format(@string/speed_management_confirmation_no_title, speed)
                androidStringRidesResponseTextView1YesTitleSpeedToStringRidesResponseTextViewNoTitleSpeedToString = ((isAllowedBoolean) ? (rideResponseTextView1.getResources().getString(R.string.speed_management_confirmation_yes_title)) : (androidStringRidesResponseTextView1YesTitleSpeedToStringRidesResponseTextViewNoTitleSpeedToString));
        }
        // TextViewBindingAdapter.setText returns early when the new text matches the current one,
        // so an unchanged text is not set again.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.rideResponseTextView1, androidStringRidesResponseTextView1YesTitleSpeedToStringRidesResponseTextViewNoTitleSpeedToString);
            TextViewBindingAdapter.setText(this.rideResponseTextView2, ridesResponseTextView2YesSubtitleSpeedToStringRidesResponseTextView2NoSubtitleSpeedToString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ridesResponseLogoImageView, isAllowedBooleanDrawableVdIc_enough_ridesDrawableVdIc_not_enough_rides);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x4 before any pass
     * reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
