/*
 * Declares the REST endpoints the app calls, as a Retrofit interface whose implementation the
 * repository builders obtain from Retrofit.create. Each method returns an unexecuted Call that the
 * caller enqueues. The annotations give the HTTP verb and path: @Path values are substituted into
 * the path, @Query values become URL parameters, and @Body objects are serialized by the converter
 * set on the Retrofit instance. Every path starts with a slash, so it resolves against the host of
 * the base URL and any path in the base URL is dropped.
 */
package com.calravex.wetravel.server;

import com.calravex.wetravel.data.Photo;
import com.calravex.wetravel.data.ads.SponsoredTrip;
import com.calravex.wetravel.data.auth.AuthData;
import com.calravex.wetravel.data.auth.CreateAccountCompletedData;
import com.calravex.wetravel.data.auth.FacebookAuthData;
import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.data.chat.Chat;
import com.calravex.wetravel.data.chat.ChatMessage;
import com.calravex.wetravel.data.chat.ChatReportInfo;
import com.calravex.wetravel.data.notification.FirebaseToken;
import com.calravex.wetravel.data.notification.UserNotification;
import com.calravex.wetravel.data.profile.Profile;
import com.calravex.wetravel.data.trip.FavouriteTrip;
import com.calravex.wetravel.data.trip.MyTrip;
import com.calravex.wetravel.data.trip.NewItinerary;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.data.trip.TripItinerary;
import com.calravex.wetravel.data.user.NewRating;
import com.calravex.wetravel.data.user.Password;
import com.calravex.wetravel.data.user.User;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Webservice {

    @POST("/v1/auth/login")
    Call<TokenData> login(@Body AuthData authData);

    @POST("/v1/auth/reset")
    Call<String> resetPassword(@Body AuthData authData);

    @POST("/v1/auth/signup")
    Call<CreateAccountCompletedData> createAccount(@Body AuthData authData);

    @POST("/v1/auth/check_email")
    Call<User> checkEmail(@Body AuthData authData);

    @GET("/v1/trip")
    Call<List<Trip>> searchTrips(@Query("home_latitude") Double home_latitude,
                                 @Query("home_longitude") Double home_longitude,
                                 @Query("home_distance") Double home_distance,
                                 @Query("destination_latitude") Double destination_latitude,
                                 @Query("destination_longitude") Double destination_longitude,
                                 @Query("sort") String sort);

    @GET("/v1/trip")
    Call<List<Trip>> getAllTrips();

    @GET("/v1/favourite")
    Call<List<Trip>> getFavouriteTrips();

    @GET("/v1/trip/{trip_id}")
    Call<Trip> getTrip(@Path("trip_id") String tripId);

    @GET("/v1/trip/my_trips")
    Call<List<MyTrip>> getMyTrips();

    /**
     * Same path as getTrip, so the id is looked up as a trip id and the reply is parsed as a Trip.
     */
    @GET("/v1/trip/{id}")
    Call<Trip> getItinerary(@Path("id") String itineraryId);

    /**
     * Passes the trip id as a query parameter instead of in the path, and returns every itinerary
     * entry for that trip.
     */
    @GET("/v1/trip_itinerary")
    Call<List<TripItinerary>> getItineraryTrips(@Query("trip_id") String tripId);

    @POST("/v1/file")
    @Multipart
    Call<Photo> uploadPhoto(@Part MultipartBody.Part file);

    @POST("/v1/trip")
    Call<Trip> createTrip(@Body NewItinerary newTrip);

    @PUT("/v1/trip/{id}")
    Call<Trip> editTrip(@Path("id") String id, @Body NewItinerary newTrip);

    @GET("/v1/user")
    Call<User> getProfile();

    @PUT("/v1/user")
    Call<User> updateProfile(@Body User user);

    @PUT("/v1/user/update_password")
    Call<Profile> updatePassword(@Body Password password);

    @GET("/v1/chat")
    Call<List<Chat>> getAllChats();

    @GET("/v1/chat/{chat_id}")
    Call<Chat> getFullChat(@Path("chat_id") String chatId);

    @POST("/v1/chat/read/{chat_id}")
    Call<Chat> setChatAsRead(@Path("chat_id") String chatId);

    @GET("/v1/chat/user/{user_id}")
    Call<Chat> getChatWithUser(@Path("user_id") String userId);

    @POST("/v1/chat/message/{chat_id}")
    Call<ChatMessage> submitMessage(@Path("chat_id") String chatId, @Body ChatMessage message);

    /**
     * Same endpoint and body type as submitMessage; the two differ only in the ChatMessage the
     * caller builds.
     */
    @POST("/v1/chat/message/{chat_id}")
    Call<ChatMessage> addPhotoToChat(@Path("chat_id") String chatId, @Body ChatMessage message);

    /**
     * A DELETE with no body, whose reply is still parsed as a ChatMessage.
     */
    @DELETE("/v1/chat/{chat_id}")
    Call<ChatMessage> deleteChat(@Path("chat_id") String chatId);

    @DELETE("/v1/chat/block/{chat_id}")
    Call<ChatMessage> blockChat(@Path("chat_id") String chatId);

    @POST("/v1/chat/report/{chat_id}")
    Call<ChatMessage> reportChat(@Path("chat_id") String chatId, @Body ChatReportInfo chatReportInfo);

    @POST("/v1/auth/facebook")
    Call<TokenData> facebookLogin(@Body FacebookAuthData facebookAuthData);

    @GET("/v1/favourite/check/{id}")
    Call<FavouriteTrip> checkIfFavourite(@Path("id") String id);

    /**
     * Adding and removing a favourite are both POSTs, on different paths, and each answers with a
     * FavouriteTrip.
     */
    @POST("/v1/favourite/add/{id}")
    Call<FavouriteTrip> addTripToFavourite(@Path("id") String id);

    @POST("/v1/favourite/remove/{id}")
    Call<FavouriteTrip> removeTripFromFavourite(@Path("id") String id);

    @GET("/v1/banner/public")
    Call<List<SponsoredTrip>> getAllSponsoredTrips();

    @GET("/v1/rating/pending")
    Call<List<User>> getPendingRatings();

    @POST("/v1/rating/rate/{user_id}")
    Call<NewRating> rateUser(@Path("user_id") String userId, @Body NewRating rating);

    @GET("/v1/notification")
    Call<UserNotification> getUserNotifications();

    /**
     * Attaches a Firebase push token to the user, sent as a FirebaseToken body.
     */
    @POST("/v1/user/save_push_token")
    Call<FirebaseToken> addFirebaseTokenToUser(@Body FirebaseToken firebaseTokenData);
}
