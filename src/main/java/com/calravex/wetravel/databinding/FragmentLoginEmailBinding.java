/*
 * Declares the views of the fragment_login_email layout and its two bindable variables, an
 * AuthData user and a LoginEmailFragment.Handlers. The setters that update the views are left to a
 * subclass. The static inflate methods create a binding by inflating that layout, and bind creates
 * one by attaching to an already inflated view. Any overload given no component falls back to the
 * default DataBindingComponent.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.calravex.wetravel.data.auth.AuthData;
import com.calravex.wetravel.mvvm.auth.ui.LoginEmailFragment;

public abstract class FragmentLoginEmailBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkEmailBtn;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final TextInputLayout inputEmailWrapper;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordWrapper;

  @NonNull
  public final ConstraintLayout loginEmailFragment;

  @NonNull
  public final TextView resetPasswordBtn;

  @NonNull
  public final TextView submitBtn;

  /**
   * The user whose email and password fill the two input fields; getUser returns it as is.
   */
  @Bindable
  protected AuthData mUser;

  /**
   * Receives the click handlers for the three buttons; it is typed as LoginEmailFragment.Handlers.
   */
  @Bindable
  protected LoginEmailFragment.Handlers mViewmodel;

  protected FragmentLoginEmailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView checkEmailBtn, EditText inputEmail,
      TextInputLayout inputEmailWrapper, EditText inputPassword,
      TextInputLayout inputPasswordWrapper, ConstraintLayout loginEmailFragment,
      TextView resetPasswordBtn, TextView submitBtn) {
    // _localFieldCount is the number of observable fields the subclass tracks; the login binding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkEmailBtn = checkEmailBtn;
    this.inputEmail = inputEmail;
    this.inputEmailWrapper = inputEmailWrapper;
    this.inputPassword = inputPassword;
    this.inputPasswordWrapper = inputPasswordWrapper;
    this.loginEmailFragment = loginEmailFragment;
    this.resetPasswordBtn = resetPasswordBtn;
    this.submitBtn = submitBtn;
  }

  /**
   * Abstract so that the concrete binding can mark the user as changed and request a rebind when
   * storing it.
   */
  public abstract void setUser(@Nullable AuthData user);

  @Nullable
  public AuthData getUser() {
    return mUser;
  }

  /**
   * Abstract for the same reason as setUser, applied to the click handlers.
   */
  public abstract void setViewmodel(@Nullable LoginEmailFragment.Handlers viewmodel);

  @Nullable
  public LoginEmailFragment.Handlers getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The result type holds because this layout id maps to this binding type. attachToRoot true
    // adds the view to root.
    return DataBindingUtil.<FragmentLoginEmailBinding>inflate(inflater, R.layout.fragment_login_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentLoginEmailBinding>inflate(inflater, R.layout.fragment_login_email, null, false, component);
  }

  /**
   * Attaches a binding to an already inflated view instead of inflating a new one; view must be
   * the root of fragment_login_email.
   */
  public static FragmentLoginEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginEmailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the layout id passed here, so the id and the binding type must stay in
    // step.
    return (FragmentLoginEmailBinding)bind(component, view, R.layout.fragment_login_email);
  }
}
