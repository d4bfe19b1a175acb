/*
 * Fills a chat list row with the user's avatar, name and rating, the last message and an unread
 * badge, and reports taps to a Callback. The click listener is set once in init and reads the
 * currently bound chat, so it follows the row through recycling; taps before any bind do nothing.
 */
package com.calravex.wetravel.mvvm.chats.list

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
import com.calravex.wetravel.data.chat.Chat

class ChatViewHolder(
    val context: Context,
    view: View,
    callback: Callback
) : RecyclerView.ViewHolder(view) {

    interface Callback {
        fun selected(chat: Chat)
    }

    private var _chat: Chat? = null

    private val _avatarView: ImageView = view.findViewById(R.id.avatar)
    private val _nameView: TextView = view.findViewById(R.id.user)
    private val _ratingBar: RatingBar = view.findViewById(R.id.rating)
    private val _lastMessageView: TextView = view.findViewById(R.id.last_message)
    private val _unreadCountView: TextView = view.findViewById(R.id.unread_count)

    init {
        view.setOnClickListener { _chat?.let { chat -> callback.selected(chat) } }
    }

    fun bind(chat: Chat) {
        _chat = chat

        // Assumes the chat has a user; a null user throws here.
        val user = _chat!!.user!!
        if (user.avatar != null) {
            Glide.with(context)
                .load(user.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(_avatarView)
        } else {
            // Without an avatar URL the bundled placeholder is loaded, still circle-cropped to
            // match.
            Glide.with(context)
                .load(ContextCompat.getDrawable(context, R.drawable.empty_avatar))
                .apply(RequestOptions.circleCropTransform())
                .into(_avatarView)
        }

        _nameView.text = user.fullname

        // A missing rating shows as zero stars rather than keeping a recycled row's value.
        if (user.rating != null) _ratingBar.rating = user.rating!!
        else _ratingBar.rating = 0f

        if (_chat!!.lastMessage != null) {
            _lastMessageView.text = _chat!!.lastMessage
        } else {
            _lastMessageView.text = ""
        }

        // The badge shows only for a positive count, e.g. 3 shows "3"; zero hides it and frees its
        // space.
        if (_chat!!.unreadCount > 0) {
            _unreadCountView.visibility = View.VISIBLE
            _unreadCountView.text = "" + _chat!!.unreadCount
        } else {
            _unreadCountView.visibility = View.GONE
        }
    }
}
