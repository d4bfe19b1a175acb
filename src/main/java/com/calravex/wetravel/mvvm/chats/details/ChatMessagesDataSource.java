/*
 * Supplies the chat details list through the paging library. loadInitial calls the service
 * synchronously with execute, and loadAfter uses an asynchronous enqueue. The shared chat LiveData
 * is updated with postValue, which may be called from a non-main thread. In loadInitial, an
 * unsuccessful response or an IOException still reports an empty list, so the initial load always
 * completes.
 */
package com.calravex.wetravel.mvvm.chats.details;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.calravex.wetravel.data.chat.Chat;
import com.calravex.wetravel.data.chat.ChatMessage;
import com.calravex.wetravel.server.Webservice;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a chat's messages through getFullChat. All page keys are null, so the whole chat arrives
 * as a single page. A chat known only by its id gets the loaded chat, which carries its user.
 */
public class ChatMessagesDataSource extends PageKeyedDataSource<String, ChatMessage> {

    private final String _chatId;
    /**
     * Shared with the caller. It is written here only when its current value has no user.
     */
    private final MutableLiveData<Chat> _chat;
    private Webservice _webservice;

    
    public ChatMessagesDataSource(Webservice webservice, String chatId, MutableLiveData<Chat> chat) {
        _webservice = webservice;
        _chatId = chatId;
        _chat = chat;

    }
    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull final LoadInitialCallback<String, ChatMessage> callback) {
        try {
            Response<Chat> initialResponse = _webservice.getFullChat(_chatId).execute();
            if (initialResponse.isSuccessful()) {
                Chat initialData = initialResponse.body();
                // A value with a null user is replaced by the fetched chat. A null value is left
                // untouched, and so is one that already has a user.
                if (_chat.getValue() != null && _chat.getValue().getUser() == null) {
                    _chat.postValue(initialData);
                }
                // Null messages become an empty list. Both page keys are null.
                callback.onResult(initialData.getMessages() == null ? new ArrayList<ChatMessage>() : initialData.getMessages(), null, null);
            } else {
                callback.onResult(new ArrayList<ChatMessage>(), null, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The callback is still invoked on an I/O error, so the list ends its initial load
            // with no items.
            callback.onResult(new ArrayList<ChatMessage>(), null, null);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, ChatMessage> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<String> params, @NonNull final LoadCallback<String, ChatMessage> callback) {
        Call<Chat> call = _webservice.getFullChat(_chatId);
        call.enqueue(new Callback<Chat>() {
            @Override
            public void onResponse(Call<Chat> call, Response<Chat> response) {
                // Only a successful response reports a page. An unsuccessful response or onFailure
                // returns without calling the callback.
                if (response.isSuccessful()) {
                    Chat resp = response.body();
                    // Passes null as the next key.
                    callback.onResult(resp.getMessages() == null ? new ArrayList<ChatMessage>() : resp.getMessages(), null);
                }
            }

            @Override
            public void onFailure(Call<Chat> call, Throwable t) {

            }
        });
    }
}
