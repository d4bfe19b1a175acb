/*
 * Shows a paged list of chat messages in four layouts. The layout depends on whether a message has
 * a photo URL and whether it is the user's own. getItemViewType maps each message to a type code,
 * and onCreateViewHolder inflates the matching layout and picks the holder class. onBindViewHolder
 * then dispatches on the holder's class. The caller's diff callback decides how list updates are
 * matched.
 */
package com.calravex.wetravel.mvvm.chats.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.chat.ChatMessage;

public class ChatMessageAdapter extends PagedListAdapter<ChatMessage, RecyclerView.ViewHolder> {
    /**
     * View-type codes: text or photo, crossed with mine or not mine. Only their distinctness
     * matters inside this class.
     */
    private final int MY_CHAT_TEXT = 1;
    private final int NOT_MY_CHAT_TEXT = 2;
    private final int MY_CHAT_PHOTO = 3;
    private final int NOT_MY_CHAT_PHOTO = 4;

    public ChatMessageAdapter(@NonNull DiffUtil.ItemCallback<ChatMessage> diffCallback) {
        super(diffCallback);
    }

    @Override
    public int getItemViewType(int position) {
        // A null URL means a text message; for example, an own message with a URL gives
        // MY_CHAT_PHOTO (3), and a foreign one without a URL gives NOT_MY_CHAT_TEXT (2).
        if (getCurrentList().get(position).getUrl() == null) {
            if (getCurrentList().get(position).isMyMessage())
                return MY_CHAT_TEXT;
            else
                return NOT_MY_CHAT_TEXT;
        } else {
            if (getCurrentList().get(position).isMyMessage())
                return MY_CHAT_PHOTO;
            else
                return NOT_MY_CHAT_PHOTO;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Both text types share ChatMessageViewHolder and differ only in layout.
        if (viewType == MY_CHAT_TEXT || viewType == NOT_MY_CHAT_TEXT) {
            if (viewType == MY_CHAT_TEXT)
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_my_chat_message, parent, false);
            else itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_not_my_chat_message, parent, false);
            return new ChatMessageViewHolder(parent.getContext(), itemView);
        } else if (viewType == MY_CHAT_PHOTO) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_my_chat_message_photo, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_not_my_chat_message_photo, parent, false);
        }
        // Both photo types reach here and share ChatMessagePhotoViewHolder.
        return new ChatMessagePhotoViewHolder(parent.getContext(), itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than view type: any holder that is not a text holder
        // is bound as a photo holder.
        if (holder instanceof ChatMessageViewHolder) {
            ((ChatMessageViewHolder) holder).bind(getCurrentList().get(position));
        } else ((ChatMessagePhotoViewHolder) holder).bind(getCurrentList().get(position));
    }
}
