/*
 * Shows one MyTrip in a list row and reports taps on that row to a Callback. The four text views
 * are looked up once, when the holder is built. bind stores the trip that the click listener set
 * up in init reads, so a tap passes on whichever trip was bound last. A tap before the first bind
 * does nothing.
 */
package com.calravex.wetravel.mvvm.trip.mylist

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calravex.wetravel.R
import com.calravex.wetravel.data.trip.MyTrip
import com.calravex.wetravel.utils.Utils

class MyTripViewHolder(val context: Context, view: View, callback: Callback) : RecyclerView.ViewHolder(view) {
    private var _trip: MyTrip? = null
    private val _titleFromView: TextView = view.findViewById(R.id.title_from)
    private val _titleToView: TextView = view.findViewById(R.id.title_to)
    private val _dateView: TextView = view.findViewById(R.id.dates)
    private val _descriptionView: TextView = view.findViewById(R.id.description)

    init {
        view.setOnClickListener {
            _trip?.let{
                callback.selected(it)
            }
        }
    }

    fun bind(trip: MyTrip) {
        _trip = trip
        _titleFromView.text = _trip!!.startTitle
        _titleToView.text = _trip!!.title
        // bind throws if startDate or endDate is null. Both dates are formatted by
        // Utils.formatDate and placed into the itinerary_list_dates string.
        _dateView.text = context.getString(R.string.itinerary_list_dates, Utils.formatDate(trip.startDate!!), Utils.formatDate(trip.endDate!!))
        _descriptionView.text = trip.description
    }

    interface Callback {
        fun selected(trip: MyTrip)
    }
}
