/*
 * Binds one stop of a trip being created: a place field driven by a new SearchPlaceAdapter, and a
 * description that is edited straight into the NewTripStop. Each bind builds a fresh adapter from
 * the stop's place and the row's internal id, then passes both to the callback through
 * attachedPlaceAdapter. Row clicks reach selected only once a stop has been bound.
 */
package com.calravex.wetravel.mvvm.trip.create

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.app.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.calravex.wetravel.R
import com.calravex.wetravel.data.trip.NewTripStop
import com.calravex.wetravel.utils.view.SearchPlaceAdapter

class NewTripStopHolder(
        val fragment: Fragment,
        val context: Context,
        view: View,
        val callback: Callback
) : RecyclerView.ViewHolder(view) {

    private val _placeNameTextView: TextView
    private val _placeDescriptionTextView: EditText

    private var _destinationPlaceadapter: SearchPlaceAdapter? = null

    private var _tripStop: NewTripStop? = null
    private var _internalId: Int? = null
    private var _descriptionWatcher: TextWatcher? = null

    init {

        this._placeNameTextView = view.findViewById(R.id.place)
        this._placeDescriptionTextView = view.findViewById(R.id.place_description)

        view.setOnClickListener {
            if (_tripStop != null) {
                callback.selected(_tripStop!!)
            }
        }
    }

    fun bind(
            tripStop: NewTripStop,
            internalId: Int
    ) {
        this._tripStop = tripStop
        this._internalId = internalId

        // The last argument is whether the stop's place already has a name. The context is cast to
        // ComponentActivity, so the holder must be built with one.
        this._destinationPlaceadapter = SearchPlaceAdapter(
                fragment,
                context as ComponentActivity,
                _placeNameTextView,
                tripStop.place,
                _internalId!!,
                tripStop.place.name != null
        )

        // The watcher of an earlier bind is replaced, so one watcher writes each edit.
        _placeDescriptionTextView.removeTextChangedListener(_descriptionWatcher)
        _descriptionWatcher = object: TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke overwrites the bound stop's description in place; the callback is
                // not told.
                _tripStop!!.description = s.toString()
            }

        }
        _placeDescriptionTextView.addTextChangedListener(_descriptionWatcher)

        // This runs after the new watcher is attached, so it fires the watcher once and writes the
        // same text back into the stop.
        _placeDescriptionTextView.setText(tripStop.description)

        callback.attachedPlaceAdapter(
                _internalId!!,
                _destinationPlaceadapter!!
        )
    }

    interface Callback {

        fun selected(tripStop: NewTripStop)

        fun attachedPlaceAdapter(
                internalId: Int,
                searchPlaceAdapter: SearchPlaceAdapter
        )
    }
}
