/*
 * Shows a sponsored trip's photo in a list row and reports taps on the row through Callback,
 * passing the last bound trip.
 */
package com.calravex.wetravel.mvvm.trip.list

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calravex.wetravel.R
import com.calravex.wetravel.data.Photo
import com.calravex.wetravel.data.ads.SponsoredTrip

class SponsoredTripViewHolder(val context: Context, view: View, callback: Callback) : RecyclerView.ViewHolder(view) {

    interface Callback {
        fun selected(trip: SponsoredTrip)
    }

    private val _avatarView: ImageView = view.findViewById(R.id.avatar)

    private var _trip: SponsoredTrip? = null

    init {
        // The listener is set once and reads _trip at tap time, so it follows each rebind. Taps
        // before the first bind do nothing.
        view.setOnClickListener {
            _trip?.let { callback.selected(it) }
        }
    }

    fun bind(trip: SponsoredTrip) {

        _trip = trip

        // photo must be non-null here, and only its url may be missing.
        val photo : Photo = trip.photo!!
        if (photo.url != null) {
            Glide.with(context).load(photo.url).into(_avatarView)
        } else {
            // Clearing removes the earlier load, so a reused row does not show the previous photo.
            Glide.with(context).clear(_avatarView)
        }

    }
}
