/*
 * Shows one user waiting for a rating, with an avatar, full name, a star bar and a submit action.
 * The action stays hidden until the stars change, and pressing it sends the bound user and the
 * bar's current rating to the callback. Listeners are set again on each bind and read the stored
 * user, so they refer to the latest one.
 */
package com.calravex.wetravel.mvvm.rating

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
import com.calravex.wetravel.data.user.User

class PendingRatingHolder(
        val context: Context,
        view: View,
        val callback: Callback
) : RecyclerView.ViewHolder(view) {

    private val _avatarView: ImageView
    private val _nameView: TextView

    private val _ratingBar: RatingBar
    private val _addRatingView: TextView

    private var _user: User? = null

    init {

        this._avatarView = view.findViewById(R.id.avatar)
        this._nameView = view.findViewById(R.id.user)
        this._ratingBar = view.findViewById(R.id.rating)
        this._addRatingView = view.findViewById(R.id.add_rating)
    }

    fun bind(user: User) {

        this._user = user

        if (_user!!.avatar != null) {
            Glide.with(context)
                    .load(_user!!.avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(_avatarView)
        } else {
            Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.empty_avatar))
                    .apply(RequestOptions.circleCropTransform())
                    .into(_avatarView)
        }

        this._nameView.text = _user!!.fullname
        // A reused row starts like a new one: no stars and the action hidden.
        this._ratingBar.rating = 0f
        // Hidden only after the reset, because the listener left from an earlier bind may fire on
        // that reset and make the action visible.
        _addRatingView.visibility = View.GONE
        this._ratingBar.setOnRatingBarChangeListener { _, _, _ ->
            _addRatingView.visibility = View.VISIBLE
        }

        _addRatingView.setOnClickListener {
            // The rating is read from the bar at click time, e.g. 3.5 when three and a half stars
            // are shown.
            callback.rated(_user!!, _ratingBar.rating)
        }
    }

    interface Callback {

        fun rated(user: User, rating: Float)
    }
}
