/*
 * Binds a MyTrip to the trip screen layout by copying its title and description into two text
 * views. Setting the trip or invalidating sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those flags under the lock, then pushes the strings to
 * the views. The other views are looked up once and exposed through the base class, and nothing
 * here writes to them.
 */
package com.calravex.wetravel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;

public class FragmentMyTripBindingImpl extends FragmentMyTripBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id to its slot in the bindings array. Slots 0 to 2 (the root,
        // title and description) have no entry here, so mapBindings finds them through their
        // layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.trip_type_icon, 4);
        sViewsWithIds.put(R.id.description_title, 5);
        sViewsWithIds.put(R.id.edit_btn, 6);
        sViewsWithIds.put(R.id.trips_title, 7);
        sViewsWithIds.put(R.id.recycler, 8);
    }

    /* flag mapping
        flag 0 (0x1L): Trip
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public FragmentMyTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, one slot for each index from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMyTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.google.android.gms.maps.MapView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // The tags used to find these three views are cleared once the views are mapped.
        this.description.setTag(null);
        this.rootView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the text views get the trip's strings, or null, before any
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the all bit. It replaces the field instead of OR-ing into it, but 0x2
                // alone already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true from construction until the first pass, because the field starts at -1
            // with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the trip is accepted. Any other id returns false so the caller
        // knows nothing was set.
        if (BR.trip == variableId) {
            setTrip((com.calravex.wetravel.data.trip.MyTrip) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTrip(@Nullable com.calravex.wetravel.data.trip.MyTrip Trip) {
        this.mTrip = Trip;
        synchronized(this) {
            // OR keeps any bit already pending. For example 0x2 | 0x1 = 0x3, so one pass handles
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trip);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting in one locked step means a setter that runs during this pass
            // re-marks its bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tripDescription = null;
        java.lang.String tripTitle = null;
        com.calravex.wetravel.data.trip.MyTrip Trip = mTrip;

        // 0x3 covers both the trip bit and the all bit. After setTrip alone, dirty is 0x1 and 0x1
        // & 0x3 = 1, so the strings are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null trip both strings stay null, and the views are given null text.
                if (Trip != null) {
                    // read Trip.description
                    tripDescription = Trip.getDescription();
                    // read Trip.title
                    tripTitle = Trip.getTitle();
                }
        }
        // Same test as above, so the views are written only in a pass that recomputed the values.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, tripDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, tripTitle);
        }
    }
}
