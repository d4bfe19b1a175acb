/*
 * Paged RecyclerView adapter that inflates a holder_chat row for each chat and binds the chat at
 * its position. The same callback goes to every holder, so a tap on any row reaches it, and the
 * diff callback decides which rows rebind when a new list arrives.
 */
package com.calravex.wetravel.mvvm.chats.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.chat.Chat;

public class ChatsAdapter extends PagedListAdapter<Chat, ChatViewHolder> {

    private final ChatViewHolder.Callback _callback;

    public ChatsAdapter(ChatViewHolder.Callback callback, @NonNull DiffUtil.ItemCallback<Chat> diffCallback) {
        super(diffCallback);
        this._callback = callback;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_chat, parent, false);
        return new ChatViewHolder(parent.getContext(), view, _callback);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        // Reading from getCurrentList() rather than getItem does not tell the paged list to load
        // around this position.
        holder.bind(getCurrentList().get(position));
    }
}
