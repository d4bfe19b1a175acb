/*
 * Implements the new-trip binding with two-way sync of one value: the NewItinerary description and
 * the inputDescription EditText. Setting the trip sets a dirty bit and requests a rebind.
 * executeBindings then writes the description into the EditText and, on a full pass, installs a
 * text watcher whose listener copies edits back into the trip. The view model is only stored and
 * is never read while binding. Synchronizing on this guards mDirtyFlags between the setters and
 * the binding pass.
 */
package com.calravex.wetravel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;

public class FragmentNewTripBindingImpl extends FragmentNewTripBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 24 come from ids. Slot 0 is the root ConstraintLayout and slot 1 the
        // description field, and both are found without an entry here.
        sViewsWithIds.put(R.id.section_title_wrapper, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.title_guideline, 5);
        sViewsWithIds.put(R.id.trip_transport_title, 6);
        sViewsWithIds.put(R.id.trip_transport, 7);
        sViewsWithIds.put(R.id.vehicule_plane, 8);
        sViewsWithIds.put(R.id.vehicule_car, 9);
        sViewsWithIds.put(R.id.vehicule_train, 10);
        sViewsWithIds.put(R.id.description_title, 11);
        sViewsWithIds.put(R.id.middle_banner, 12);
        sViewsWithIds.put(R.id.start_date_title, 13);
        sViewsWithIds.put(R.id.start_date, 14);
        sViewsWithIds.put(R.id.start_place_title, 15);
        sViewsWithIds.put(R.id.start_place, 16);
        sViewsWithIds.put(R.id.list, 17);
        sViewsWithIds.put(R.id.add_place, 18);
        sViewsWithIds.put(R.id.return_banner, 19);
        sViewsWithIds.put(R.id.return_date_title, 20);
        sViewsWithIds.put(R.id.return_date, 21);
        sViewsWithIds.put(R.id.return_place_title, 22);
        sViewsWithIds.put(R.id.return_place, 23);
        sViewsWithIds.put(R.id.create_btn, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called on each text change once setTextWatcher has installed this listener during a full
        // pass.
        @Override
        public void onChange() {
            // Inverse of mTrip.description
            //         is mTrip.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputDescription);
            // localize variables for thread safety
            // mTrip
            com.calravex.wetravel.data.trip.NewItinerary Trip = mTrip;
            // mTrip != null
            boolean Tripjava_lang_Objectnull = false;



            Tripjava_lang_Objectnull = (Trip) != (null);
            // With no trip bound, the typed text is dropped. It only reaches a trip if one is set
            // and the user edits again.
            if (Tripjava_lang_Objectnull) {




                Trip.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): Trip
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public FragmentNewTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots, indices 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentNewTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[4]
            );
        this.inputDescription.setTag(null);
        // The root ConstraintLayout has no field in the base class, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x4, so it both sets the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all bit. It passes both the 0x6 test and the watcher's 0x4 test.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.calravex.wetravel.mvvm.trip.create.NewItineraryViewModel) variable);
        }
        else if (BR.trip == variableId) {
            setTrip((com.calravex.wetravel.data.trip.NewItinerary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.calravex.wetravel.mvvm.trip.create.NewItineraryViewModel viewmodel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads mViewmodel, so no view changes.
        this.mViewmodel = viewmodel;
    }
    public void setTrip(@Nullable com.calravex.wetravel.data.trip.NewItinerary Trip) {
        this.mTrip = Trip;
        synchronized(this) {
            // OR keeps pending bits. If 0x4 is still pending, 0x4 | 0x2 = 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.trip);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so this never reacts to
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock. A setter that runs after this point re-marks its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.calravex.wetravel.data.trip.NewItinerary Trip = mTrip;
        java.lang.String tripDescription = null;

        // 0x6 is the trip bit plus the all bit, and the view model bit 0x1 is left out. After
        // setTrip alone, dirty is 0x2 and 0x2 & 0x6 = 2.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null trip leaves tripDescription null, so the field is given null text.
                if (Trip != null) {
                    // read Trip.description
                    tripDescription = Trip.getDescription();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputDescription, tripDescription);
        }
        // Only the all bit installs the watcher, so that happens after construction or
        // invalidateAll. After setTrip alone, 0x2 & 0x4 = 0 and the watcher is not installed
        // again.
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs after setText in the same pass. On the first pass the text from the trip is
            // already in place before the listener can report changes back to it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputDescriptionandroidTextAttrChanged);
        }
    }
}
