/*
 * Shows one trip in a list row: the trip's user (avatar, name and rating), a vehicle icon, the
 * start and destination titles, the date range and the description. bind stores the trip and fills
 * the views from it. The click listener set in init hands that stored trip to Callback when the
 * row is tapped. Because holders are reused, the user branch writes the avatar, name and rating in
 * both cases.
 */
package com.calravex.wetravel.mvvm.trip.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calravex.wetravel.R
import com.calravex.wetravel.data.trip.Trip
import com.calravex.wetravel.data.user.User
import com.calravex.wetravel.utils.Constants
import com.calravex.wetravel.utils.Utils

class TripViewHolder(val context: Context, view: View, callback: Callback) : RecyclerView.ViewHolder(view) {

    interface Callback {
        fun selected(trip: Trip)
    }

    private val _avatarView: ImageView = view.findViewById(R.id.avatar)
    private val _nameView: TextView = view.findViewById(R.id.user)
    private val _ratingBar: RatingBar = view.findViewById(R.id.rating)
    private val _titleFromView: TextView = view.findViewById(R.id.title_from)
    private val _titleToView: TextView = view.findViewById(R.id.title_to)
    private val _dateView: TextView = view.findViewById(R.id.dates)
    private val _descriptionView: TextView = view.findViewById(R.id.description)
    private val _vehiculeView: ImageView = view.findViewById(R.id.destination_icon)

    private var _trip: Trip? = null

    /**
     * Set once, this listener reads _trip at tap time, so it follows each rebind and does nothing
     * before the first bind.
     */
    init {
        view.setOnClickListener {
            _trip?.let { callback.selected(it) }
        }
    }

    fun bind(trip: Trip) {

        _trip = trip

        // With no user, the avatar, name and rating are cleared.
        if (_trip!!.user != null) {
            val user: User = _trip!!.user!!
            // A missing avatar loads the empty_avatar drawable through Glide with the same circle
            // crop. Loading it into the view also replaces any earlier Glide request on that
            // reused view.
            if (user.avatar != null) {
                Glide.with(context).load(user.avatar).apply(RequestOptions.circleCropTransform()).into(_avatarView)
            }
            else {
                Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.empty_avatar)).apply(RequestOptions.circleCropTransform()).into(_avatarView)
            }
            _nameView.text = user.fullname
            // A user that is present must carry a rating, or the non-null assertion throws.
            _ratingBar.rating = user.rating!!.toFloat()
        } else {
            Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.empty_avatar)).apply(RequestOptions.circleCropTransform()).into(_avatarView)
            _nameView.text = ""
            _ratingBar.rating = 0f
        }

        // Airplane, car and train each map to their own icon, and no rotation is applied in this
        // list.
        if (_trip!!.vehicule == Constants.VEHICULE.AIRPLANE) {
            _vehiculeView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_airplane))
        }
        else if (_trip!!.vehicule == Constants.VEHICULE.CAR) {
            _vehiculeView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_car))
        }
        else if (_trip!!.vehicule == Constants.VEHICULE.TRAIN) {
            _vehiculeView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_train))
        }

        _titleFromView.text = _trip!!.startTitle
        _titleToView.text = _trip!!.title
        // Both startDate and endDate must be non-null. Each is formatted by Utils.formatDate and
        // passed to the itinerary_list_dates string, start date first and end date second.
        _dateView.text = context.getString(R.string.itinerary_list_dates, Utils.formatDate(trip.startDate!!), Utils.formatDate(trip.endDate!!))
        _descriptionView.text = trip.description

    }
}
