/*
 * Declares the views and the single bindable user of the fragment_setusername layout. It also
 * provides static helpers that inflate the layout or bind an existing view through
 * DataBindingUtil. The concrete subclass passes the views from the layout to the protected
 * constructor, which stores each one in a final field. The FacebookAuthData variable is set
 * through the abstract setUser and read back with getUser.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.auth.FacebookAuthData;

public abstract class FragmentSetusernameBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout auth;
    @NonNull
    public final TextView createAccBtn;
    @NonNull
    public final TextInputLayout inputEmailWrapper;
    @NonNull
    public final FrameLayout loading;
    @NonNull
    public final EditText username;
    @Bindable
    protected FacebookAuthData mUser;
    /**
     * Views are stored by position, so the subclass must pass them in this parameter order.
     */
    protected FragmentSetusernameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout auth, TextView createAccBtn, TextInputLayout inputEmailWrapper,
        FrameLayout loading, EditText username) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auth = auth;
        this.createAccBtn = createAccBtn;
        this.inputEmailWrapper = inputEmailWrapper;
        this.loading = loading;
        this.username = username;
    }
    /**
     * The subclass decides whether setting the user, including null, refreshes the views.
     */
    public abstract void setUser(@Nullable FacebookAuthData User);
    @Nullable
    public FacebookAuthData getUser() {
        // Returns the last user set, or null if none was set.
        return mUser;
    }
    @NonNull
    public static FragmentSetusernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSetusernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root, as with LayoutInflater.
        return DataBindingUtil.<FragmentSetusernameBinding>inflate(inflater, R.layout.fragment_setusername, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSetusernameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSetusernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used, so the caller must add the returned root view itself.
        return DataBindingUtil.<FragmentSetusernameBinding>inflate(inflater, R.layout.fragment_setusername, null, false, bindingComponent);
    }
    public static FragmentSetusernameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSetusernameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from fragment_setusername and casts the result to this
        // type.
        return (FragmentSetusernameBinding)bind(bindingComponent, view, R.layout.fragment_setusername);
    }
}
