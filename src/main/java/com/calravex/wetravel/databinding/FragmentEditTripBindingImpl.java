/*
 * Binds the edit-trip screen to an EditTripViewModel and a NewItinerary. The description field
 * shows the trip's description and writes edits back through
 * inputDescriptionandroidTextAttrChanged into trip.setDescription. The button in slot 2 calls the
 * view model's editItinerary. Each setter records a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views that
 * depend on them. One click listener object is reused across rebinds and repointed at the current
 * view model.
 */
package com.calravex.wetravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;

public class FragmentEditTripBindingImpl extends FragmentEditTripBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views without binding expressions to their slot in the bindings array.
     * Slots 0 to 2 (the root, the description field and the button) are absent here because
     * mapBindings finds them by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.section_title_wrapper, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.title_guideline, 6);
        sViewsWithIds.put(R.id.trip_transport_title, 7);
        sViewsWithIds.put(R.id.trip_transport, 8);
        sViewsWithIds.put(R.id.vehicule_plane, 9);
        sViewsWithIds.put(R.id.vehicule_car, 10);
        sViewsWithIds.put(R.id.vehicule_train, 11);
        sViewsWithIds.put(R.id.description_title, 12);
        sViewsWithIds.put(R.id.middle_banner, 13);
        sViewsWithIds.put(R.id.start_date_title, 14);
        sViewsWithIds.put(R.id.start_date, 15);
        sViewsWithIds.put(R.id.start_place_title, 16);
        sViewsWithIds.put(R.id.start_place, 17);
        sViewsWithIds.put(R.id.list, 18);
        sViewsWithIds.put(R.id.return_banner, 19);
        sViewsWithIds.put(R.id.return_date_title, 20);
        sViewsWithIds.put(R.id.return_date, 21);
        sViewsWithIds.put(R.id.return_place_title, 22);
        sViewsWithIds.put(R.id.return_place, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    private OnClickListenerImpl mViewmodelEditItineraryAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEditTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree and fills a 24-slot array, one entry per index 0 to
        // 23 used in the super call below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentEditTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[5]
            );
        // These views were located through their tags during mapping, so the tags are cleared once
        // the references are held.
        this.inputDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        // Links root back to this binding so that a later lookup on the same view returns it.
        setRootTag(root);
        // Schedules the first executeBindings, so the text watcher is installed and the listener
        // slot is set even before any variable is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a full rebind: it lies in both the 0x5 and 0x6 masks
                // and is the only bit that installs the text watcher. Any bits already set are
                // overwritten, which loses nothing because 0x4 covers them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a variable change or an invalidation has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Other ids return false. A value of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.calravex.wetravel.mvvm.trip.edit.EditTripViewModel) variable);
        }
        else if (BR.trip == variableId) {
            setTrip((com.calravex.wetravel.data.trip.NewItinerary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.calravex.wetravel.mvvm.trip.edit.EditTripViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings rebuild the button's click listener but leave
            // the description text alone.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change now; the views themselves update later,
        // on the rebind.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public void setTrip(@Nullable com.calravex.wetravel.data.trip.NewItinerary Trip) {
        this.mTrip = Trip;
        synchronized(this) {
            // Bit 0x2 reaches only the description text: 0x2 & 0x5 is zero, so the click listener
            // is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.trip);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor got a local field count of 0, so no observed field exists and no
        // field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one synchronized step means a setter that runs
            // during this pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tripDescription = null;
        com.calravex.wetravel.mvvm.trip.edit.EditTripViewModel viewmodel = mViewmodel;
        com.calravex.wetravel.data.trip.NewItinerary trip = mTrip;
        OnClickListenerImpl viewmodelEditItineraryAndroidViewViewOnClickListener = null;

        // Runs for a viewmodel change (0x1) or a full invalidation (0x4). With a null viewmodel
        // the listener variable stays null, and the button's listener is cleared below.
        if ((dirtyFlags & 0x5L) != 0) {



                // The OnClickListenerImpl is created once and then repointed; setValue returns
                // that same object.
                if (viewmodel != null) {
                    // read viewmodel::editItinerary
                    viewmodelEditItineraryAndroidViewViewOnClickListener = (((mViewmodelEditItineraryAndroidViewViewOnClickListener == null) ? (mViewmodelEditItineraryAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelEditItineraryAndroidViewViewOnClickListener).setValue(viewmodel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null trip leaves tripDescription null, and that null is what setText receives
                // below.
                if (trip != null) {
                    // read trip.description
                    tripDescription = trip.getDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setTrip, dirtyFlags is 0x2. Because 0x2 & 0x6 is nonzero, this runs.
            // Because 0x2 & 0x4 and 0x2 & 0x5 are zero, the watcher and listener steps are
            // skipped.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputDescription, tripDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher depends on no variable, so it is attached only on a full invalidation
            // (bit 0x4). It calls inputDescriptionandroidTextAttrChanged when the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputDescriptionandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Receives null when viewmodel is null, which removes any earlier listener.
            this.mboundView2.setOnClickListener(viewmodelEditItineraryAndroidViewViewOnClickListener);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener inputDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the field's current text into whichever trip is bound at the moment of the
        // change.
        @Override
        public void onChange() {
            // Inverse of trip.description
            //         is trip.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputDescription);
            // localize variables for thread safety
            // trip
            com.calravex.wetravel.data.trip.NewItinerary trip = mTrip;
            // trip != null
            boolean tripJavaLangObjectNull = false;



            // With no trip bound, the typed text is not stored anywhere.
            tripJavaLangObjectNull = (trip) != (null);
            if (tripJavaLangObjectNull) {




                trip.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that onClick forwards to; it is swapped by setValue on each rebind
         * instead of a new listener being built.
         */
        private com.calravex.wetravel.mvvm.trip.edit.EditTripViewModel value;
        public OnClickListenerImpl setValue(com.calravex.wetravel.mvvm.trip.edit.EditTripViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null view model, so the attached
            // listener always has a value here.
            this.value.editItinerary(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): trip
        flag 2 (0x4L): null
    flag mapping end*/
}
