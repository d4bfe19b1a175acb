/*
 * Connects the email login form to an AuthData user and a LoginEmailFragment.Handlers. The email
 * and password fields show the user's values and write edits back. Three buttons call checkEmail,
 * doReset and doLogin. Each setter records a bit in mDirtyFlags and requests a rebind, and
 * executeBindings takes and clears the bits under the lock, updating only the views tied to them.
 * The two text watchers are installed on a full invalidation only, and they feed typed text
 * through the inverse listeners into user.setEmail and user.setPassword.
 */
package com.calravex.wetravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;

public class FragmentLoginEmailBindingImpl extends FragmentLoginEmailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the two wrapper layouts are found by id (slots 6 and 7). The root, the fields and
        // the buttons in slots 0 to 5 carry binding tags instead.
        sViewsWithIds.put(R.id.input_email_wrapper, 6);
        sViewsWithIds.put(R.id.input_password_wrapper, 7);
    }
    // listeners
    private OnClickListenerImpl mViewmodelCheckEmailAndroidViewViewOnClickListener;
    /**
     * There is one listener class per handler method, since each forwards to a different method;
     * each object is built once and reused.
     */
    private OnClickListenerImpl1 mViewmodelDoResetAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewmodelDoLoginAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoginEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills an 8-slot array, indexes 0 to 7, which the super call below casts to the view
        // types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLoginEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // These views were located by their tags during mapping, so the tags are cleared once the
        // references are held.
        this.checkEmailBtn.setTag(null);
        this.inputEmail.setTag(null);
        this.inputPassword.setTag(null);
        this.loginEmailFragment.setTag(null);
        this.resetPasswordBtn.setTag(null);
        this.submitBtn.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the watchers are attached and the listeners set even before
        // any variable is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers every block of executeBindings: it is in both 0x5 and
                // 0x6, and it is the only bit that installs the text watchers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has applied every pending change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Other ids return false. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.calravex.wetravel.mvvm.auth.ui.LoginEmailFragment.Handlers) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.calravex.wetravel.data.auth.AuthData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.calravex.wetravel.mvvm.auth.ui.LoginEmailFragment.Handlers Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 reaches only the three click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public void setUser(@Nullable com.calravex.wetravel.data.auth.AuthData User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 reaches only the email and password text, since 0x2 & 0x5 is zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together means a setter that runs during this pass
            // sets new bits and schedules its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calravex.wetravel.mvvm.auth.ui.LoginEmailFragment.Handlers viewmodel = mViewmodel;
        com.calravex.wetravel.data.auth.AuthData user = mUser;
        java.lang.String userEmail = null;
        java.lang.String userPassword = null;
        OnClickListenerImpl viewmodelCheckEmailAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewmodelDoResetAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewmodelDoLoginAndroidViewViewOnClickListener = null;

        // Example: setViewmodel(null) leaves 0x1. Because 0x1 & 0x5 is nonzero, this block runs,
        // but viewmodel is null. All three listener variables therefore stay null, and the
        // buttons' listeners are cleared below.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each listener object is built on first use and then repointed; setValue returns
                // that object.
                if (viewmodel != null) {
                    // read viewmodel::checkEmail
                    viewmodelCheckEmailAndroidViewViewOnClickListener = (((mViewmodelCheckEmailAndroidViewViewOnClickListener == null) ? (mViewmodelCheckEmailAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelCheckEmailAndroidViewViewOnClickListener).setValue(viewmodel));
                    // read viewmodel::doReset
                    viewmodelDoResetAndroidViewViewOnClickListener = (((mViewmodelDoResetAndroidViewViewOnClickListener == null) ? (mViewmodelDoResetAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewmodelDoResetAndroidViewViewOnClickListener).setValue(viewmodel));
                    // read viewmodel::doLogin
                    viewmodelDoLoginAndroidViewViewOnClickListener = (((mViewmodelDoLoginAndroidViewViewOnClickListener == null) ? (mViewmodelDoLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewmodelDoLoginAndroidViewViewOnClickListener).setValue(viewmodel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Both values are read in the same pass, so email and password come from the same
                // user object; with a null user both stay null.
                if (user != null) {
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.password
                    userPassword = user.getPassword();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The three buttons share one bit, so they are always rebound together.
            this.checkEmailBtn.setOnClickListener(viewmodelCheckEmailAndroidViewViewOnClickListener);
            this.resetPasswordBtn.setOnClickListener(viewmodelDoResetAndroidViewViewOnClickListener);
            this.submitBtn.setOnClickListener(viewmodelDoLoginAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPassword, userPassword);
        }
        // The watchers do not depend on user, so they are attached once per full invalidation.
        // They still follow a later setUser because the inverse listeners read mUser when called.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPasswordandroidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener inputEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Called on each change to the email text; it copies the text into the bound user and
        // drops it when no user is set.
        @Override
        public void onChange() {
            // Inverse of user.email
            //         is user.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            // localize variables for thread safety
            // user
            com.calravex.wetravel.data.auth.AuthData user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {



                user.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener inputPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Same as the email listener, but for the password field and user.setPassword.
        @Override
        public void onChange() {
            // Inverse of user.password
            //         is user.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPassword);
            // localize variables for thread safety
            // user
            com.calravex.wetravel.data.auth.AuthData user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick calls checkEmail on; setValue replaces it on each rebind.
         */
        private com.calravex.wetravel.mvvm.auth.ui.LoginEmailFragment.Handlers value;
        public OnClickListenerImpl setValue(com.calravex.wetravel.mvvm.auth.ui.LoginEmailFragment.Handlers value) {
            this.value = value;
            // A null result, passed to setOnClickListener, clears the button's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null handler, so an attached listener
            // always has one.
            this.value.checkEmail(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwarding to doReset.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.auth.ui.LoginEmailFragment.Handlers value;
        public OnClickListenerImpl1 setValue(com.calravex.wetravel.mvvm.auth.ui.LoginEmailFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doReset(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwarding to doLogin.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.auth.ui.LoginEmailFragment.Handlers value;
        public OnClickListenerImpl2 setValue(com.calravex.wetravel.mvvm.auth.ui.LoginEmailFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doLogin(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
