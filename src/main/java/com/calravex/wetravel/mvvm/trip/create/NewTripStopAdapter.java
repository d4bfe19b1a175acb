/*
 * Shows the trip's stops in a RecyclerView and builds a NewTripStopHolder for each row with the
 * fragment and the shared callback. It keeps its own list, changed by addStop and updateList, and
 * each of those redraws every row. Because the view type equals the position, row 0 gets the
 * destination layout and later rows get the stop layout.
 */
package com.calravex.wetravel.mvvm.trip.create;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.trip.NewTripStop;

import java.util.ArrayList;
import java.util.List;

public class NewTripStopAdapter extends RecyclerView.Adapter<NewTripStopHolder> {
	private final Fragment _fragment;
	private final NewTripStopHolder.Callback _callback;
	List<NewTripStop> _tripStops;

	public NewTripStopAdapter(Fragment fragment, List<NewTripStop> list, NewTripStopHolder.Callback callback) {
		this._callback = callback;
		this._fragment = fragment;
		if(list == null) {
			_tripStops = new ArrayList<>();
		} else {
			// Copying keeps later changes to the caller's list out of the adapter.
			_tripStops = new ArrayList<>(list);
		}
	}

	// the view type is the position: only the first stop uses the destination layout
	@Override public NewTripStopHolder onCreateViewHolder(ViewGroup parent, int stopType) {
		if(stopType == 0) {
			return new NewTripStopHolder(_fragment, parent.getContext(),
			  LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_trip_destination, parent, false), _callback);
		} else {
			return new NewTripStopHolder(_fragment, parent.getContext(),
			  LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_trip_stop, parent, false), _callback);
		}
	}

	/**
	 * Example: the third row, position 2, is bound with request code 1002.
	 */
	@Override public void onBindViewHolder(NewTripStopHolder holder, int position) {
		// position + 1000 is the request code of this stop's place search
		holder.bind(_tripStops.get(position), position + 1000);
	}

	@Override public int getItemCount() {
		return _tripStops.size();
	}

	public List<NewTripStop> getCurrentList() {
		return _tripStops;
	}

	public void addStop(NewTripStop newStop) {
		_tripStops.add(newStop);
		notifyDataSetChanged();
	}

	public void updateList(List<NewTripStop> tripStops) {
		_tripStops.clear();
		// A null list leaves the adapter empty.
		if(tripStops != null) _tripStops.addAll(tripStops);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}
}
