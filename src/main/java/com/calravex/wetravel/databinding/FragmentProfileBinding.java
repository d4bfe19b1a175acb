/*
 * Declares the view holder for the profile layout: final fields for an avatar and a background
 * image, two FrameLayouts for editing, email and name text, a map and a rating bar, plus bindable
 * ProfileViewModel and User variables. The static inflate and bind methods build or attach an
 * instance for R.layout.fragment_profile through DataBindingUtil. The setters are abstract, so
 * what a new profile changes on screen depends on the concrete subclass. The getters return the
 * last value stored.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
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

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout editPasswordBtn;

  @NonNull
  public final FrameLayout editProfileBtn;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final MapView map;

  @NonNull
  public final RatingBar rating;

  /**
   * Null until the subclass's setViewmodel stores a value.
   */
  @Bindable
  protected ProfileViewModel mViewmodel;

  /**
   * Null until setProfile stores a User, which getProfile then returns.
   */
  @Bindable
  protected User mProfile;

  /**
   * The view arguments come in alphabetical order of field name and are stored unchanged. A
   * subclass must keep this order, since some pairs share a type and a swap would still compile.
   */
  protected FragmentProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView background, FrameLayout editPasswordBtn,
      FrameLayout editProfileBtn, TextView email, TextView fullname, MapView map,
      RatingBar rating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.background = background;
    this.editPasswordBtn = editPasswordBtn;
    this.editProfileBtn = editProfileBtn;
    this.email = email;
    this.fullname = fullname;
    this.map = map;
    this.rating = rating;
  }

  public abstract void setViewmodel(@Nullable ProfileViewModel viewmodel);

  @Nullable
  public ProfileViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setProfile(@Nullable User profile);

  @Nullable
  public User getProfile() {
    return mProfile;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the layout is added to root. With false, root only supplies layout
    // parameters.
    return DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast depends on the view having been inflated from fragment_profile, the layout id
    // passed here.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
