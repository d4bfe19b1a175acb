/*
 * Declares the view holder for the new-trip layout: one final field for each view the layout
 * exposes, plus two bindable variables, a NewItineraryViewModel and a NewItinerary. The static
 * inflate and bind methods create or attach an instance for R.layout.fragment_new_trip through
 * DataBindingUtil. A concrete subclass supplies setViewmodel and setTrip. Callers inflate or bind
 * first, then assign the variables, then reach the views through the public fields.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.calravex.wetravel.mvvm.trip.create.NewItineraryViewModel;

public abstract class FragmentNewTripBinding extends ViewDataBinding {
  @NonNull
  public final Button addPlace;

  @NonNull
  public final Button createBtn;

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

  @NonNull
  public final View view;

  /**
   * Stays null until setViewmodel stores a value. getViewmodel returns whatever was stored last.
   */
  @Bindable
  protected NewItineraryViewModel mViewmodel;

  /**
   * Stays null until setTrip stores a value. The subclass reads it when binding the description
   * and when copying edits back.
   */
  @Bindable
  protected NewItinerary mTrip;

  /**
   * The view arguments come in alphabetical order of field name and are stored unchanged. A
   * subclass must pass them in exactly this order, because many share a type (TextView, ImageView,
   * FrameLayout) and a swapped pair would still compile.
   */
  protected FragmentNewTripBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button addPlace, Button createBtn, TextView descriptionTitle, ImageView imageView,
      EditText inputDescription, RecyclerView list, FrameLayout middleBanner,
      FrameLayout returnBanner, TextView returnDate, TextView returnDateTitle,
      TextView returnPlace, TextView returnPlaceTitle, ConstraintLayout sectionTitleWrapper,
      TextView startDate, TextView startDateTitle, TextView startPlace,
      TextView startPlaceTitle, Guideline titleGuideline, LinearLayout tripTransport,
      TextView tripTransportTitle, ImageView vehiculeCar, ImageView vehiculePlane,
      ImageView vehiculeTrain, View view) {
    // _localFieldCount is the number of observable fields the binding tracks. The concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlace = addPlace;
    this.createBtn = createBtn;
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
   * Abstract, so the concrete class decides whether a new view model causes a rebind.
   */
  public abstract void setViewmodel(@Nullable NewItineraryViewModel viewmodel);

  @Nullable
  public NewItineraryViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Abstract, so the concrete class decides how a new trip marks itself dirty and reaches the
   * views.
   */
  public abstract void setTrip(@Nullable NewItinerary trip);

  @Nullable
  public NewItinerary getTrip() {
    return mTrip;
  }

  @NonNull
  public static FragmentNewTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return DataBindingUtil.<FragmentNewTripBinding>inflate(inflater, R.layout.fragment_new_trip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewTripBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the view is built detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentNewTripBinding>inflate(inflater, R.layout.fragment_new_trip, null, false, component);
  }

  public static FragmentNewTripBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewTripBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast depends on the view having been inflated from fragment_new_trip, the layout id
    // passed here.
    return (FragmentNewTripBinding)bind(component, view, R.layout.fragment_new_trip);
  }
}
