package com.calravex.wetravel.mvvm.trip.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.trip.Trip;

/**
 * Trips only, no sponsored rows. diffCallback decides item identity and content when a new
 * PagedList is diffed.
 */
public class ItinerariesPagedAdapter extends PagedListAdapter<Trip,TripViewHolder>{

    private final TripViewHolder.Callback _callback;

    /**
     * Main constructor of the ItinerariesPagedAdapter.
     *
     * @param callback the interfaced used to notify events to the fragment containing the views
     * @param diffCallback the callback used to compare trips of the paged list
     */
    public ItinerariesPagedAdapter(TripViewHolder.Callback callback, @NonNull DiffUtil.ItemCallback<Trip> diffCallback) {
        super(diffCallback);
        _callback = callback;
    }

    @NonNull
    @Override
    public TripViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_trip, viewGroup, false);

        return new TripViewHolder(viewGroup.getContext(), view, _callback);
    }

    @Override
    public void onBindViewHolder(@NonNull TripViewHolder holder, int position) {
        // Reads the PagedList directly. Unlike getItem(position), this does not signal loadAround
        // for that position.
        holder.bind(getCurrentList().get(position));
    }

}
