/*
 * Lays trips and sponsored trips into one RecyclerView without building a combined list. Each
 * row's type and source index are worked out from its position, using the interval from
 * Constants.getTRIP_COUNT_FOR_TRIPS(). getItemViewType picks trip or ad, onBindViewHolder repeats
 * the same index arithmetic to find the element, and getItemCount caps how many ads are counted.
 * updateList and updateSponsoredList copy new data into the adapter's own lists and redraw every
 * row.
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

public class OldTripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_TRIP = 0;
    private final int TYPE_AD = 1;
    private final TripViewHolder.Callback _callback;
    List<Trip> _tripsList;
    List<SponsoredTrip> _sponsoredTripsList;
    private final SponsoredTripViewHolder.Callback _sponsoredCallback;

    public OldTripAdapter(List<Trip> content, TripViewHolder.Callback callback) {
        _callback = callback;
        // Copies the given list, so later updates clear and refill the adapter's copy rather than
        // the caller's list.
        _tripsList = new ArrayList<>(content);
        _sponsoredTripsList = new ArrayList<>();
        // Sponsored holders created through this constructor receive a null callback.
        _sponsoredCallback = null;
    }

    public OldTripAdapter(List<Trip> content, TripViewHolder.Callback callback, SponsoredTripViewHolder.Callback sponsorCallback) {
        _callback = callback;
        _sponsoredCallback = sponsorCallback;
        _tripsList = new ArrayList<>(content);
        _sponsoredTripsList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With no ads every row is a trip, and with no trips every row is an ad.
        if(_sponsoredTripsList.size() == 0) return TYPE_TRIP;
        if(_tripsList.size() == 0) return TYPE_AD;

        // With an interval of 5 and two ads: position 7 gives ad_position 1 and realTripIndex 5,
        // and position 0 gives realTripIndex -1. Once the ads run out, no more are subtracted.
        int ad_position = position == 0 ? 0 : position/ Constants.getTRIP_COUNT_FOR_TRIPS();
        int realTripIndex = position - Math.min(ad_position + 1, _sponsoredTripsList.size());

        // Multiples of the interval are ads while ad_position is below the sponsored count.
        // Other rows are trips while realTripIndex is within the trip list. Past either end the
        // row falls back to the other type.
        if(position % Constants.getTRIP_COUNT_FOR_TRIPS() == 0){
            if(ad_position < _sponsoredTripsList.size()) return TYPE_AD;
            else return TYPE_TRIP;
        }
        else{
            if(realTripIndex < _tripsList.size()) return TYPE_TRIP;
            else return TYPE_AD;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if(viewType == TYPE_TRIP) {
            return new TripViewHolder(viewGroup.getContext(),
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.holder_trip, viewGroup, false),
                    _callback);
        }
        // Any view type other than TYPE_TRIP gets a sponsored holder.
        return new SponsoredTripViewHolder(viewGroup.getContext(),
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.holder_sponsored_trip, viewGroup, false), _sponsoredCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof TripViewHolder) {
            int realTripIndex = position;
            if(_sponsoredTripsList.size() > 0){
                // With an interval of 5 and two ads, position 3 maps to trip 2 and position 7 maps
                // to trip 5.
                int ad_position = position / Constants.getTRIP_COUNT_FOR_TRIPS();
                realTripIndex = position - Math.min(ad_position + 1, _sponsoredTripsList.size());
            }
            ((TripViewHolder) viewHolder).bind(_tripsList.get(realTripIndex));
        }
        else if(viewHolder instanceof SponsoredTripViewHolder) {
            // Position 0 binds the first ad. With an interval of 5, position 10 binds the ad at
            // index 2.
            int ad_position  = position == 0 ? 0 : position/ Constants.getTRIP_COUNT_FOR_TRIPS();
            ((SponsoredTripViewHolder) viewHolder).bind(_sponsoredTripsList.get(ad_position));
        }
    }

    @Override
    public int getItemCount() {
        int tripCount = _tripsList.size();
        int adInterval = Constants.getTRIP_COUNT_FOR_TRIPS();
        double totalSize = _tripsList.size() * 1.0;

        // Allows one ad per started interval of trips, plus one. For example, 7 trips with an
        // interval of 5 give ceil(1.4) = 2, plus 1 = 3, so with 4 sponsored trips the count is 7 +
        // 3 = 10. With no trips at most one ad is counted.
        int maxAds = (int) Math.ceil(totalSize/adInterval) + 1;
        return tripCount + Math.min(_sponsoredTripsList.size(),maxAds);
    }

    public void updateList(List<Trip> items) {
        _tripsList.clear();
        if (items != null) _tripsList.addAll(items);
        // Every row is redrawn, because a change in either list can shift the position of every
        // trip and ad.
        notifyDataSetChanged();
    }

    public void updateSponsoredList(List<SponsoredTrip> items) {
        _sponsoredTripsList.clear();
        if (items != null) _sponsoredTripsList.addAll(items);
        notifyDataSetChanged();
    }
}
