/*
 * Declares the view fields and bindable variables of the fragment_search layout, plus static
 * helpers that create a binding for it. Each helper ends in DataBindingUtil, which either inflates
 * R.layout.fragment_search or binds a view that is already inflated. The concrete subclass it
 * returns fills the final view fields through the protected constructor. A Trip and a
 * SearchViewModel are held as bindable variables. Subclasses implement the setters, so they decide
 * whether setting either one refreshes the views.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.mvvm.trip.search.SearchViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final View bottomLine;
    @NonNull
    public final FrameLayout cancelBtn;
    @NonNull
    public final TextView destinationTitle;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final SeekBar distanceValue;
    /**
     * The MapView is only referenced here, and this class makes none of its lifecycle calls.
     */
    @NonNull
    public final MapView map;
    @NonNull
    public final ConstraintLayout originSearchWrapper;
    @NonNull
    public final TextView originTitle;
    @NonNull
    public final FrameLayout searchBtn;
    @NonNull
    public final TextView searchDestination;
    @NonNull
    public final TextView searchFromHome;
    @NonNull
    public final TextView searchFromLocation;
    @NonNull
    public final TextView searchFromSpecific;
    @NonNull
    public final TextView searchOrigin;
    @NonNull
    public final TextView sortByDate;
    @NonNull
    public final TextView sortByDistance;
    @NonNull
    public final TextView sortByRating;
    @NonNull
    public final FrameLayout sortContainer;
    @NonNull
    public final ConstraintLayout sortInnerContainer;
    @NonNull
    public final TextView sortType;
    @NonNull
    public final View topLine;
    @NonNull
    public final LinearLayout typeSelector;
    @NonNull
    public final TextView typeSubtitle;
    @NonNull
    public final TextView typeTitle;
    @Bindable
    protected Trip mTrip;
    @Bindable
    protected SearchViewModel mViewmodel;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and the search
     * subclass passes 0. The other arguments are stored by position, so callers must pass the
     * views in exactly this parameter order.
     */
    protected FragmentSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        View bottomLine, FrameLayout cancelBtn, TextView destinationTitle,
        TextView distanceText, SeekBar distanceValue, MapView map,
        ConstraintLayout originSearchWrapper, TextView originTitle, FrameLayout searchBtn,
        TextView searchDestination, TextView searchFromHome, TextView searchFromLocation,
        TextView searchFromSpecific, TextView searchOrigin, TextView sortByDate,
        TextView sortByDistance, TextView sortByRating, FrameLayout sortContainer,
        ConstraintLayout sortInnerContainer, TextView sortType, View topLine,
        LinearLayout typeSelector, TextView typeSubtitle, TextView typeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.cancelBtn = cancelBtn;
        this.destinationTitle = destinationTitle;
        this.distanceText = distanceText;
        this.distanceValue = distanceValue;
        this.map = map;
        this.originSearchWrapper = originSearchWrapper;
        this.originTitle = originTitle;
        this.searchBtn = searchBtn;
        this.searchDestination = searchDestination;
        this.searchFromHome = searchFromHome;
        this.searchFromLocation = searchFromLocation;
        this.searchFromSpecific = searchFromSpecific;
        this.searchOrigin = searchOrigin;
        this.sortByDate = sortByDate;
        this.sortByDistance = sortByDistance;
        this.sortByRating = sortByRating;
        this.sortContainer = sortContainer;
        this.sortInnerContainer = sortInnerContainer;
        this.sortType = sortType;
        this.topLine = topLine;
        this.typeSelector = typeSelector;
        this.typeSubtitle = typeSubtitle;
        this.typeTitle = typeTitle;
    }
    /**
     * Implemented by the subclass. getTrip returns whatever was last set, including null.
     */
    public abstract void setTrip(@Nullable Trip Trip);
    @Nullable
    public Trip getTrip() {
        return mTrip;
    }
    /**
     * Implemented by the subclass, which may also set a dirty bit and schedule a rebind.
     */
    public abstract void setViewmodel(@Nullable SearchViewModel Viewmodel);
    @Nullable
    public SearchViewModel getViewmodel() {
        return mViewmodel;
    }
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to
        // root.
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that uses no parent, again with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, null, false, bindingComponent);
    }
    public static FragmentSearchBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from fragment_search, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The protected ViewDataBinding.bind builds the binding for the given layout id, and the
        // result is cast to this type.
        return (FragmentSearchBinding)bind(bindingComponent, view, R.layout.fragment_search);
    }
}
