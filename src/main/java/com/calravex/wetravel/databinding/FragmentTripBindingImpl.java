/*
 * Fills the trip screen from a Trip: it puts the title and description into TextViews, and the
 * trip user's fullname and rating into a TextView and a RatingBar. The constructor maps thirteen
 * view slots, clears their lookup tags and invalidates all. setTrip and invalidateAll set dirty
 * bits and request a rebind. executeBindings then reads the trip and its user once per pass and
 * updates all four bound views together.
 */
package com.calravex.wetravel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;

public class FragmentTripBindingImpl extends FragmentTripBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 12 are found by view id; slots 0 to 4 are not in this table and are the root
        // plus the four views that executeBindings writes.
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.profile_line, 7);
        sViewsWithIds.put(R.id.trip_type_icon, 8);
        sViewsWithIds.put(R.id.description_title, 9);
        sViewsWithIds.put(R.id.chat_btn, 10);
        sViewsWithIds.put(R.id.trips_title, 11);
        sViewsWithIds.put(R.id.recycler, 12);
    }

    public FragmentTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the number of slots, indices 0 to 12, which the private constructor casts one
        // by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type in the superclass parameter order and registers zero
        // local observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.gms.maps.MapView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.RatingBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the views that mapBindings located this way, and then on the root.
        this.description.setTag(null);
        this.rating.setTag(null);
        this.rootView.setTag(null);
        this.title.setTag(null);
        this.user.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the combined 0x3 check below treats the same as a new
                // trip.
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
        // Any other variable id is rejected with false.
        if (BR.trip == variableId) {
            setTrip((com.calravex.wetravel.data.trip.Trip) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrip(@Nullable com.calravex.wetravel.data.trip.Trip Trip) {
        this.mTrip = Trip;
        synchronized(this) {
            // Marks the trip as changed; the views update on the next pass, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trip);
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
            // Reads and clears the flags under the lock so concurrent updates trigger another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tripDescription = null;
        com.calravex.wetravel.data.trip.Trip trip = mTrip;
        com.calravex.wetravel.data.user.User tripUser = null;
        java.lang.Float userRating = null;
        java.lang.String userFullname = null;
        java.lang.String tripTitle = null;

        // Both bits select the same work, so either setTrip or invalidateAll refreshes all four
        // views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null trip leaves description, title and tripUser null, and that clears the
                // bound text.
                if (trip != null) {
                    // read trip.description
                    tripDescription = trip.getDescription();
                    // read trip.user
                    tripUser = trip.getUser();
                    // read trip.title
                    tripTitle = trip.getTitle();
                }


                // tripUser is null when the trip is null or has no user; then the name and rating
                // stay null.
                if (tripUser != null) {
                    // read trip.user.fullname
                    userFullname = tripUser.getFullname();
                    // read trip.user.rating
                    userRating = tripUser.getRating();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, tripDescription);
            // safeUnbox turns a null Float into 0f, so a trip without a user shows a rating of 0.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.rating, androidx.databinding.ViewDataBinding.safeUnbox(userRating));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, tripTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.user, userFullname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trip
        flag 1 (0x2L): null
    flag mapping end*/
}
