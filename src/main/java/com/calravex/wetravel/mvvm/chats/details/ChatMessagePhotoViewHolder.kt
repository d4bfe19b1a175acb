/*
 * Shows a chat photo message in a list row by loading its URL into an image view with Glide.
 * Tapping the image opens the photo screen, with the URL passed in a bundle.
 */
package com.calravex.wetravel.mvvm.chats.details

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calravex.wetravel.R
import com.calravex.wetravel.data.chat.ChatMessage
import com.calravex.wetravel.mvvm.chats.photo.PhotoFragment

class ChatMessagePhotoViewHolder(
    val context: Context,
    view: View
) :
    RecyclerView.ViewHolder(view) {

    private var _chatMessage: ChatMessage? = null

    private val _imageView: ImageView = view.findViewById(R.id.photo)

    fun bind(chatMessage: ChatMessage) {
        _chatMessage = chatMessage

        Glide.with(context).load(chatMessage.url).into(_imageView)

        // The listener is replaced on each bind, so a recycled row opens the photo of its current
        // message.
        _imageView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(PhotoFragment.KEY_PHOTO_URL, chatMessage.url)
            Navigation.findNavController(_imageView).navigate(R.id.photoFragment, bundle)
        }
    }
}
