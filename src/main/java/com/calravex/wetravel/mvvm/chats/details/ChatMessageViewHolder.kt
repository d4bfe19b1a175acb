/*
 * Shows a text chat message in a list row by copying its text into the row's text view.
 */
package com.calravex.wetravel.mvvm.chats.details

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calravex.wetravel.R
import com.calravex.wetravel.data.chat.ChatMessage

class ChatMessageViewHolder(
    val context: Context,
    view: View
) : RecyclerView.ViewHolder(view) {

    private var _chatMessage: ChatMessage? = null

    private val _textView: TextView = view.findViewById(R.id.text)

    fun bind(chatMessage: ChatMessage) {
        _chatMessage = chatMessage
        // The non-null assertion cannot fail because the field was set just above.
        _textView.text = _chatMessage!!.text
    }
}
