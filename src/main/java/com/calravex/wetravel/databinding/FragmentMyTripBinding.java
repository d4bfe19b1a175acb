/*
 * Holds typed references to the views of the fragment_my_trip layout: a map, a list, the
 * description, an edit button and a trip-type icon. It also holds a bindable MyTrip whose setter
 * is left to a subclass. Callers get an instance either from the static inflate methods, which
 * inflate the layout, or from bind, which attaches to an existing root. Any overload given no
 * component uses the default DataBindingComponent.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.calravex.wetravel.data.trip.MyTrip;

public abstract class FragmentMyTripBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final Button editBtn;

  @NonNull
  public final MapView map;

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

  /**
   * The trip shown by this layout; getTrip returns it as is.
   */
  @Bindable
  protected MyTrip mTrip;

  protected FragmentMyTripBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView descriptionTitle, Button editBtn,
      MapView map, RecyclerView recycler, NestedScrollView rootView, TextView title,
      ImageView tripTypeIcon, TextView tripsTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.editBtn = editBtn;
    this.map = map;
    this.recycler = recycler;
    this.rootView = rootView;
    this.title = title;
    this.tripTypeIcon = tripTypeIcon;
    this.tripsTitle = tripsTitle;
  }

  public abstract void setTrip(@Nullable MyTrip trip);

  @Nullable
  public MyTrip getTrip() {
    return mTrip;
  }

  @NonNull
  public static FragmentMyTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result type holds because this layout id maps to this binding type.
    return DataBindingUtil.<FragmentMyTripBinding>inflate(inflater, R.layout.fragment_my_trip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return DataBindingUtil.<FragmentMyTripBinding>inflate(inflater, R.layout.fragment_my_trip, null, false, component);
  }

  public static FragmentMyTripBinding bind(@NonNull View view) {
    // Attaches to an already inflated view; view must be the root of a fragment_my_trip layout for
    // the views to be mapped.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyTripBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the layout id passed here, so the id and the binding type must stay in
    // step.
    return (FragmentMyTripBinding)bind(component, view, R.layout.fragment_my_trip);
  }
}
