/*
 * Lists users still waiting to be rated and submits ratings through the Webservice API.
 * getPendingRatings returns a new LiveData on each call, whereas addRating writes into a LiveData
 * supplied by the caller, so several ratings can feed one observer. Instances come from the nested
 * Builder, which creates the Retrofit proxy.
 */
package com.calravex.wetravel.server;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.user.NewRating;
import com.calravex.wetravel.data.user.User;

import java.util.List;

import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Singleton
public class RatingWebserviceRepository {
    private Webservice webservice;
    private TokenData _tokenData;

    public MutableLiveData<NetworkWrapper<List<User>>> getPendingRatings() {
        MutableLiveData<NetworkWrapper<List<User>>> data = new MutableLiveData<>();


        webservice.getPendingRatings().enqueue(new Callback<List<User>>() {
            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                // A null body from an error status is wrapped as it is. A network failure only
                // logs and leaves the LiveData without a value.
                data.setValue(new NetworkWrapper<List<User>>(response.body(),null,null,null,null));
            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                Log.d("error", "error");
            }
        });
        return data;
    }

    public void addRating(String userId, float userRating, MutableLiveData<NetworkWrapper<NewRating>> ratingResponse) {
        // Only the score goes in the body; the rated user travels in the URL path as userId.
        NewRating rating = new NewRating();
        rating.setRating(userRating);
        webservice.rateUser(userId, rating).enqueue(new Callback<NewRating>() {
            @Override
            public void onResponse(Call<NewRating> call, Response<NewRating> response) {

                // The caller's LiveData receives the server's NewRating reply, or a wrapper
                // holding null for an error status.
                ratingResponse.setValue( new NetworkWrapper<NewRating>(response.body(),null,null,null,null));
            }

            @Override
            public void onFailure(Call<NewRating> call, Throwable t) {

            }
        });
    }

    public static final class Builder {
        TokenData _tokenData;
        Retrofit _retrofit;

        public Builder(Retrofit retrofit, TokenData tokenData) {
            _retrofit = retrofit;
            _tokenData = tokenData;
        }

        public RatingWebserviceRepository build() {
            RatingWebserviceRepository repository = new RatingWebserviceRepository();
            repository.webservice = _retrofit.create(Webservice.class);

            repository._tokenData = _tokenData;

            return repository;
        }
    }
}
