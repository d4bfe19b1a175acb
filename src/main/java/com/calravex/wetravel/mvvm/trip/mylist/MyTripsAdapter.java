/*
 * Binds paged MyTrip items into rows inflated from holder_my_trip. The single callback given to
 * the constructor is passed to every holder the adapter creates; MyTripsFragment supplies its
 * TripViewModel here.
 */
package com.calravex.wetravel.mvvm.trip.mylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.trip.MyTrip;

public class MyTripsAdapter extends PagedListAdapter<MyTrip, MyTripViewHolder> {


    private final MyTripViewHolder.Callback _callback;

    public MyTripsAdapter(MyTripViewHolder.Callback callback, @NonNull DiffUtil.ItemCallback<MyTrip> diffCallback) {
        super(diffCallback);
        _callback = callback;
    }


    @NonNull
    @Override
    public MyTripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_my_trip, parent, false);
        return new MyTripViewHolder(parent.getContext(), v, _callback);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTripViewHolder holder, int position) {
        // Each bind reads the item from the currently submitted PagedList at the adapter position.
        holder.bind(getCurrentList().get(position));
    }
}
