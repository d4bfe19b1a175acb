/*
 * Gives typed access to the views of the activity_auth layout and to its user variable. Callers
 * get an instance through inflate, which builds the view tree from R.layout.activity_auth, or
 * through bind, which wraps a view tree that already exists. The shorter overloads fill in the
 * default DataBindingComponent, and those given no parent inflate detached. What setUser does is
 * left to the concrete subclass, while getUser only reads the shared mUser field.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.auth.AuthData;

public abstract class ActivityAuthBinding extends ViewDataBinding {
  /**
   * Root ConstraintLayout of the layout, set once by the constructor from the mapped views.
   */
  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected AuthData mUser;

  protected ActivityAuthBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setUser(@Nullable AuthData user);

  @Nullable
  public AuthData getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result type holds only because R.layout.activity_auth inflates to this binding type.
    // Another layout id would fail here.
    return DataBindingUtil.<ActivityAuthBinding>inflate(inflater, R.layout.activity_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false for attachToRoot, so the returned tree is not attached to any
    // container.
    return DataBindingUtil.<ActivityAuthBinding>inflate(inflater, R.layout.activity_auth, null, false, component);
  }

  public static ActivityAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAuthBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the view tree having been inflated from activity_auth.
    return (ActivityAuthBinding)bind(component, view, R.layout.activity_auth);
  }
}
