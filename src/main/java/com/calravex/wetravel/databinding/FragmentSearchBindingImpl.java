/*
 * Implements the search screen binding and wires its cancel and search buttons to a
 * SearchViewModel. setViewmodel marks a dirty bit and asks for a rebind. executeBindings then
 * takes the bits under the lock, and when the view model or full-invalidation bit is set, it
 * attaches click listeners that forward to backPressed and searchPressed. Two listener objects are
 * created once and reused, and only their target view model is swapped on each pass. The Trip
 * variable is stored but drives no binding.
 */
package com.calravex.wetravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.mvvm.trip.search.SearchViewModel;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 24 hold views located by id. Slots 0 to 2 are the root and the two buttons.
        sViewsWithIds.put(R.id.type_title, 3);
        sViewsWithIds.put(R.id.type_subtitle, 4);
        sViewsWithIds.put(R.id.type_selector, 5);
        sViewsWithIds.put(R.id.search_from_home, 6);
        sViewsWithIds.put(R.id.search_from_location, 7);
        sViewsWithIds.put(R.id.search_from_specific, 8);
        sViewsWithIds.put(R.id.origin_search_wrapper, 9);
        sViewsWithIds.put(R.id.origin_title, 10);
        sViewsWithIds.put(R.id.search_origin, 11);
        sViewsWithIds.put(R.id.map, 12);
        sViewsWithIds.put(R.id.distance_text, 13);
        sViewsWithIds.put(R.id.distance_value, 14);
        sViewsWithIds.put(R.id.top_line, 15);
        sViewsWithIds.put(R.id.destination_title, 16);
        sViewsWithIds.put(R.id.search_destination, 17);
        sViewsWithIds.put(R.id.bottom_line, 18);
        sViewsWithIds.put(R.id.sort_type, 19);
        sViewsWithIds.put(R.id.sort_container, 20);
        sViewsWithIds.put(R.id.sort_inner_container, 21);
        sViewsWithIds.put(R.id.sort_by_date, 22);
        sViewsWithIds.put(R.id.sort_by_distance, 23);
        sViewsWithIds.put(R.id.sort_by_rating, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewmodelSearchPressedAndroidViewViewOnClickListener;
    /**
     * Both listeners are created on first use in executeBindings and reused on every later pass.
     */
    private OnClickListenerImpl1 mViewmodelBackPressedAndroidViewViewOnClickListener;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at 0, the search and cancel buttons at 1 and 2, and the id-mapped
        // views at 3 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[18]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.SeekBar) bindings[14]
            , (com.google.android.gms.maps.MapView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only the root and the two buttons are touched by executeBindings, and their tags are
        // cleared here.
        this.cancelBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchBtn.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4. The first pass therefore
        // always sets the click listeners, which are null if no view model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x5 test in executeBindings, because 0x4 & 0x5 is 4.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. A value of the wrong type fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((SearchViewModel) variable);
        }
        else if (BR.trip == variableId) {
            setTrip((Trip) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable SearchViewModel Viewmodel) {
        // Setting null also triggers a rebind, which detaches both click listeners.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 marks the view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    /**
     * Only stores the trip, with no dirty bit, notification or rebind. executeBindings does not
     * read it.
     */
    public void setTrip(@Nullable Trip Trip) {
        this.mTrip = Trip;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A setViewmodel that arrives during
        // the bind leaves a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewmodelSearchPressedAndroidViewViewOnClickListener = null;
        com.calravex.wetravel.mvvm.trip.search.SearchViewModel viewmodel = mViewmodel;
        android.view.View.OnClickListener viewmodelBackPressedAndroidViewViewOnClickListener = null;

        // Example: after setViewmodel only 0x1 is set, and 0x1 & 0x5 is 1, so the listeners are
        // rebuilt. setTrip sets no bit, so it never reaches this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model both locals stay null, and the buttons below lose their
                // click listeners. Otherwise each cached listener is created once and then
                // retargeted at the current view model.
                if (viewmodel != null) {
                    // read viewmodel::searchPressed
                    viewmodelSearchPressedAndroidViewViewOnClickListener = (((mViewmodelSearchPressedAndroidViewViewOnClickListener == null) ? (mViewmodelSearchPressedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelSearchPressedAndroidViewViewOnClickListener).setValue(viewmodel));
                    // read viewmodel::backPressed
                    viewmodelBackPressedAndroidViewViewOnClickListener = (((mViewmodelBackPressedAndroidViewViewOnClickListener == null) ? (mViewmodelBackPressedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewmodelBackPressedAndroidViewViewOnClickListener).setValue(viewmodel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The back action goes to the cancel button, and the search action goes to the search
            // button.
            this.cancelBtn.setOnClickListener(viewmodelBackPressedAndroidViewViewOnClickListener);
            this.searchBtn.setOnClickListener(viewmodelSearchPressedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SearchViewModel value;
        /**
         * Returns null for a null view model so that no listener is set. A listener attached by
         * executeBindings therefore holds a non-null view model.
         */
        public OnClickListenerImpl setValue(SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to searchPressed.
            this.value.searchPressed(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SearchViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue: null in gives null out.
         */
        public OnClickListenerImpl1 setValue(SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to backPressed.
            this.value.backPressed(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): trip
        flag 2 (0x4L): null
    flag mapping end*/
}
