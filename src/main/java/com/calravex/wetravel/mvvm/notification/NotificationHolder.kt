/*
 * Renders one notification row with a circle-cropped avatar, a title and a subtitle, all taken
 * from the GenericNotification passed to bind. The click listener is set once in init but reads
 * the stored notification, so after the holder is recycled it passes the item currently shown.
 */
package com.calravex.wetravel.mvvm.notification

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calravex.wetravel.R
import com.calravex.wetravel.data.notification.GenericNotification

class NotificationHolder(
        val context: Context,
        view: View,
        val callback: Callback
) : RecyclerView.ViewHolder(view) {

    private val _avatarView: ImageView
    private val _titleView: TextView
    private val _subtitleView: TextView

    private var _notification: GenericNotification? = null

    init {

        this._avatarView = view.findViewById(R.id.avatar)
        this._titleView = view.findViewById(R.id.title)
        this._subtitleView = view.findViewById(R.id.subtitle)

        view.setOnClickListener {
            callback.selected(_notification!!)
        }
    }

    fun bind(notification: GenericNotification) {

        this._notification = notification

        // Without an avatar, the bundled empty_avatar drawable also goes through Glide. The same
        // circle crop applies, and Glide replaces any earlier request still loading into this
        // reused ImageView.
        if (_notification!!.avatar != null) {
            Glide.with(context)
                    .load(this._notification!!.avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(_avatarView)
        } else {
            Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.empty_avatar))
                    .apply(RequestOptions.circleCropTransform())
                    .into(_avatarView)
        }

        this._titleView.text = _notification!!.title
        this._subtitleView.text = _notification!!.subtitle
    }

    interface Callback {

        fun selected(genericNotification: GenericNotification)
    }
}
