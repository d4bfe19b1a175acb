/*
 * Gives typed access to the fragment_auth views: the email and password EditText fields with their
 * TextInputLayout wrappers, the createAccBtn, loginEmailBtn, resetPasswordBtn and Facebook views,
 * the loading frame, the logo and the root. It also holds two bindable variables, both applied by
 * FragmentAuthBindingImpl. The first is a Handlers object whose methods receive clicks; the second
 * is an AuthData user whose email and password fill the two text fields. Instances come from
 * inflate, which builds fragment_auth, or from bind, which wraps an existing tree. The overloads
 * without a DataBindingComponent use the default one.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.auth.AuthData;
import com.calravex.wetravel.mvvm.auth.ui.AuthFragment;

public abstract class FragmentAuthBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout auth;

  @NonNull
  public final FrameLayout createAccBtn;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final TextInputLayout inputEmailWrapper;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordWrapper;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final FrameLayout loginEmailBtn;

  /**
   * Captured by id only: FragmentAuthBindingImpl gives it no listener, while the doFacebookLogin
   * click handler goes to loginFacebookVisibleBtn.
   */
  @NonNull
  public final LoginButton loginFacebookBtn;

  @NonNull
  public final FrameLayout loginFacebookVisibleBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView resetPasswordBtn;

  /**
   * Set through setViewmodel. executeBindings in FragmentAuthBindingImpl wires its doCreate,
   * doLogin, doFacebookLogin and doReset methods to the four clickable views.
   */
  @Bindable
  protected AuthFragment.Handlers mViewmodel;

  /**
   * Source of the two text fields and, through the inverse listeners in FragmentAuthBindingImpl,
   * the target of whatever is typed into them.
   */
  @Bindable
  protected AuthData mUser;

  protected FragmentAuthBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout auth, FrameLayout createAccBtn, EditText inputEmail,
      TextInputLayout inputEmailWrapper, EditText inputPassword,
      TextInputLayout inputPasswordWrapper, FrameLayout loading, FrameLayout loginEmailBtn,
      LoginButton loginFacebookBtn, FrameLayout loginFacebookVisibleBtn, ImageView logo,
      TextView resetPasswordBtn) {
    // _localFieldCount is the number of observable fields the binding tracks;
    // FragmentAuthBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.auth = auth;
    this.createAccBtn = createAccBtn;
    this.inputEmail = inputEmail;
    this.inputEmailWrapper = inputEmailWrapper;
    this.inputPassword = inputPassword;
    this.inputPasswordWrapper = inputPasswordWrapper;
    this.loading = loading;
    this.loginEmailBtn = loginEmailBtn;
    this.loginFacebookBtn = loginFacebookBtn;
    this.loginFacebookVisibleBtn = loginFacebookVisibleBtn;
    this.logo = logo;
    this.resetPasswordBtn = resetPasswordBtn;
  }

  public abstract void setViewmodel(@Nullable AuthFragment.Handlers viewmodel);

  @Nullable
  public AuthFragment.Handlers getViewmodel() {
    return mViewmodel;
  }

  public abstract void setUser(@Nullable AuthData user);

  @Nullable
  public AuthData getUser() {
    return mUser;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result type relies on R.layout.fragment_auth inflating to this binding type.
    return DataBindingUtil.<FragmentAuthBinding>inflate(inflater, R.layout.fragment_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and attachToRoot false mean the tree comes back detached, for the caller to
    // place.
    return DataBindingUtil.<FragmentAuthBinding>inflate(inflater, R.layout.fragment_auth, null, false, component);
  }

  public static FragmentAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAuthBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view tree was inflated from fragment_auth.
    return (FragmentAuthBinding)bind(component, view, R.layout.fragment_auth);
  }
}
