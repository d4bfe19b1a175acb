/*
 * Turns a list of itinerary legs into one row per place visited, so n legs become n + 1 rows: the
 * first leg's start, then each leg's end. The row list is rebuilt by createList on construction
 * and on every updateList, and each row is bound with flags saying whether it is first or last.
 */
package com.calravex.wetravel.mvvm.trip.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.trip.TripItinerary;
import com.calravex.wetravel.data.trip.VisualTripItinerary;

import java.util.ArrayList;
import java.util.List;

public class ItineraryTripAdapter extends RecyclerView.Adapter<ItineraryTripHolder> {

    List<VisualTripItinerary> _tripsList;

    public ItineraryTripAdapter(List<TripItinerary> list) {
        _tripsList = createList(list);
    }

    /**
     * For legs A→B and B→C the result is A (empty description, flag true), B (first leg's
     * description, flag false), C (empty description, flag true). A single leg yields only its two
     * ends, both flagged, and an empty list yields no rows.
     */
    private List<VisualTripItinerary> createList(List<TripItinerary> list) {
        List<VisualTripItinerary> results = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            TripItinerary trip = list.get(i);

            if (i == 0) {
                results.add(new VisualTripItinerary(trip.getStart(), trip.getVehicule(), trip.getStart().getName(), "", true));
            }

            if (i == list.size() - 1) {
                results.add(new VisualTripItinerary(trip.getEnd(), trip.getVehicule(), trip.getEnd().getName(), "", true));
            } else {
                results.add(new VisualTripItinerary(trip.getEnd(), trip.getVehicule(), trip.getEnd().getName(), trip.getDescription(), false));
            }
        }

        return results;
    }

    @Override
    public ItineraryTripHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        return new ItineraryTripHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.holder_itineray_trip, parent, false));
    }

    @Override
    public void onBindViewHolder(ItineraryTripHolder holder, int position) {
        holder.bind(_tripsList.get(position), position == 0, position == (_tripsList.size() - 1));
    }

    @Override
    public int getItemCount() {
        return _tripsList.size();
    }

    /**
     * A null list leaves the adapter empty after the clear, and notifyDataSetChanged then redraws
     * every row.
     */
    public void updateList(List<TripItinerary> list) {
        _tripsList.clear();

        if (list != null) {
            _tripsList = createList(list);
        }

        notifyDataSetChanged();
    }
}
