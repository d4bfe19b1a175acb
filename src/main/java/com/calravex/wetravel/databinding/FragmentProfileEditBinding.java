/*
 * Declares the views and bindable variables of the fragment_profile_edit layout, along with the
 * static ways to obtain such a binding. inflate creates the view tree and the binding together,
 * while bind attaches to a view that is already inflated. The view fields are filled once in the
 * constructor and never change. setViewmodel and setProfile are abstract, so dirty tracking and
 * view updates live in the implementing class, and the getters just return the stored fields.
 * Overloads without a DataBindingComponent pass DataBindingUtil's default component.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.mvvm.profile.ProfileViewModel;

public abstract class FragmentProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView background;
    @NonNull
    public final EditText birthday;
    @NonNull
    public final ImageView editAvatar;
    @NonNull
    public final ImageView editHome;
    @NonNull
    public final FrameLayout editProfileBtn;
    @NonNull
    public final EditText email;
    @NonNull
    public final EditText fullname;
    @NonNull
    public final FrameLayout loading;
    @NonNull
    public final MapView map;
    @NonNull
    public final TextView newPhoto;
    @NonNull
    public final TextView selectPhoto;
    @NonNull
    public final FrameLayout uploadContianer;
    @NonNull
    public final LinearLayout uploadOptionsContainer;
    @Bindable
    protected ProfileViewModel mViewmodel;
    @Bindable
    protected User mProfile;
    /**
     * Callers pass each view already cast to its type; _localFieldCount is the number of
     * observable fields the binding tracks, which the profile edit implementation sets to 0.
     */
    protected FragmentProfileEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, ImageView background, EditText birthday, ImageView editAvatar, ImageView editHome,
        FrameLayout editProfileBtn, EditText email, EditText fullname, FrameLayout loading, MapView map,
        TextView newPhoto, TextView selectPhoto, FrameLayout uploadContianer, LinearLayout uploadOptionsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.background = background;
        this.birthday = birthday;
        this.editAvatar = editAvatar;
        this.editHome = editHome;
        this.editProfileBtn = editProfileBtn;
        this.email = email;
        this.fullname = fullname;
        this.loading = loading;
        this.map = map;
        this.newPhoto = newPhoto;
        this.selectPhoto = selectPhoto;
        this.uploadContianer = uploadContianer;
        this.uploadOptionsContainer = uploadOptionsContainer;
    }
    public abstract void setViewmodel(@Nullable ProfileViewModel Viewmodel);

    @Nullable
    public ProfileViewModel getViewmodel() {
        return mViewmodel;
    }

    public abstract void setProfile(@Nullable User Profile);

    @Nullable
    public User getProfile() {
        return mProfile;
    }

    @NonNull
    public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the new tree is not added to root, which then only supplies
        // layout parameters.
        return DataBindingUtil.<FragmentProfileEditBinding>inflate(inflater, R.layout.fragment_profile_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return DataBindingUtil.<FragmentProfileEditBinding>inflate(inflater, R.layout.fragment_profile_edit, null, false, bindingComponent);
    }
    public static FragmentProfileEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of a fragment_profile_edit layout.
        return (FragmentProfileEditBinding)bind(bindingComponent, view, R.layout.fragment_profile_edit);
    }
}
