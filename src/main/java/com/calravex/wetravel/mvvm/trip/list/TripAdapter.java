/*
 * Shows trips with sponsored trips interleaved in one RecyclerView. It does this by rebuilding
 * _mixedList, a single list holding both kinds, whenever either source changes. getItemViewType,
 * onBindViewHolder and getItemCount all read _mixedList, so both constructors and both update
 * methods rebuild it before the RecyclerView reads it. Row type comes from the element's class:
 * Trip rows use holder_trip, and any other element uses holder_sponsored_trip.
 */
package com.calravex.wetravel.mvvm.trip.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.ads.SponsoredTrip;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class TripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_TRIP = 0;
    private final int TYPE_AD = 1;
    private final TripViewHolder.Callback _callback;
    List<Trip> _tripsList;
    List<SponsoredTrip> _sponsoredTripsList;
    private final SponsoredTripViewHolder.Callback _sponsoredCallback;
    /**
     * Trip and SponsoredTrip objects in display order. Each rebuild replaces this list rather than
     * editing it.
     */
    List<Object> _mixedList;

    public TripAdapter(List<Trip> content, TripViewHolder.Callback callback) {
        _callback = callback;
        _tripsList = new ArrayList<>(content);
        _sponsoredTripsList = new ArrayList<>();
        _sponsoredCallback = null;
        // The sponsored list is still empty here, so the first mixed list holds only trips.
        preparedMixedList();
    }

    public TripAdapter(List<Trip> content, TripViewHolder.Callback callback, SponsoredTripViewHolder.Callback sponsorCallback) {
        _callback = callback;
        _sponsoredCallback = sponsorCallback;
        _tripsList = new ArrayList<>(content);
        _sponsoredTripsList = new ArrayList<>();

        preparedMixedList();
    }

    @Override
    public int getItemViewType(int position) {
        if (_mixedList.get(position) instanceof Trip) {
            return TYPE_TRIP;
        } else {
            return TYPE_AD;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == TYPE_TRIP) {
            return new TripViewHolder(viewGroup.getContext(),
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.holder_trip, viewGroup, false),
                    _callback);
        }
        return new SponsoredTripViewHolder(viewGroup.getContext(),
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.holder_sponsored_trip, viewGroup, false), _sponsoredCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TripViewHolder) {
            ((TripViewHolder) viewHolder).bind((Trip) _mixedList.get(position));
        } else if (viewHolder instanceof SponsoredTripViewHolder) {
            ((SponsoredTripViewHolder) viewHolder).bind((SponsoredTrip) _mixedList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return _mixedList.size();
    }

    public void updateList(List<Trip> items) {
        _tripsList.clear();
        if (items != null) _tripsList.addAll(items);
        // The rebuild must come before the notify call, so the redraw reads the new positions.
        preparedMixedList();
        notifyDataSetChanged();
    }

    public void updateSponsoredList(List<SponsoredTrip> items) {
        _sponsoredTripsList.clear();
        if (items != null) _sponsoredTripsList.addAll(items);
        preparedMixedList();
        notifyDataSetChanged();
    }

    // Puts a sponsored trip at every TRIP_COUNT_FOR_TRIPS-th slot while sponsored trips remain
    private void preparedMixedList() {
        _mixedList = new ArrayList<>();

        int sponsoredIndex = 0;
        int tripIndex = 0;

        // Loops until every trip is placed. With no trips the list stays empty, and sponsored
        // trips beyond what the trips can space out are left out. With an interval of 5, 7 trips
        // and 2 ads, the order is ad, 4 trips, ad, 3 trips, for 9 rows.
        while (tripIndex < _tripsList.size()) {

            if (_mixedList.size() % Constants.getTRIP_COUNT_FOR_TRIPS() == 0) {
                if (sponsoredIndex < _sponsoredTripsList.size()) {
                    _mixedList.add(_sponsoredTripsList.get(sponsoredIndex));
                    sponsoredIndex++;
                } else {
                    // Once the ads run out, an interval slot takes the next trip instead, so the
                    // rest of the list is trips only.
                    _mixedList.add(_tripsList.get(tripIndex));
                    tripIndex++;
                }
            } else {
                _mixedList.add(_tripsList.get(tripIndex));
                tripIndex++;
            }
        }

    }


}
