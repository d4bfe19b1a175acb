/*
 * Connects the create-account screen to two variables: a Handlers object that supplies the click
 * callbacks and an AuthData object whose email, username, password and confirmation fill four text
 * fields, with edits written back. Setters record a dirty bit (0x1 for the handlers, 0x2 for the
 * user, 0x4 for a full rebind) and schedule a rebind. executeBindings then takes and clears those
 * bits under a lock and updates only the views whose bits are set. The four inverse listeners run
 * as the user types and copy each field's text into whatever AuthData is current at that moment.
 * The click listener classes are created once, cached and pointed at the current handlers on each
 * rebind.
 */
package com.calravex.wetravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;
import com.calravex.wetravel.mvvm.auth.ui.CreateAccountFragment;

/**
 * The view fields, mViewmodel and mUser live in the superclass; this class adds the dirty-flag
 * bookkeeping and the value pushes.
 */
public class FragmentCreateAccountBindingImpl extends FragmentCreateAccountBinding  {

    /**
     * Null because the layout pulls in no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 8–17 of the bindings array for views that are referenced but carry no
     * expression; slots 0–7 hold the root and the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This view and mboundView6 have no id, so they are reached only through slots 5 and 6 of the
     * bindings array; they get the conditions and legal-info click listeners.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private com.calravex.wetravel.databinding.FragmentCreateAccountBindingImpl.OnClickListenerImpl mViewmodelSeeConditionsAndroidViewViewOnClickListener;
    /**
     * Like the conditions listener above, these are built lazily on the first rebind with non-null
     * handlers and then reused, with only their target replaced.
     */
    private com.calravex.wetravel.databinding.FragmentCreateAccountBindingImpl.OnClickListenerImpl1 mViewmodelCreateAccAndroidViewViewOnClickListener;
    private com.calravex.wetravel.databinding.FragmentCreateAccountBindingImpl.OnClickListenerImpl2 mViewmodelSeeLegalInfoAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the email field's current text and stores it in the user; if no user is set, the
        // edit is dropped and nothing in the model changes.
        @Override
        public void onChange() {
            // Inverse of user.email
            String userEmail = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.calravex.wetravel.data.auth.AuthData user = mUser;



            // mUser is read at call time, so after setUser swaps the object, later typing goes to
            // the new user without the watcher being re-attached.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setEmail(((String) (userEmail)));
            }
        }
    };
    /**
     * Same pattern as the email listener, for the password field and user.setPassword.
     */
    private androidx.databinding.InverseBindingListener inputPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.password
            String userPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPassword);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.calravex.wetravel.data.auth.AuthData user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setPassword(((String) (userPassword)));
            }
        }
    };
    /**
     * Same pattern, for the confirmation field and user.setPasswordConfirmation.
     */
    private androidx.databinding.InverseBindingListener inputPasswordConfirmationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.passwordConfirmation
            String userPasswordConfirmation = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPasswordConfirmation);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.calravex.wetravel.data.auth.AuthData user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setPasswordConfirmation(((String) (userPasswordConfirmation)));
            }
        }
    };
    /**
     * Same pattern, for the username field and user.setUsername.
     */
    private androidx.databinding.InverseBindingListener inputUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.username
            String userUsername = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputUsername);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.calravex.wetravel.data.auth.AuthData user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setUsername(((String) (userUsername)));
            }
        }
    };
    static {
        sIncludes = null;

        // Only views without expressions are listed here; views with bindings are found through
        // their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 8);
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.background, 10);
        sViewsWithIds.put(R.id.input_email_wrapper, 11);
        sViewsWithIds.put(R.id.input_username_wrapper, 12);
        sViewsWithIds.put(R.id.input_password_wrapper, 13);
        sViewsWithIds.put(R.id.input_password_confirmation_wrapper, 14);
        sViewsWithIds.put(R.id.conditions_checkbox, 15);
        sViewsWithIds.put(R.id.legal_checkbox, 16);
        sViewsWithIds.put(R.id.loading, 17);
    }


    /**
     * mapBindings walks the inflated tree and fills an 18-slot array (indices 0–17) with the views
     * that the private constructor then casts by index.
     */
    public FragmentCreateAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indices must match the layout: 1–4 are the four inputs, 7 the create button, 8–17
     * the ids listed in sViewsWithIds.
     */
    private FragmentCreateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[8]
            );
        // The binding tags were only needed by mapBindings to find these views, so they are
        // cleared once the views are captured.
        this.createAccBtn.setTag(null);
        this.inputEmail.setTag(null);
        this.inputPassword.setTag(null);
        this.inputPasswordConfirmation.setTag(null);
        this.inputUsername.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which sets the text, listeners and
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 alone is enough, because 0x4 & 0x5 = 0x4
                // and 0x4 & 0x6 = 0x4, so every block in executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For any other id nothing is set and false is returned.
        if (BR.viewmodel == variableId) {
            // The cast throws ClassCastException if a caller passes an object of another type
            // under this id.
            setViewmodel((CreateAccountFragment.Handlers) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.calravex.wetravel.data.auth.AuthData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable CreateAccountFragment.Handlers Viewmodel) {
        // The value is stored before the bit is set, so the scheduled pass always sees the new
        // handlers; bit 0x1 re-runs only the listener blocks.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.calravex.wetravel.data.auth.AuthData User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 re-runs only the text blocks; the watchers stay in place because they read
            // mUser themselves.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside AuthData do not refresh the screen;
        // only setUser or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing inside the lock means a setter that runs during this pass sets
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel
        com.calravex.wetravel.mvvm.auth.ui.CreateAccountFragment.Handlers viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // user.email
        String userEmail = null;
        // user.password
        String userPassword = null;
        // user.passwordConfirmation
        String userPasswordConfirmation = null;
        // viewmodel::seeConditions
        android.view.View.OnClickListener viewmodelSeeConditionsAndroidViewViewOnClickListener = null;
        // viewmodel::seeLegalInfo
        android.view.View.OnClickListener viewmodelSeeLegalInfoAndroidViewViewOnClickListener = null;
        // user
        com.calravex.wetravel.data.auth.AuthData user = mUser;
        // viewmodel::createAcc
        android.view.View.OnClickListener viewmodelCreateAccAndroidViewViewOnClickListener = null;
        // user.username
        String userUsername = null;
        // user != null
        boolean userJavaLangObjectNull = false;

        // 0x5 selects a handlers change or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            // With null handlers, the three listener locals stay null, and the later
            // setOnClickListener calls remove any earlier click handling.
            if (viewmodelJavaLangObjectNull) {
                if (mViewmodelSeeConditionsAndroidViewViewOnClickListener == null) {
                    mViewmodelSeeConditionsAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the cached listener, now aimed at the current handlers; it
                // returns null only for null handlers, which the check above already excludes.
                viewmodelSeeConditionsAndroidViewViewOnClickListener = mViewmodelSeeConditionsAndroidViewViewOnClickListener.setValue(viewmodel);



                viewmodelCreateAccAndroidViewViewOnClickListener = (((mViewmodelCreateAccAndroidViewViewOnClickListener == null) ? (mViewmodelCreateAccAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewmodelCreateAccAndroidViewViewOnClickListener).setValue(viewmodel));



                viewmodelSeeLegalInfoAndroidViewViewOnClickListener = (((mViewmodelSeeLegalInfoAndroidViewViewOnClickListener == null) ? (mViewmodelSeeLegalInfoAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewmodelSeeLegalInfoAndroidViewViewOnClickListener).setValue(viewmodel));
            }
        }

        // 0x6 selects a user change or a full rebind; with a null user, the four strings stay null
        // and the fields are set to null text.
        if ((dirtyFlags & 0x6L) != 0) {
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                userEmail = user.getEmail();
                userPassword = user.getPassword();
                userPasswordConfirmation = user.getPasswordConfirmation();
                userUsername = user.getUsername();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.createAccBtn.setOnClickListener(viewmodelCreateAccAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewmodelSeeConditionsAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(viewmodelSeeLegalInfoAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText leaves a field alone when its text already matches,
            // which stops the inverse listener from bouncing the same value back and resetting the
            // cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPassword, userPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPasswordConfirmation, userPasswordConfirmation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputUsername, userUsername);
        }
        // Only a full rebind attaches the watchers: the listener objects never change, and they
        // always read the current mUser.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPasswordConfirmation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPasswordConfirmationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputUsernameandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.auth.ui.CreateAccountFragment.Handlers value;
        public OnClickListenerImpl setValue(com.calravex.wetravel.mvvm.auth.ui.CreateAccountFragment.Handlers value) {
            this.value = value;
            // Returning null for null handlers makes the caller set no listener, so onClick never
            // runs with a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click with the tapped view to the conditions callback.
            this.value.seeConditions(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.auth.ui.CreateAccountFragment.Handlers value;
        public OnClickListenerImpl1 setValue(com.calravex.wetravel.mvvm.auth.ui.CreateAccountFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the create-account button tap to createAcc.
            this.value.createAcc(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.calravex.wetravel.mvvm.auth.ui.CreateAccountFragment.Handlers value;
        public OnClickListenerImpl2 setValue(com.calravex.wetravel.mvvm.auth.ui.CreateAccountFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tap on the legal-info text to seeLegalInfo.
            this.value.seeLegalInfo(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
