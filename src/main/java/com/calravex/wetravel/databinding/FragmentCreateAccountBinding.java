/*
 * Abstract binding for the create-account screen. The constructor stores view references that the
 * subclass passes in slot order, and the two bindable fields hold what the subclass setters store.
 * The static inflate and bind methods all route through DataBindingUtil with
 * R.layout.fragment_create_account. That path reaches the app's mapper, which checks the root tag
 * and builds FragmentCreateAccountBindingImpl for this layout.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.auth.AuthData;
import com.calravex.wetravel.mvvm.auth.ui.CreateAccountFragment;

/**
 * Binding for fragment_create_account. It holds fifteen views and two variables: viewmodel for
 * click handlers and user for the two-way email, username and password texts.
 */
public abstract class FragmentCreateAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CheckBox conditionsCheckbox;

  @NonNull
  public final Button createAccBtn;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final TextInputLayout inputEmailWrapper;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPasswordConfirmation;

  @NonNull
  public final TextInputLayout inputPasswordConfirmationWrapper;

  @NonNull
  public final TextInputLayout inputPasswordWrapper;

  @NonNull
  public final EditText inputUsername;

  @NonNull
  public final TextInputLayout inputUsernameWrapper;

  @NonNull
  public final CheckBox legalCheckbox;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final FrameLayout topbar;

  /**
   * Set only through the subclass's setViewmodel; getViewmodel returns it as is, null until a
   * value is set.
   */
  @Bindable
  protected CreateAccountFragment.Handlers mViewmodel;

  /**
   * Like mViewmodel, filled only by the subclass setter and null until then.
   */
  @Bindable
  protected AuthData mUser;

  /**
   * Argument order must match the slot indexes the subclass reads, or the casts there fail.
   */
  protected FragmentCreateAccountBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ImageView background, CheckBox conditionsCheckbox,
      Button createAccBtn, EditText inputEmail, TextInputLayout inputEmailWrapper,
      EditText inputPassword, EditText inputPasswordConfirmation,
      TextInputLayout inputPasswordConfirmationWrapper, TextInputLayout inputPasswordWrapper,
      EditText inputUsername, TextInputLayout inputUsernameWrapper, CheckBox legalCheckbox,
      FrameLayout loading, FrameLayout topbar) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass decides the
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.background = background;
    this.conditionsCheckbox = conditionsCheckbox;
    this.createAccBtn = createAccBtn;
    this.inputEmail = inputEmail;
    this.inputEmailWrapper = inputEmailWrapper;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirmation = inputPasswordConfirmation;
    this.inputPasswordConfirmationWrapper = inputPasswordConfirmationWrapper;
    this.inputPasswordWrapper = inputPasswordWrapper;
    this.inputUsername = inputUsername;
    this.inputUsernameWrapper = inputUsernameWrapper;
    this.legalCheckbox = legalCheckbox;
    this.loading = loading;
    this.topbar = topbar;
  }

  public abstract void setViewmodel(@Nullable CreateAccountFragment.Handlers viewmodel);

  @Nullable
  public CreateAccountFragment.Handlers getViewmodel() {
    return mViewmodel;
  }

  public abstract void setUser(@Nullable AuthData user);

  @Nullable
  public AuthData getUser() {
    return mUser;
  }

  /**
   * Inflates under root with the default component; attachToRoot false leaves adding the view to
   * the caller while still using root for layout parameters.
   */
  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent is whatever component DataBindingUtil was given globally, null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCreateAccountBinding>inflate(inflater, R.layout.fragment_create_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root's layout parameters from the XML are not applied, and the caller
    // must add the view itself.
    return DataBindingUtil.<FragmentCreateAccountBinding>inflate(inflater, R.layout.fragment_create_account, null, false, component);
  }

  /**
   * Binds a view that was inflated elsewhere instead of inflating a new one.
   */
  public static FragmentCreateAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCreateAccountBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Goes through the mapper with this layout id, so a root whose tag is not
    // "layout/fragment_create_account_0" throws IllegalArgumentException, and one with no tag
    // throws RuntimeException.
    return (FragmentCreateAccountBinding)bind(component, view, R.layout.fragment_create_account);
  }
}
