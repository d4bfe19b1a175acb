/*
 * Keeps a User's email and full name in step with two EditTexts, in both directions.
 * executeBindings copies the profile's values into the fields when the profile bit 0x2 or the
 * invalidation bit 0x4 is set. On 0x4 it also attaches text watchers whose listeners write each
 * edit back through setEmail or setFullname. Only setProfile marks this binding dirty, so only the
 * profile drives the views here; the other views are just looked up and exposed as fields.
 */
package com.calravex.wetravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.user.User;

public class FragmentProfileEditBindingImpl extends FragmentProfileEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 14 are views found by id; slots 0 to 2 are the root, fullname and email,
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.edit_avatar, 5);
        sViewsWithIds.put(R.id.birthday, 6);
        sViewsWithIds.put(R.id.map, 7);
        sViewsWithIds.put(R.id.edit_home, 8);
        sViewsWithIds.put(R.id.edit_profile_btn, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.upload_contianer, 11);
        sViewsWithIds.put(R.id.upload_options_container, 12);
        sViewsWithIds.put(R.id.new_photo, 13);
        sViewsWithIds.put(R.id.select_photo, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in email: reads the current text and stores it in whatever
        // profile is set at that moment; with no profile the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of profile.email
            //         is profile.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.calravex.wetravel.data.user.User profile = mProfile;



            profileJavaLangObjectNull = (profile) != (null);
            if (profileJavaLangObjectNull) {




                profile.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirror of the email listener, writing the fullname field's text through setFullname.
     */
    private androidx.databinding.InverseBindingListener fullnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.fullname
            //         is profile.setFullname((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fullname);
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.calravex.wetravel.data.user.User profile = mProfile;



            profileJavaLangObjectNull = (profile) != (null);
            if (profileJavaLangObjectNull) {




                profile.setFullname(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the size of the bindings array, slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so fullname comes from slot 1
        // and email from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.gms.maps.MapView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.email.setTag(null);
        this.fullname.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4, which both fills the fields and installs
        // the text watchers on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the watchers, and this method is where it is
                // set.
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
    }
    @Override
    public void setProfile(@Nullable User Profile) {
        // Bit 0x2 matches mask 0x6 but not 0x4, so a new profile updates the text without
        // attaching the watchers again.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields are registered; the constructor passes
        // 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps bits set by a setter during this
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calravex.wetravel.data.user.User profile = mProfile;
        java.lang.String ProfileEmail = null;
        java.lang.String ProfileFullname = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null profile leaves both strings null, so setText blanks the fields.
                if (profile != null) {
                    // read Profile.email
                    ProfileEmail = profile.getEmail();
                    // read Profile.fullname
                    ProfileFullname = profile.getFullname();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, ProfileEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullname, ProfileFullname);
        }
        // Example: the first pass sees 0x4 and runs both blocks; a later setProfile gives 0x2,
        // which passes 0x6 but fails 0x4, so the watchers are attached once per invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            // The before, on and after callbacks are null and only the change listener is given,
            // so each edit runs the matching write-back listener above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fullname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fullnameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): profile
        flag 2 (0x4L): null
    flag mapping end*/
}
