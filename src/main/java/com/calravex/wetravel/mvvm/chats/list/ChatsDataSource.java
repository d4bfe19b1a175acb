/*
 * Page-keyed paging source that fetches all chats from the webservice. loadInitial delivers the
 * whole result as one page with no neighbouring keys, so the paging library requests no earlier or
 * later pages from it. loadAfter repeats the same request asynchronously and ends paging by
 * passing a null next key.
 */
package com.calravex.wetravel.mvvm.chats.list;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.calravex.wetravel.data.chat.Chat;
import com.calravex.wetravel.server.Webservice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatsDataSource extends PageKeyedDataSource<String, Chat> {

    private Webservice _webservice;

    public ChatsDataSource(Webservice webservice){
        this._webservice = webservice;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull LoadInitialCallback<String, Chat> callback) {

        try {
            // This is a blocking call on the thread running loadInitial. A failure delivers an
            // empty page.
            Response<List<Chat>> response = _webservice.getAllChats().execute();
            // All chats arrive in a single page, so no previous or next page keys are set
            if (response.isSuccessful())
                callback.onResult(response.body(), null, null);
            else
                callback.onResult(new ArrayList<Chat>(), null, null);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onResult(new ArrayList<Chat>(), null, null);
        }
    }

    /**
     * Left empty: loadInitial sets no previous key, so no page can come before the first.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, Chat> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, Chat> callback) {

        // The call is enqueued rather than executed, so the result arrives on Retrofit's callback.
        // Only a successful response calls onResult, and a failure delivers nothing.
        _webservice.getAllChats().enqueue(new Callback<List<Chat>>() {
            @Override
            public void onResponse(Call<List<Chat>> call, Response<List<Chat>> response) {
                if(response.isSuccessful()){
                    List<Chat> chats = response.body();
                    callback.onResult(chats, null);
                }
            }

            @Override
            public void onFailure(Call<List<Chat>> call, Throwable t) {

            }
        });
    }
}
