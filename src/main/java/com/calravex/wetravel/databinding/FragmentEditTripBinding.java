/*
 * Abstract base for the edit-trip layout binding: it holds final references to the layout's views
 * and two bindable variables, an EditTripViewModel and a NewItinerary. A concrete subclass
 * implements the two setters. The static inflate and bind methods create or attach the binding
 * through DataBindingUtil, with either the default component or one the caller supplies.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.trip.NewItinerary;
import com.calravex.wetravel.mvvm.trip.edit.EditTripViewModel;

public abstract class FragmentEditTripBinding extends ViewDataBinding {
  @Bindable
  protected EditTripViewModel mViewmodel;

  @Bindable
  protected NewItinerary mTrip;

  /**
   * Each view field is final and assigned exactly once in the constructor from the view mapped for
   * it.
   */
  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText inputDescription;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout middleBanner;

  @NonNull
  public final FrameLayout returnBanner;

  @NonNull
  public final TextView returnDate;

  @NonNull
  public final TextView returnDateTitle;

  @NonNull
  public final TextView returnPlace;

  @NonNull
  public final TextView returnPlaceTitle;

  @NonNull
  public final ConstraintLayout sectionTitleWrapper;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateTitle;

  @NonNull
  public final TextView startPlace;

  @NonNull
  public final TextView startPlaceTitle;

  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final LinearLayout tripTransport;

  @NonNull
  public final TextView tripTransportTitle;

  @NonNull
  public final ImageView vehiculeCar;

  @NonNull
  public final ImageView vehiculePlane;

  @NonNull
  public final ImageView vehiculeTrain;

  /**
   * A view whose id is "view", kept as a plain View.
   */
  @NonNull
  public final View view;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive
   * already looked up by the subclass.
   */
  protected FragmentEditTripBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionTitle, ImageView imageView,
      EditText inputDescription, RecyclerView list, FrameLayout middleBanner,
      FrameLayout returnBanner, TextView returnDate, TextView returnDateTitle,
      TextView returnPlace, TextView returnPlaceTitle, ConstraintLayout sectionTitleWrapper,
      TextView startDate, TextView startDateTitle, TextView startPlace, TextView startPlaceTitle,
      Guideline titleGuideline, LinearLayout tripTransport, TextView tripTransportTitle,
      ImageView vehiculeCar, ImageView vehiculePlane, ImageView vehiculeTrain, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTitle = descriptionTitle;
    this.imageView = imageView;
    this.inputDescription = inputDescription;
    this.list = list;
    this.middleBanner = middleBanner;
    this.returnBanner = returnBanner;
    this.returnDate = returnDate;
    this.returnDateTitle = returnDateTitle;
    this.returnPlace = returnPlace;
    this.returnPlaceTitle = returnPlaceTitle;
    this.sectionTitleWrapper = sectionTitleWrapper;
    this.startDate = startDate;
    this.startDateTitle = startDateTitle;
    this.startPlace = startPlace;
    this.startPlaceTitle = startPlaceTitle;
    this.titleGuideline = titleGuideline;
    this.tripTransport = tripTransport;
    this.tripTransportTitle = tripTransportTitle;
    this.vehiculeCar = vehiculeCar;
    this.vehiculePlane = vehiculePlane;
    this.vehiculeTrain = vehiculeTrain;
    this.view = view;
  }

  /**
   * Implemented by the subclass, which stores the value and schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable EditTripViewModel viewmodel);

  @Nullable
  public EditTripViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setTrip(@Nullable NewItinerary trip);

  @Nullable
  public NewItinerary getTrip() {
    return mTrip;
  }

  @NonNull
  public static FragmentEditTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default DataBindingComponent, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result type holds because the layout id is fixed to fragment_edit_trip. root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return DataBindingUtil.<FragmentEditTripBinding>inflate(inflater, R.layout.fragment_edit_trip, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view is not attached and layout params from the XML root are
   * not applied.
   */
  @NonNull
  public static FragmentEditTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The result type holds because the layout id is fixed; null root with false attach matches
    // the parentless overload above.
    return DataBindingUtil.<FragmentEditTripBinding>inflate(inflater, R.layout.fragment_edit_trip, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from fragment_edit_trip.
   */
  public static FragmentEditTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEditTripBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the fixed layout id, so the view passed in must come from
    // fragment_edit_trip.
    return (FragmentEditTripBinding)bind(component, view, R.layout.fragment_edit_trip);
  }
}
