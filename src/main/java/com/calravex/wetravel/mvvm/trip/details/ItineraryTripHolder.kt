/*
 * Binds one stop of a trip itinerary into a timeline row: a vehicle icon, a title, an optional
 * date and description, and the line segments above and below the icon. The adapter passes each
 * item with flags for its position in the list. Holders are reused across rows, so bind sets each
 * view's state on every call. The vehicle picks the icon. showDate and the description decide
 * which texts appear. isFirst and isLast decide which line segments show and which tint the icon
 * takes.
 */
package com.calravex.wetravel.mvvm.trip.details

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calravex.wetravel.R
import com.calravex.wetravel.data.trip.VisualTripItinerary
import com.calravex.wetravel.utils.Constants
import com.calravex.wetravel.utils.Utils

/**
 * Keeps the Context so bind can resolve drawables and colors.
 */
class ItineraryTripHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    private val _vehiculeView: ImageView = view.findViewById(R.id.vehicule)
    private val _titleView: TextView = view.findViewById(R.id.title)
    private val _dateView: TextView = view.findViewById(R.id.date)
    private val _descriptionView: TextView = view.findViewById(R.id.description)
    private val _extralineView: View = view.findViewById(R.id.extra_bottom_line)
    private val _topLineView: View = view.findViewById(R.id.top_line)
    private val _bottomLineView: View = view.findViewById(R.id.bottom_line)

    private var _tripItinerary: VisualTripItinerary? = null

    /**
     * isFirst is checked before isLast, so a list with a single stop shows only the bottom line
     * and uses the start tint.
     */
    fun bind(tripItinerary: VisualTripItinerary, isFirst: Boolean, isLast: Boolean) {

        _tripItinerary = tripItinerary

        if (tripItinerary.vehicule == Constants.VEHICULE.AIRPLANE) {
            _vehiculeView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_airplane))
            // The airplane drawable is turned half a turn. Car and train set the rotation back to
            // 0 so a reused view does not keep the turn.
            _vehiculeView.rotation = 180f
        }
        else if (tripItinerary.vehicule == Constants.VEHICULE.CAR) {
            _vehiculeView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_car))
            _vehiculeView.rotation = 0f
        }
        else if (tripItinerary.vehicule == Constants.VEHICULE.TRAIN) {
            _vehiculeView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_train))
            _vehiculeView.rotation = 0f
        }

        _titleView.text = tripItinerary.name
        if (tripItinerary.showDate) {
            // When showDate is true, stop.date must be non-null or the non-null assertion throws.
            _dateView.text = Utils.formatDate(tripItinerary.stop.date!!)
            _dateView.visibility = View.VISIBLE
        }
        else {
            _dateView.visibility = View.GONE
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the description.
        if (TextUtils.isEmpty(tripItinerary.description)) {
            _descriptionView.visibility = View.GONE
            _extralineView.visibility = View.GONE
        }
        else {
            _descriptionView.text = tripItinerary.description
            _descriptionView.visibility = View.VISIBLE
            _extralineView.visibility = View.GONE
        }
        // The first and last stops hide the connecting line on their open side
        if (isFirst) {
            _topLineView.visibility = View.GONE
            _bottomLineView.visibility = View.VISIBLE
            _vehiculeView.setColorFilter(ContextCompat.getColor(context, R.color.itinerary_vehicule_start_color))
        }
        else if (isLast) {
            _topLineView.visibility = View.VISIBLE
            _bottomLineView.visibility = View.GONE
            _vehiculeView.setColorFilter(ContextCompat.getColor(context, R.color.itinerary_vehicule_return_color))
        }
        else {
            _topLineView.visibility = View.VISIBLE
            _bottomLineView.visibility = View.VISIBLE
            _vehiculeView.setColorFilter(ContextCompat.getColor(context, R.color.itinerary_vehicule_default_color))
        }
    }
}
