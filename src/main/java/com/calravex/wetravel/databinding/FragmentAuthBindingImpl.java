/*
 * Binds the fragment_auth views to a Handlers object and an AuthData user in both directions.
 * Construction maps the tree into twelve slots, passes them to FragmentAuthBinding, clears tags
 * and marks a full refresh. setViewmodel and setUser each set their own dirty bit and request a
 * rebind, and executeBindings later applies only the sections whose bits are set. In that pass,
 * click listeners forward to the Handlers methods and the user's email and password are written
 * into the two EditText fields. Text watchers, installed only on a full pass, feed typed text back
 * into the current user through the two inverse listeners.
 */
package com.calravex.wetravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;

public class FragmentAuthBindingImpl extends FragmentAuthBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression go into slots 7 to 11; slots 0 to 6 hold
        // the seven views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.input_email_wrapper, 8);
        sViewsWithIds.put(R.id.input_password_wrapper, 9);
        sViewsWithIds.put(R.id.login_facebook_btn, 10);
        sViewsWithIds.put(R.id.loading, 11);
    }
    // listeners
    private OnClickListenerImpl mViewmodelDoFacebookLoginAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created on the first pass that has a non-null viewmodel and is
     * afterwards re-pointed at the current viewmodel instead of being replaced.
     */
    private OnClickListenerImpl1 mViewmodelDoResetAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewmodelDoLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewmodelDoCreateAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.email
            //         is user.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.calravex.wetravel.data.auth.AuthData user = mUser;



            // With no user bound, the typed text stays in the field, but nothing stores it.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                // Writes straight into the AuthData object without calling setUser, so typing sets
                // no dirty bit and triggers no rebind that would rewrite the field.
                user.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener inputPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.password
            //         is user.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPassword);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.calravex.wetravel.data.auth.AuthData user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                // Same path as the email listener: the password goes into the bound user directly,
                // with no rebind.
                user.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Structure to hold onClick function references
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers value;

        public OnClickListenerImpl setValue(com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers value) {
            this.value = value;
            // Returns null for a null handler, so the result can go straight to setOnClickListener
            // to clear a listener; executeBindings only calls it with a non-null viewmodel.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the Handlers instance last given to setValue.
            this.value.doFacebookLogin(view);
        }
    }
    /**
     * Same shape as OnClickListenerImpl; executeBindings attaches this one to loginEmailBtn, where
     * it calls doLogin.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers value;

        public OnClickListenerImpl2 setValue(com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.doLogin(view);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers value;

        public OnClickListenerImpl3 setValue(com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.doCreate(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers value;

        public OnClickListenerImpl1 setValue(com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.doReset(view);
        }
    }

    public FragmentAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order, for example bindings[6] is createAccBtn and
        // bindings[1] is inputEmail, so each index must match the slot its view was mapped to.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[4]
            , (com.facebook.login.widget.LoginButton) bindings[10]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.auth.setTag(null);
        this.createAccBtn.setTag(null);
        this.inputEmail.setTag(null);
        this.inputPassword.setTag(null);
        this.loginEmailBtn.setTag(null);
        this.loginFacebookVisibleBtn.setTag(null);
        this.resetPasswordBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It alone installs the text watchers, and it also
                // satisfies the 0x5 and 0x6 masks, so one pass after invalidateAll redoes every
                // section.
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
        // Dispatches by BR id. A value of the wrong type throws ClassCastException at the cast,
        // and any other id returns false with nothing stored.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.calravex.wetravel.data.auth.AuthData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 selects the listener section of executeBindings. notifyPropertyChanged tells
            // observers of this binding that BR.viewmodel changed, and requestRebind schedules the
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public void setUser(@Nullable com.calravex.wetravel.data.auth.AuthData User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 selects only the text section, so replacing the user rewrites both fields
            // but leaves listeners and watchers as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0. Changes made
        // inside AuthData therefore reach the views only through setUser or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setter called during this pass sets
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass works on one consistent pair.
        com.calravex.wetravel.mvvm.auth.ui.AuthFragment.Handlers viewmodel = mViewmodel;
        com.calravex.wetravel.data.auth.AuthData user = mUser;
        java.lang.String userEmail = null;
        java.lang.String userPassword = null;
        android.view.View.OnClickListener viewmodelDoCreateAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewmodelDoLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewmodelDoFacebookLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewmodelDoResetAndroidViewViewOnClickListener = null;

        // 0x5 means viewmodel (0x1) or full (0x4). For example, after setViewmodel alone the flags
        // are 0x1; 0x1 & 0x5 = 0x1, so listeners are refreshed, while 0x1 & 0x6 = 0 leaves the
        // texts alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null viewmodel the four locals stay null, so the section below sets null
            // listeners and the views stop forwarding clicks.
            if (viewmodel != null) {
                // reuse the cached listener objects, pointing them at the current viewmodel
                viewmodelDoFacebookLoginAndroidViewViewOnClickListener = (((mViewmodelDoFacebookLoginAndroidViewViewOnClickListener == null) ? (mViewmodelDoFacebookLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelDoFacebookLoginAndroidViewViewOnClickListener).setValue(viewmodel));
                viewmodelDoResetAndroidViewViewOnClickListener = (((mViewmodelDoResetAndroidViewViewOnClickListener == null) ? (mViewmodelDoResetAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewmodelDoResetAndroidViewViewOnClickListener).setValue(viewmodel));
                viewmodelDoLoginAndroidViewViewOnClickListener = (((mViewmodelDoLoginAndroidViewViewOnClickListener == null) ? (mViewmodelDoLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewmodelDoLoginAndroidViewViewOnClickListener).setValue(viewmodel));
                viewmodelDoCreateAndroidViewViewOnClickListener = (((mViewmodelDoCreateAndroidViewViewOnClickListener == null) ? (mViewmodelDoCreateAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewmodelDoCreateAndroidViewViewOnClickListener).setValue(viewmodel));
            }
        }
        // 0x6 means user (0x2) or full (0x4). With a null user both strings stay null, and the
        // fields are given null text.
        if ((dirtyFlags & 0x6L) != 0) {



                if (user != null) {
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.password
                    userPassword = user.getPassword();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each view gets one Handlers method: createAccBtn doCreate, loginEmailBtn doLogin,
            // loginFacebookVisibleBtn doFacebookLogin and resetPasswordBtn doReset.
            this.createAccBtn.setOnClickListener(viewmodelDoCreateAndroidViewViewOnClickListener);
            this.loginEmailBtn.setOnClickListener(viewmodelDoLoginAndroidViewViewOnClickListener);
            this.loginFacebookVisibleBtn.setOnClickListener(viewmodelDoFacebookLoginAndroidViewViewOnClickListener);
            this.resetPasswordBtn.setOnClickListener(viewmodelDoResetAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPassword, userPassword);
        }
        // Only the full bit reaches here, because setViewmodel and setUser never set 0x4. The
        // watchers are therefore attached once per invalidateAll rather than on each user change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPasswordandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
