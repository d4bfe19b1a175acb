/*
 * Keeps three password text fields in two-way sync with a Password object. Values flow from the
 * Password into the fields in executeBindings. The three InverseBindingListener fields carry each
 * edit back through the matching Password setter. Setters and invalidateAll set bits in
 * mDirtyFlags under synchronized(this) and request a rebind, and executeBindings takes those bits
 * and clears them. The view model variable is only stored, because no binding here reads it.
 */
package com.calravex.wetravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.user.Password;
import com.calravex.wetravel.mvvm.profile.ProfileViewModel;

public class FragmentProfilePasswordBindingImpl extends FragmentProfilePasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to their slots in the bindings array.
     * Slots 0 to 3 hold the root and the three EditTexts, which this table does not list.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.edit_profile_btn, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener currentPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the current password field's text changes. It reads the field as a String and
        // stores it in the Password.
        @Override
        public void onChange() {
            // Inverse of mProfile.currentPassword
            //         is mProfile.setCurrentPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(currentPassword);
            // localize variables for thread safety
            // mProfile
            Password mProfile = FragmentProfilePasswordBindingImpl.this.mProfile;
            // mProfile != null
            boolean mProfileJavaLangObjectNull = false;



            mProfileJavaLangObjectNull = (mProfile) != (null);
            // A null profile skips the write, so typing before setProfile changes only the field
            // and nothing else.
            if (mProfileJavaLangObjectNull) {




                mProfile.setCurrentPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener newPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the current password listener, except that it feeds setNewPassword.
        @Override
        public void onChange() {
            // Inverse of mProfile.newPassword
            //         is mProfile.setNewPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPassword);
            // localize variables for thread safety
            // mProfile
            Password mProfile = FragmentProfilePasswordBindingImpl.this.mProfile;
            // mProfile != null
            boolean mProfileJavaLangObjectNull = false;



            mProfileJavaLangObjectNull = (mProfile) != (null);
            if (mProfileJavaLangObjectNull) {




                mProfile.setNewPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener passwordConfirmationandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern again, except that it feeds setPasswordConfirmation.
        @Override
        public void onChange() {
            // Inverse of mProfile.passwordConfirmation
            //         is mProfile.setPasswordConfirmation((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordConfirmation);
            // localize variables for thread safety
            // mProfile
            Password mProfile = FragmentProfilePasswordBindingImpl.this.mProfile;
            // mProfile != null
            boolean mProfileJavaLangObjectNull = false;



            mProfileJavaLangObjectNull = (mProfile) != (null);
            if (mProfileJavaLangObjectNull) {




                mProfile.setPasswordConfirmation(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentProfilePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the three EditTexts at 1 to 3, and the two id-only views at 4
        // and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentProfilePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so no observable objects are registered for this binding.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.currentPassword.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPassword.setTag(null);
        this.passwordConfirmation.setTag(null);
        // setRootTag ties the root view to this binding after the tags of the bound views are
        // cleared.
        setRootTag(root);
        // invalidateAll overwrites the all-ones start value of mDirtyFlags with 0x4. The first
        // executeBindings therefore both fills the fields and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set. executeBindings tests 0x6 for the texts and 0x4 for the
                // watchers, so this one bit redoes every binding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left. The result becomes false only once
            // executeBindings has cleared the flags.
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
            setViewmodel((ProfileViewModel) variable);
        }
        else if (BR.profile == variableId) {
            setProfile((Password) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without setting a dirty bit or requesting a rebind; executeBindings
     * never reads it.
     */
    public void setViewmodel(@Nullable ProfileViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }
    /**
     * Setting a new Password, including null, schedules a rebind that reloads all three fields.
     * The text watchers stay as they were installed.
     */
    public void setProfile(@Nullable Password Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x2 marks the profile.
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding are told that profile changed before the rebind is queued.
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset together under the lock. A setProfile that arrives during a
        // bind sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileCurrentPassword = null;
        java.lang.String profilePasswordConfirmation = null;
        java.lang.String profileNewPassword = null;
        com.calravex.wetravel.data.user.Password profile = mProfile;

        // Example: after setProfile only 0x2 is set. 0x2 & 0x6 is 2, so the texts reload, but 0x2
        // & 0x4 is 0, so the watchers are not reinstalled.
        if ((dirtyFlags & 0x6L) != 0) {



                // read profile != null
                boolean profileJavaLangObjectNull = (profile) != (null);
                // With a null profile the three strings stay null, and null is passed to every
                // setText call below.
                if (profileJavaLangObjectNull) {


                    // read profile.currentPassword
                    profileCurrentPassword = profile.getCurrentPassword();
                    // read profile.passwordConfirmation
                    profilePasswordConfirmation = profile.getPasswordConfirmation();
                    // read profile.newPassword
                    profileNewPassword = profile.getNewPassword();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPassword, profileCurrentPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPassword, profileNewPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordConfirmation, profilePasswordConfirmation);
        }
        // Watchers are attached only after a full invalidation. Each forwards changes to the
        // matching inverse listener above, and the before, on and after callbacks are null.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, currentPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordConfirmation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordConfirmationandroidTextAttrChanged);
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
