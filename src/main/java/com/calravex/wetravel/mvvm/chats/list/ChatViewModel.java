/*
 * Holds the chat list, the chat the user picked and that chat's paged messages, for screens that
 * share one instance through the activity. init must run first to inject the repository, and
 * refresh then builds the chats LiveData that the list observes. Picking a row calls selected,
 * which fills _selectedChat, and initMessages and every action method read that chat, so it must
 * be set first. Send, upload, delete and block all map the repository's LiveData the same way: on
 * success they invalidate the message data source so the list reloads, and they start a fresh
 * draft.
 */
package com.calravex.wetravel.mvvm.chats.list;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;

import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.data.chat.Chat;
import com.calravex.wetravel.data.chat.ChatMessage;
import com.calravex.wetravel.data.paging.Listing;
import com.calravex.wetravel.server.WebserviceRepository;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ChatViewModel extends AndroidViewModel implements ChatViewHolder.Callback {

    @Inject
    WebserviceRepository repository;

    private Listing<Chat> repoResult = null;
    /**
     * Each refresh replaces this LiveData with a new one, so observers must subscribe after
     * calling refresh.
     */
    public LiveData<PagedList<Chat>> chats = null;

    public LiveData<PagedList<ChatMessage>> messages;
    private Listing<ChatMessage> chatMessageListing = null;

    /**
     * Stays null until a row is selected, and the methods below dereference it without a check.
     */
    public MutableLiveData<Chat> _selectedChat = new MutableLiveData<>();

    /**
     * The draft message: chatSubmitted sets its text, and it is replaced with an empty one after
     * any successful send, upload, delete or block.
     */
    public ChatMessage newMessage = new ChatMessage();

    public ChatViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(){
        // Injects only while the field is empty, so repeated calls from recreated fragments keep
        // the same repository.
        if(repository == null){
            ((DaggerApplication) getApplication()).getWebserviceComponent().inject(this);
        }
    }

    public void refresh(){
        repoResult = repository.getChats();
        chats = repoResult.getPagedList();
    }

    @Override
    public void selected(@NotNull Chat chat) {
        // setValue must run on the main thread, as LiveData requires.
        _selectedChat.setValue(chat);
    }

    public void initMessages(){
        if (repository == null)
            ((DaggerApplication) getApplication()).getWebserviceComponent().inject(this);

        // The LiveData itself is passed along with the id, so the repository gets the selected
        // chat and not just a snapshot of it.
        chatMessageListing = repository.getChatMessages(_selectedChat.getValue().getId(), _selectedChat);
        messages = chatMessageListing.getPagedList();
    }

    public LiveData<ChatMessage> chatSubmitted(String message){
        newMessage.setText(message);
        // The mapping runs only while the result is observed, and it needs initMessages to have
        // run because messages.getValue() is used. A failed response maps to null, so observers
        // must handle a null message.
        return Transformations.map(repository.submitChatMessage(_selectedChat.getValue(), newMessage), responseWrapper -> {
            if (responseWrapper.getResponse() != null){
                messages.getValue().getDataSource().invalidate();
                newMessage = new ChatMessage();
                return responseWrapper.getResponse();
            }
            return null;
        });
    }

    public LiveData<ChatMessage> uploadPhoto(Uri photoUri) {
        // Takes a content Uri; the overload below takes a camera file path. Both treat non-null
        // data as success.
        return Transformations.map(repository.uploadPhotoToChat(getApplication(), photoUri, _selectedChat.getValue().getId()), networkWrapper -> {
            if (networkWrapper.getData() != null){
                messages.getValue().getDataSource().invalidate();
                newMessage = new ChatMessage();
                return networkWrapper.getData();
            }
            return null;
        });
    }

    public LiveData<ChatMessage> uploadPhoto(String userCameraFile) {
        return Transformations.map(repository.uploadPhotoToChat(getApplication(), userCameraFile, _selectedChat.getValue().getId()), networkWrapper -> {
            if (networkWrapper.getData() != null){
                messages.getValue().getDataSource().invalidate();
                newMessage = new ChatMessage();
                return networkWrapper.getData();
            }
            return null;
        });
    }

    public LiveData<ChatMessage> chatDeleted(){
        // Even after a delete, the message source is invalidated, so the open message list
        // reloads.
        return Transformations.map(repository.deleteChat(_selectedChat.getValue().getId()), responseWrapper -> {
            if (responseWrapper.getResponse() != null){
                messages.getValue().getDataSource().invalidate();
                newMessage = new ChatMessage();
                return responseWrapper.getResponse();
            }
            return null;
        });
    }

    public LiveData<ChatMessage> chatBlocked(){
        return Transformations.map(repository.blockChat(_selectedChat.getValue().getId()), responseWrapper -> {
            if (responseWrapper.getResponse() != null){
                messages.getValue().getDataSource().invalidate();
                newMessage = new ChatMessage();
                return responseWrapper.getResponse();
            }
            return null;
        });
    }

    public LiveData<ChatMessage> reportChat(String reason, String description){
        // Reporting leaves the message list and the draft untouched. It sends the chat's user, which
        // a chat opened by its id gets once its messages load.
        return Transformations.map(repository.reportChat(_selectedChat.getValue().getId(), _selectedChat.getValue().getUser().getId(), reason, description),
                responseWrapper -> {
                    if (responseWrapper.getResponse() != null){
                        return responseWrapper.getResponse();
                    }
                    return null;
                });
    }

}
