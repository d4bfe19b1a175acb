/*
 * Binds a ProfileViewModel and a User to the profile screen's views. Each setter stores its
 * variable, sets a dirty bit under the lock and requests a rebind. executeBindings later takes and
 * clears those bits and refreshes only the view groups they select. Bit 0x1 marks the view model,
 * 0x2 the profile and 0x4 a full invalidation, so the masks 0x5 (listeners) and 0x6 (text and
 * rating) both match after invalidateAll. The two click listeners are created once, cached in
 * fields and pointed at the current view model on each pass that rewires them.
 */
package com.calravex.wetravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.user.User;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to slots 6 to 8 of the bindings
        // array; slots 0 to 5 hold the bound views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.avatar, 7);
        sViewsWithIds.put(R.id.map, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewmodelGoToEditProfileAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewmodelGoToEditPasswordAndroidViewViewOnClickListener;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, one slot for each index 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: avatar comes
        // from slot 7 and map from slot 8, so each cast must match the view at that slot. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.gms.maps.MapView) bindings[8]
            , (android.widget.RatingBar) bindings[3]
            );
        // Clears the tags on slots 0 to 5 once mapBindings has located those views.
        this.editPasswordBtn.setTag(null);
        this.editProfileBtn.setTag(null);
        this.email.setTag(null);
        this.fullname.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rating.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x4 alone already matches both 0x5 and
                // 0x6, so any bits already pending would add nothing.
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
        // Any other id returns false, so the caller knows nothing was set.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.calravex.wetravel.mvvm.profile.ProfileViewModel) variable);
        }
        else if (BR.profile == variableId) {
            setProfile((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.calravex.wetravel.mvvm.profile.ProfileViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0x5, so a new view model rewires the two buttons without
            // re-reading the profile.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable User Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0x6, so a new profile refreshes email, name and rating but
            // leaves the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since the constructor registers no observable fields; views change
        // only after setProfile, setViewmodel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter called during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calravex.wetravel.mvvm.profile.ProfileViewModel viewmodel = mViewmodel;
        android.view.View.OnClickListener viewmodelGoToEditProfileAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewmodelGoToEditPasswordAndroidViewViewOnClickListener = null;
        java.lang.Float profileRatingJavaLangFloat = null;
        float profileRatingGetPrimitiveFloatValue = 0f;
        com.calravex.wetravel.data.user.User profile = mProfile;
        java.lang.String profileEmail = null;
        java.lang.String profileFullname = null;

        // Example: after setViewmodel alone the flags are 0x1, so 0x1 & 0x5 is nonzero and this
        // block runs, while 0x1 & 0x6 is zero and the profile block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model both listeners stay null, and the later
                // setOnClickListener calls remove any earlier listeners from the buttons.
                if (viewmodel != null) {
                    // read viewmodel::goToEditProfile(android.view.View)
                    viewmodelGoToEditProfileAndroidViewViewOnClickListener = (((mViewmodelGoToEditProfileAndroidViewViewOnClickListener == null) ? (mViewmodelGoToEditProfileAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelGoToEditProfileAndroidViewViewOnClickListener).setValue(viewmodel));
                // read viewmodel::goToEditPassword(android.view.View)
                    viewmodelGoToEditPasswordAndroidViewViewOnClickListener = (((mViewmodelGoToEditPasswordAndroidViewViewOnClickListener == null) ? (mViewmodelGoToEditPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewmodelGoToEditPasswordAndroidViewViewOnClickListener).setValue(viewmodel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null profile leaves email and name null and the rating null, which safeUnbox
                // turns into 0f, so the texts are blanked and the bar shows zero; a User with a
                // null rating also shows zero.
                if (profile != null) {
                    // read profile.email
                    profileEmail = profile.getEmail();
                    // read profile.rating
                    profileRatingJavaLangFloat = profile.getRating();
                    // read profile.fullname
                    profileFullname = profile.getFullname();
                }


                // read safeUnbox(profile.rating)
                profileRatingGetPrimitiveFloatValue = androidx.databinding.ViewDataBinding.safeUnbox(profileRatingJavaLangFloat);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.editPasswordBtn.setOnClickListener(viewmodelGoToEditPasswordAndroidViewViewOnClickListener);
            this.editProfileBtn.setOnClickListener(viewmodelGoToEditProfileAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, profileEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullname, profileFullname);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.rating, profileRatingGetPrimitiveFloatValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.profile.ProfileViewModel value;
        public OnClickListenerImpl setValue(com.calravex.wetravel.mvvm.profile.ProfileViewModel value) {
            this.value = value;
            // Returns null for a null value so no listener would be set; executeBindings only
            // reaches this with a non-null view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to goToEditProfile on the stored view model.
            this.value.goToEditProfile(arg0); 
        }
    }
    /**
     * Same as OnClickListenerImpl but forwards clicks to goToEditPassword.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.profile.ProfileViewModel value;
        public OnClickListenerImpl1 setValue(com.calravex.wetravel.mvvm.profile.ProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToEditPassword(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): profile
        flag 2 (0x4L): null
    flag mapping end*/
}
