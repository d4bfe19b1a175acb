/*
 * Dagger module that builds the networking stack in order: a Gson with a fixed date format feeds
 * the Retrofit converter, a disk cache feeds the OkHttp client, and both meet in Retrofit at the
 * base URL given to the constructor. The static _tokenData is shared state:
 * providesSharedPreferences fills it from the saved token, the client's interceptor reads it on
 * each request, and each repository builder receives it. Each provider here is a singleton within
 * its component.
 */
package com.calravex.wetravel.dagger;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.server.NotificationWebserviceRepository;
import com.calravex.wetravel.server.ProfileWebserviceRepository;
import com.calravex.wetravel.server.RatingWebserviceRepository;
import com.calravex.wetravel.server.WebserviceRepository;
import com.calravex.wetravel.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class WebserviceModule {

    /**
     * The token every request carries, read when the request is sent. Set from the saved token
     * when the SharedPreferences are provided; WebserviceRepository.updateAuthToken replaces it.
     */
    public static TokenData _tokenData;

    String _baseUrl;

    public WebserviceModule(String baseUrl) {
        _baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Dates are read and written in this pattern, with milliseconds and a numeric zone offset.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
    }

    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept in an "http" folder under the app cache
        // directory.
        return new Cache(new File(application.getCacheDir(), "http"), 10 * 1024 * 1024);
    }

    /**
     * Adds "Authorization: Bearer <token>" when there is a token; after logout it is empty.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Cache cache) {
        return new OkHttpClient.Builder().cache(cache).addInterceptor(chain -> {
            Request request = chain.request();
            // The static field is read once per request, so a token replaced or cleared later
            // applies to the next request without rebuilding the client.
            TokenData tokenData = _tokenData;
            if (tokenData != null && tokenData.getToken() != null && !tokenData.getToken().isEmpty())
                request = request.newBuilder().header("Authorization", "Bearer " + tokenData.getToken()).build();
            return chain.proceed(request);
        }).build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(_baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Singleton
    SharedPreferences providesSharedPreferences(Application application) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        // A fresh TokenData replaces whatever the field held; with no saved token, getString
        // returns null and requests go out without the header.
        _tokenData = new TokenData();
        _tokenData.setToken(sharedPreferences.getString(Constants.INSTANCE.getTOKEN_KEY(), null));
        return sharedPreferences;
    }

    @Provides
    @Singleton
    WebserviceRepository providesWebserviceRepository(Retrofit retrofit, SharedPreferences sharedPreferences) {
        // The SharedPreferences argument is not read here. Depending on it makes the component run
        // providesSharedPreferences first, so _tokenData is set before the builder gets it. The
        // same holds for the three providers below.
        return new WebserviceRepository.Builder(retrofit, _tokenData).build();
    }

    @Provides
    @Singleton
    ProfileWebserviceRepository providesProfileRepository(Retrofit retrofit, SharedPreferences sharedPreferences) {
        return new ProfileWebserviceRepository.Builder(retrofit, _tokenData).build();
    }

    @Provides
    @Singleton
    RatingWebserviceRepository providesRatingRepository(Retrofit retrofit, SharedPreferences sharedPreferences) {
        return new RatingWebserviceRepository.Builder(retrofit, _tokenData).build();
    }

    @Provides
    @Singleton
    NotificationWebserviceRepository providesNotificationRepository(Retrofit retrofit, SharedPreferences sharedPreferences) {
        return new NotificationWebserviceRepository.Builder(retrofit, _tokenData).build();
    }
}
