/*
 * Abstract binding for the trip screen layout. It holds the layout's thirteen views as final
 * fields, filled once through the constructor from the bindings array of the implementing class.
 * It also holds the bindable Trip, which the subclass stores in setTrip and getTrip returns. The
 * static inflate and bind overloads all end in DataBindingUtil with R.layout.fragment_trip, and
 * those without a component argument use the default component.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.trip.Trip;

public abstract class FragmentTripBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button chatBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final MapView map;

  @NonNull
  public final View profileLine;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tripTypeIcon;

  @NonNull
  public final TextView tripsTitle;

  @NonNull
  public final TextView user;

  /**
   * Written by the subclass's setTrip and read back by getTrip; it is null until a trip is set.
   */
  @Bindable
  protected Trip mTrip;

  /**
   * The implementation passes views in this exact parameter order after casting them from its
   * bindings array; a mismatch would put the wrong view into a field.
   */
  protected FragmentTripBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, Button chatBtn, TextView description,
      TextView descriptionTitle, MapView map, View profileLine, RatingBar rating,
      RecyclerView recycler, NestedScrollView rootView, TextView title, ImageView tripTypeIcon,
      TextView tripsTitle, TextView user) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.chatBtn = chatBtn;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.map = map;
    this.profileLine = profileLine;
    this.rating = rating;
    this.recycler = recycler;
    this.rootView = rootView;
    this.title = title;
    this.tripTypeIcon = tripTypeIcon;
    this.tripsTitle = tripsTitle;
    this.user = user;
  }

  /**
   * Implementations store the trip and schedule a rebind, so views change only on the next binding
   * pass.
   */
  public abstract void setTrip(@Nullable Trip trip);

  @Nullable
  public Trip getTrip() {
    return mTrip;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return DataBindingUtil.<FragmentTripBinding>inflate(inflater, R.layout.fragment_trip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return DataBindingUtil.<FragmentTripBinding>inflate(inflater, R.layout.fragment_trip, null, false, component);
  }

  public static FragmentTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTripBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated view of fragment_trip and casts the result to this binding type.
    return (FragmentTripBinding)bind(component, view, R.layout.fragment_trip);
  }
}
