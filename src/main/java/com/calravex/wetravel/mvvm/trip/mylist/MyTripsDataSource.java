/*
 * Supplies the user's trips to a String-keyed paged list from Webservice.getMyTrips. loadInitial
 * runs the request synchronously with execute on the thread the paging library calls it from, and
 * loadAfter enqueues it asynchronously.
 */
package com.calravex.wetravel.mvvm.trip.mylist;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.calravex.wetravel.data.trip.MyTrip;
import com.calravex.wetravel.server.Webservice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTripsDataSource extends PageKeyedDataSource<String, MyTrip> {


    private Webservice _webservice;

    public MyTripsDataSource(Webservice webservice) {
        _webservice = webservice;
    }


    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull final LoadInitialCallback<String, MyTrip> callback) {
        try {
            Response<List<MyTrip>> response = _webservice.getMyTrips().execute();
            // On an unsuccessful response or an IOException, an empty page is delivered.
            if (response.isSuccessful()) {
                // Passing null for both keys tells the paging library that there is no page before
                // or after this one.
                callback.onResult(response.body(), null, null);
            } else {
                callback.onResult(new ArrayList<MyTrip>(), null, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onResult(new ArrayList<MyTrip>(), null, null);
        }
    }


    @Override
    public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, MyTrip> callback) {
        // No earlier pages exist, so the callback is never invoked.
        return;
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<String> params, @NonNull final LoadCallback<String, MyTrip> callback) {
        // The request takes no page key from params and hits the same endpoint as loadInitial.
        _webservice.getMyTrips().enqueue(new Callback<List<MyTrip>>() {
            @Override
            public void onResponse(Call<List<MyTrip>> call, Response<List<MyTrip>> response) {
                // Results reach the callback only on a successful response; otherwise, and in
                // onFailure, nothing is delivered.
                if (response.isSuccessful()) {
                    callback.onResult(response.body(), null);
                }
            }

            @Override
            public void onFailure(Call<List<MyTrip>> call, Throwable t) {

            }
        });

    }


}
