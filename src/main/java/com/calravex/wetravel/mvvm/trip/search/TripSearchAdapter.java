/*
 * Shows a list of trips in a RecyclerView. It inflates one holder_trip row per position through
 * TripViewHolder and binds the trip at that index. updateList replaces the whole contents and
 * redraws every row.
 */
package com.calravex.wetravel.mvvm.trip.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.mvvm.trip.list.TripViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TripSearchAdapter extends RecyclerView.Adapter<TripViewHolder> {

    List<Trip> _tripsList;
    private final TripViewHolder.Callback _callback;

    public TripSearchAdapter(TripViewHolder.Callback callback, List<Trip> trips) {
        _callback = callback;
        // Copies the caller's list so that the clear in updateList never empties the caller's own
        // list. A null list here throws, unlike in updateList.
        this._tripsList = new ArrayList<>(trips);
    }

    @NonNull
    @Override
    public TripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. Every holder shares the
        // one callback.
        return new TripViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_trip, parent, false), _callback);
    }

    @Override
    public void onBindViewHolder(@NonNull TripViewHolder holder, int position) {
        holder.bind(_tripsList.get(position));
    }

    @Override
    public int getItemCount() {
        return _tripsList.size();
    }

    public void updateList(List<Trip> trips) {
        // A null list leaves the adapter empty instead of failing.
        _tripsList.clear();
        if(trips != null)
            _tripsList.addAll(trips);
        notifyDataSetChanged();
    }
}
