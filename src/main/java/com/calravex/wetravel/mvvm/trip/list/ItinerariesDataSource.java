/*
 * Supplies trips to the Paging library from the web service, using String page keys. loadInitial
 * runs the getAllTrips call synchronously and reports null before and after keys in every branch,
 * so the result is treated as the whole list. loadAfter makes the same request asynchronously
 * through Retrofit's enqueue.
 */
package com.calravex.wetravel.mvvm.trip.list;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.server.Webservice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItinerariesDataSource extends PageKeyedDataSource<String, Trip> {

    private Webservice _webservice;

    public ItinerariesDataSource(Webservice webservice){
        _webservice = webservice;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull final LoadInitialCallback<String, Trip> callback) {

        try {
            // execute() blocks the calling thread until the whole list arrives or an IOException
            // is thrown.
            Response<List<Trip>> response = _webservice.getAllTrips().execute();
            if(response.isSuccessful()) {
                // Null before and after keys mark this as the only page. On an unsuccessful
                // response or an IOException an empty page is delivered.
                callback.onResult(response.body(), null, null);
            } else {
                callback.onResult(new ArrayList<Trip>(), null, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onResult(new ArrayList<Trip>(), null, null);
        }
    }

    @Override
    public void loadAfter(@NonNull LoadParams<String> params, @NonNull final LoadCallback<String, Trip> callback) {
        // Requests the full list again on Retrofit's callback thread. A result is passed on only
        // for a successful response, and its null next key stops further loadAfter calls.
        _webservice.getAllTrips().enqueue(new Callback<List<Trip>>() {
            @Override
            public void onResponse(Call<List<Trip>> call, Response<List<Trip>> response) {
                if(response.isSuccessful()) {
                    callback.onResult(response.body(), null);
                }
            }

            @Override
            public void onFailure(Call<List<Trip>> call, Throwable t) {

            }
        });
    }

    @Override
    public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, Trip> callback) {

    }
}
