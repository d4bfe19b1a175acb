/*
 * Shows the user's trips mixed with sponsored trips in a RecyclerView inside a NestedScrollView,
 * backed by the activity-scoped TripViewModel. onCreateView inflates the layout and initialises
 * the view model, then builds the adapter through initAdapter. initAdapter subscribes to sponsored
 * trips, watches the selected trip and starts a repeating refresh on requestTripTimer. That
 * refresh runs at once and then every 60 seconds, and each run observes a fresh refreshTrips()
 * result that replaces the adapter's trips. Selecting a Trip stops the timer and navigates to the
 * itinerary screen, while the create button opens the new-itinerary screen and slides out or in as
 * the user scrolls.
 */
package com.calravex.wetravel.mvvm.trip.list;

import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.ads.SponsoredTrip;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.data.trip.TripBase;
import com.calravex.wetravel.mvvm.trip.TripViewModel;
import com.calravex.wetravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ItinerariesFragment extends Fragment {

    private View _rootView;
    private RecyclerView _list;
    private TripAdapter _adapter;
    private TripViewModel _itineraryViewModel;
    private NestedScrollView _scrollView;
    private Button _createBtn;
    private View _loading;
    private View _sectionTitleWrapper;

    /**
     * Last offset seen by the scroll listener and the drag listener. Both compare against it and
     * both overwrite it.
     */
    private int _currentScrollY = 0;
    private boolean _hiddingBar;
    /**
     * Runs the refreshes on the main looper; they stop when the view goes.
     */
    private Handler requestTripTimer = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_trips, container, false);

        _loading = _rootView.findViewById(R.id.loading);
        _loading.setVisibility(View.VISIBLE);

        // Scoped to the activity, so the view model and its LiveData outlive this fragment's view
        // and are shared with other fragments of the same activity.
        _itineraryViewModel = ViewModelProviders.of(getActivity()).get(TripViewModel.class);

        _itineraryViewModel.init();

        _list = _rootView.findViewById(R.id.list);
        _scrollView = _rootView.findViewById(R.id.scrollView);
        // initAdapter reads _list and _itineraryViewModel, so it must run after both are assigned.
        // It also starts the refresh timer.
        initAdapter();

        _sectionTitleWrapper = _rootView.findViewById(R.id.section_title_wrapper);

        //Button it to create a new itinerary
        _createBtn = _rootView.findViewById(R.id.create_trip_btn);
        // Needs _scrollView and _createBtn to be assigned first.
        initButtonScrollBehaviour();

        _createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextPressed();
            }
        });
        return _rootView;
    }

    int _refreshCount = 1;
    private void initRefreshTimer(){
        // post runs the first refresh at once. The runnable reposts itself 60000 ms later, so the
        // loop ends only when its callbacks are removed, in onDestroyView or before navigating to
        // a trip.
        requestTripTimer.post(new Runnable() {
            @Override
            public void run() {
                _refreshCount++;
                requestTripTimer.postDelayed(this, 60000);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each run calls refreshTrips() and observes the returned LiveData with
                        // the fragment as owner.
                        _itineraryViewModel.refreshTrips().observe(ItinerariesFragment.this, new Observer<ResponseWrapper<List<Trip>>>() {
                            @Override
                            public void onChanged(@Nullable ResponseWrapper<List<Trip>> wrapper) {
                                _loading.setVisibility(View.GONE);
                                // A wrapper whose response is null is treated as a failure and
                                // shows the general error message. The loading view is hidden in
                                // both cases.
                                if(wrapper.getResponse() != null) {
                                    List<Trip> response = wrapper.getResponse();
                                    _adapter.updateList(response);
                                }
                                else{
                                    Utils.showErrorMessage(getActivity(), getString(R.string.error_general_error));
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending refresh so no run starts after the view is gone.
        requestTripTimer.removeCallbacksAndMessages(null);
    }

    private void initButtonScrollBehaviour() {
        _scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = _scrollView.getScrollY();
                // Because _currentScrollY is updated on every event, the 10-pixel threshold
                // applies per event. For example, going from 100 to 108 only stores 108, while
                // going from 100 to 115 counts as scrolling down and hides the button.
                if (Math.abs(scrollY - _currentScrollY) > 10) {
                    if (scrollY - _currentScrollY > 0) {
                        //hide
                        if (_createBtn.getVisibility() == View.VISIBLE) {
                            // The visibility checks make each animation run once per change of
                            // direction rather than on every event.
                            Animation slideUpAnimation = AnimationUtils.loadAnimation(
                                    getActivity(), R.anim.bottom_down_slow);
                            _createBtn.startAnimation(slideUpAnimation);
                            _createBtn.setVisibility(View.INVISIBLE);
                        }
                    } else if ((scrollY - _currentScrollY) < 0) {
                        //show
                        if (_createBtn.getVisibility() == View.INVISIBLE) {
                            Animation loadAnimation = AnimationUtils.loadAnimation(
                                    getActivity(), R.anim.bottom_up);
                            _createBtn.startAnimation(loadAnimation);
                            _createBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
                _currentScrollY = scrollY;
            }
        });

        _scrollView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                // Takes the drag event's Y position as the offset: a positive value hides the
                // button and a negative one shows it. The value is then stored in the same
                // _currentScrollY the scroll listener uses.
                int scrollY = (int) dragEvent.getY();
                if (Math.abs(scrollY - _currentScrollY) > 10) {
                    if (scrollY > 0) {
                        //hide
                        if (_createBtn.getVisibility() == View.VISIBLE) {
                            Animation slideUpAnimation = AnimationUtils.loadAnimation(
                                    getActivity(), R.anim.bottom_down_slow);
                            _createBtn.startAnimation(slideUpAnimation);
                            _createBtn.setVisibility(View.INVISIBLE);
                        }
                    } else if (scrollY < 0) {
                        //show
                        if (_createBtn.getVisibility() == View.INVISIBLE) {
                            Animation loadAnimation = AnimationUtils.loadAnimation(
                                    getActivity(), R.anim.bottom_up);
                            _createBtn.startAnimation(loadAnimation);
                            _createBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
                _currentScrollY = scrollY;
                // Returning false leaves the drag event unhandled by this listener.
                return false;
            }
        });
    }

    private void initAdapter() {
        // Starts with an empty trip list, which the observers fill later. The view model serves as
        // the trip callback, and tapping a sponsored trip opens its URL.
        _adapter = new TripAdapter(new ArrayList<Trip>(), _itineraryViewModel, new SponsoredTripViewHolder.Callback() {
            @Override
            public void selected(@NotNull SponsoredTrip trip) {
                Utils.openUrl(ItinerariesFragment.this.getActivity(), trip.getUrl());
            }
        });

        _list.setAdapter(_adapter);
        // Lets the enclosing NestedScrollView do the scrolling, whose offset the button listener
        // reads.
        _list.setNestedScrollingEnabled(false);

        _itineraryViewModel.refreshSponsoredTrips().observe(this, new Observer<ResponseWrapper<List<SponsoredTrip>>>() {
            @Override
            public void onChanged(@Nullable ResponseWrapper<List<SponsoredTrip>> wrapper) {
                _loading.setVisibility(View.GONE);
                // A null response empties the sponsored list, because updateSponsoredList treats
                // null as empty.
                _adapter.updateSponsoredList(wrapper.getResponse());
            }
        });

        // Cleared before observing, because LiveData delivers its current value on attach.
        // Otherwise a selection left from an earlier visit would navigate away at once.
        _itineraryViewModel._selectedITrip.setValue(null);
        _itineraryViewModel._selectedITrip.observe(this, new Observer<TripBase>() {
            @Override
            public void onChanged(@Nullable TripBase selected) {
                if (_itineraryViewModel._selectedITrip.getValue() != null) {
                    // The observer is removed on the first non-null selection, so at most one
                    // navigation happens. A selection that is not a Trip also removes it, without
                    // navigating.
                    _itineraryViewModel._selectedITrip.removeObservers(ItinerariesFragment.this);
                    if (_itineraryViewModel._selectedITrip.getValue() instanceof Trip) {
                        // Stops the refresh loop before leaving the screen.
                        requestTripTimer.removeCallbacksAndMessages(null);
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.itineraryFragment);
                    }
                }
            }
        });
        // Started after both observers are attached.
        initRefreshTimer();

    }

    public void onNextPressed() {
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.newItineraryFragment);
    }


}
