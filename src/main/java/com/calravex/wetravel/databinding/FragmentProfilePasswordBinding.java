/*
 * Declares the views and bindable variables of the fragment_profile_password layout: a background
 * image, three password EditTexts and a FrameLayout button, plus a ProfileViewModel and a Password
 * object. The views are fixed in the constructor. setViewmodel and setProfile are abstract, so
 * change tracking belongs to the implementing class. The static inflate and bind overloads follow
 * the same pattern as the profile edit binding, falling back to DataBindingUtil's default
 * component when none is given.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.user.Password;
import com.calravex.wetravel.mvvm.profile.ProfileViewModel;

public abstract class FragmentProfilePasswordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView background;
    @NonNull
    public final EditText currentPassword;
    @NonNull
    public final FrameLayout editProfileBtn;
    @NonNull
    public final EditText newPassword;
    @NonNull
    public final EditText passwordConfirmation;
    @Bindable
    protected ProfileViewModel mViewmodel;
    /**
     * Holds a Password rather than a User; setProfile and getProfile use the same type.
     */
    @Bindable
    protected Password mProfile;
    /**
     * The five views are passed in already cast, in this parameter order, and stored unchanged.
     */
    protected FragmentProfilePasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView background, EditText currentPassword, FrameLayout editProfileBtn, EditText newPassword,
        EditText passwordConfirmation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.currentPassword = currentPassword;
        this.editProfileBtn = editProfileBtn;
        this.newPassword = newPassword;
        this.passwordConfirmation = passwordConfirmation;
    }
    public abstract void setViewmodel(@Nullable ProfileViewModel Viewmodel);

    @Nullable
    public ProfileViewModel getViewmodel() {
        return mViewmodel;
    }

    public abstract void setProfile(@Nullable Password Profile);

    @Nullable
    public Password getProfile() {
        return mProfile;
    }

    @NonNull
    public static FragmentProfilePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfilePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the inflated tree is returned without being added to root.
        return DataBindingUtil.<FragmentProfilePasswordBinding>inflate(inflater, R.layout.fragment_profile_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfilePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfilePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller attaches getRoot() itself.
        return DataBindingUtil.<FragmentProfilePasswordBinding>inflate(inflater, R.layout.fragment_profile_password, null, false, bindingComponent);
    }
    public static FragmentProfilePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfilePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of a fragment_profile_password layout.
        return (FragmentProfilePasswordBinding)bind(bindingComponent, view, R.layout.fragment_profile_password);
    }
}
