/*
 * Turns the server API into LiveData results for the app's screens. Each request method starts an
 * asynchronous Retrofit call on the shared Webservice and returns a MutableLiveData that gets one
 * wrapped value when the call ends. The listing methods instead hand a data source factory to
 * LivePagedListBuilder and wrap the paged LiveData in a Listing. The nested Builder is the only
 * shown code that sets webservice and _tokenData, so a usable repository comes from Builder.build.
 * Results mostly use ResponseWrapper with code 200 when any response arrives and 404 when the call
 * fails without one, so the code alone does not prove that the server succeeded.
 */
package com.calravex.wetravel.server;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.calravex.wetravel.dagger.WebserviceModule;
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
import com.calravex.wetravel.data.paging.Listing;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.FavouriteTrip;
import com.calravex.wetravel.data.trip.HomeDistance;
import com.calravex.wetravel.data.trip.ItineraryPlace;
import com.calravex.wetravel.data.trip.MyTrip;
import com.calravex.wetravel.data.trip.NewItinerary;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.data.trip.TripItinerary;
import com.calravex.wetravel.data.user.Home;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.mvvm.chats.details.ChatMessagesDataSourceFactory;
import com.calravex.wetravel.mvvm.chats.list.ChatsDataSourceFactory;
import com.calravex.wetravel.mvvm.trip.list.ItinerariesDataSourceFactory;
import com.calravex.wetravel.mvvm.trip.mylist.MyTripsDataSourceFactory;
import com.calravex.wetravel.utils.Constants;
import com.calravex.wetravel.utils.Utils;

import java.io.File;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The Singleton scope lets one instance share its Webservice and token holder with every caller
 * that receives it through injection.
 */
@Singleton
public class WebserviceRepository{

    /**
     * Sets the token in two places: on the TokenData object given to the Builder, which callers
     * holding that same object also see, and on a fresh TokenData assigned to WebserviceModule's
     * static field. After this call the static field no longer points to the Builder's object.
     */
    public void updateAuthToken(final String token){
        _tokenData.setToken(token);
        WebserviceModule._tokenData = new TokenData();
        WebserviceModule._tokenData.setToken(token);
    }

    /**
     * Retrofit-generated implementation of the Webservice interface, assigned by Builder.build;
     * every request and data source factory in this class goes through it.
     */
    private Webservice webservice;
    /**
     * Holder of the current auth token, passed in through the Builder and mutated by
     * updateAuthToken.
     */
    private TokenData _tokenData;



    /**
     * A new LiveData is made for each call, so every observer sees the result of its own request
     * only. It starts with no value and is filled later on the callback.
     */
    public MutableLiveData<ResponseWrapper<TokenData>> loginUser(AuthData authData){

        final MutableLiveData<ResponseWrapper<TokenData>> data = new MutableLiveData<>();
        // Retrofit on Android delivers enqueue callbacks on the main thread, which setValue
        // requires.
        webservice.login(authData).enqueue(new Callback<TokenData>()  {
            @Override
            public void onResponse(Call<TokenData> call, Response<TokenData> response) {
                // Code 200 is set for any HTTP response, including error statuses, for which
                // Retrofit returns a null body; callers must check the TokenData for null.
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<TokenData> call, Throwable t) {
                Log.e(Constants.getTAG_API(),"login error");
                // onFailure means no response at all, such as a network or parsing error; 404 here
                // stands for that case, not for an HTTP 404.
                data.setValue(new ResponseWrapper<>(404 , null));

            }
        });

        return data;
    }


    /**
     * Unlike loginUser, this tells successful and failed HTTP responses apart, but it still
     * reports 200 in both cases, so the caller reads the body to learn the outcome.
     */
    public MutableLiveData<ResponseWrapper<CreateAccountCompletedData>> createAccount(AuthData authData){
        final MutableLiveData<ResponseWrapper<CreateAccountCompletedData>> data = new MutableLiveData<>();
        webservice.createAccount(authData).enqueue(new Callback<CreateAccountCompletedData>(){
            @Override
            public void onResponse(Call<CreateAccountCompletedData> call, Response<CreateAccountCompletedData> response) {
                if(response.isSuccessful()) {
                    data.setValue(new ResponseWrapper<>(200, response.body()));
                }else{
                    // Pass the server's "extra" error field back; null if the error body can't be read
                    CreateAccountCompletedData errorData = new CreateAccountCompletedData();
                    try {
                        // errorBody() can be read only once, and a body that is not JSON, or has
                        // no "extra" string, throws into the catch below.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorData.setExtra(jObjError.getString("extra"));
                    } catch (Exception e) {
                        errorData = null;
                    }
                    // For example, an error body {"extra":"taken"} arrives as a 200 wrapper whose
                    // data has extra "taken", while an unreadable error body arrives as a 200
                    // wrapper with null data.
                    data.setValue(new ResponseWrapper<>(200, errorData));
                }
            }

            @Override
            public void onFailure(Call<CreateAccountCompletedData> call, Throwable t) {
                Log.e(Constants.getTAG_API(),"login error");
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });

        return data;
    }



    /**
     * Only the email is filled in on the AuthData sent to the server; the reply body is passed on
     * as a plain String.
     */
    public MutableLiveData<ResponseWrapper<String>> resetPassword(String email){
        final MutableLiveData<ResponseWrapper<String>> data = new MutableLiveData<>();
        AuthData authData = new AuthData();
        authData.setEmail(email);
        webservice.resetPassword(authData).enqueue(new Callback<String>(){
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e(Constants.getTAG_API(),"login error");
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });

        return data;
    }


    /**
     * Same pattern as loginUser: any HTTP reply gives 200 with the parsed User, or null for error
     * statuses, and a transport failure gives 404 with null.
     */
    public MutableLiveData<ResponseWrapper<User>> checkLoginEmail(AuthData authData){
        final MutableLiveData<ResponseWrapper<User>> data = new MutableLiveData<>();
        webservice.checkEmail(authData).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Log.e(Constants.getTAG_API(),"login error");
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });

        return data;
    }

    public MutableLiveData<ResponseWrapper<TokenData>> loginFacebookUser(FacebookAuthData facebookAuthData){

        final MutableLiveData<ResponseWrapper<TokenData>> data = new MutableLiveData<>();
        webservice.facebookLogin(facebookAuthData).enqueue(new Callback<TokenData>()  {
            @Override
            public void onResponse(Call<TokenData> call, Response<TokenData> response) {

                // An HTTP error status is reported as 404. Its body() is null in Retrofit, so both
                // failure paths carry null data.
                if(response.isSuccessful()){
                    data.setValue(new ResponseWrapper<>(200 , response.body()));
                }else{
                    data.setValue(new ResponseWrapper<>(404 , response.body()));
                }
            }

            @Override
            public void onFailure(Call<TokenData> call, Throwable t) {
                Log.e(Constants.getTAG_API(),"login error");
                data.setValue(new ResponseWrapper<>(404 , null));

            }
        });

        return data;
    }
    /**
     * Sends the device's messaging token to be attached to the current user, with the same success
     * and failure mapping as loginFacebookUser.
     */
    public MutableLiveData<ResponseWrapper<FirebaseToken>> addFirebaseToken(FirebaseToken firebaseToken){

        final MutableLiveData<ResponseWrapper<FirebaseToken>> data = new MutableLiveData<>();
        webservice.addFirebaseTokenToUser(firebaseToken).enqueue(new Callback<FirebaseToken>()  {
            @Override
            public void onResponse(Call<FirebaseToken> call, Response<FirebaseToken> response) {

                if(response.isSuccessful()){
                    data.setValue(new ResponseWrapper<>(200 , response.body()));
                }else{
                    data.setValue(new ResponseWrapper<>(404 , response.body()));
                }
            }

            @Override
            public void onFailure(Call<FirebaseToken> call, Throwable t) {
                Log.e(Constants.getTAG_API(),"login error");
                data.setValue(new ResponseWrapper<>(404 , null));

            }
        });

        return data;
    }

    /**
     * Fetches every trip in one request with no paging; getPaggedTrips is the paged alternative.
     */
    public MutableLiveData<ResponseWrapper<List<Trip>>> getTrips(){
        final MutableLiveData<ResponseWrapper<List<Trip>>> data=new MutableLiveData<>();
        webservice.getAllTrips().enqueue(new Callback<List<Trip>>(){
            @Override
            public void onResponse(Call<List<Trip>> call, Response<List<Trip>> response) {
                Log.d(Constants.getTAG_API(),"ok");
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<List<Trip>> call, Throwable t){
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });

        return data;
    }


    /**
     * Same shape as getTrips but for sponsored trips; only the failure path differs, logging under
     * its own tag.
     */
    public MutableLiveData<ResponseWrapper<List<SponsoredTrip>>> getSponsoredTrips(){
        final MutableLiveData<ResponseWrapper<List<SponsoredTrip>>> data=new MutableLiveData<>();
        webservice.getAllSponsoredTrips().enqueue(new Callback<List<SponsoredTrip>>(){
            @Override
            public void onResponse(Call<List<SponsoredTrip>> call, Response<List<SponsoredTrip>> response) {
                Log.d(Constants.getTAG_API(),"ok");
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<List<SponsoredTrip>> call, Throwable t){
                Log.d("favourt","err");
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });

        return data;
    }

    /**
     * The factory makes data sources that fetch trips through webservice, keyed by String, and 200
     * is the page size handed to the builder. Only the paged list is set in the Listing; its other
     * four slots are null.
     */
    public Listing<Trip> getPaggedTrips(){
        ItinerariesDataSourceFactory itinerariesDataSourceFactory=new ItinerariesDataSourceFactory(webservice);


        LiveData<PagedList<Trip>> pagedListLiveData=new LivePagedListBuilder<String,Trip>(itinerariesDataSourceFactory,200).build();
        return new Listing<Trip>(pagedListLiveData,null,null,null,null);

    }

    /**
     * Same paging setup as getPaggedTrips, with the same page size of 200, but for the current
     * user's own trips through MyTripsDataSourceFactory.
     */
    public Listing<MyTrip> getMyTrips(){
        MyTripsDataSourceFactory myTripsDataSourceFactory=new MyTripsDataSourceFactory(webservice);


        LiveData<PagedList<MyTrip>> pagedListLiveData=new LivePagedListBuilder<String,MyTrip>(myTripsDataSourceFactory,200).build();
        return new Listing<MyTrip>(pagedListLiveData,null,null,null,null);

    }



    public MutableLiveData<ResponseWrapper<List<Trip>>> searchTrips(Home home, HomeDistance distance, ItineraryPlace place, int pageNumber){


        final MutableLiveData<ResponseWrapper<List<Trip>>> data=new MutableLiveData<>();
        // Boxed Doubles so that an absent home or place reaches the request as null rather than as
        // 0.
        Double lat=null, lng=null;
        if(home!=null){
            // The casts widen the home coordinates to double before boxing, whatever numeric type
            // the getters return.
            lat=(double) home.getLatitude();
            lng= (double) home.getLongitude();
        }
        // Fixed search radius; the distance argument is not used
        Double radius=13000.0;


        Double placeLatitude=null,placeLongitude=null;
        // A place counts only when both coordinates are non-zero; for example, a place at (0.0,
        // 12.5) sends null for both place values, as does a null place.
        if(place!=null &&place.getLatitude()!=0 && place.getLongitude()!=0){
            placeLatitude=place.getLatitude();
            placeLongitude=place.getLongitude();
        }
        // The search is always sorted by "proximity", and the request is made with no page
        // argument, whatever pageNumber holds.
        webservice.searchTrips(lat,lng,radius,placeLatitude,placeLongitude,"proximity").enqueue(new Callback<List<Trip>>(){
            @Override
            public void onResponse(Call<List<Trip>> call, Response<List<Trip>> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<List<Trip>> call, Throwable t){
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });

        return data;
    }


    /**
     * Like getTrips but for the user's favourites; a failed call is logged and gives 404 with
     * null.
     */
    public MutableLiveData<ResponseWrapper<List<Trip>>> getFavouriteTrips(){
        final MutableLiveData<ResponseWrapper<List<Trip>>> data=new MutableLiveData<>();

        webservice.getFavouriteTrips().enqueue(new Callback<List<Trip>>(){
            @Override
            public void onResponse(Call<List<Trip>> call, Response<List<Trip>> response) {
                Log.d(Constants.getTAG_API(),"ok");

                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<List<Trip>> call, Throwable t){
                Log.d("favourt","err");
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });

        return data;
    }

    /**
     * One trip by id. Any HTTP response gives 200, with a null body on error statuses, and a
     * failure gives 404.
     */
    public MutableLiveData<ResponseWrapper<Trip>> getTripDetails(String tripId){
        final MutableLiveData<ResponseWrapper<Trip>> data=new MutableLiveData<>();

        webservice.getTrip(tripId).enqueue(new Callback<Trip>() {
            @Override
            public void onResponse(Call<Trip> call, Response<Trip> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<Trip> call, Throwable t) {
                Log.d("dd","d");
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });

        return data;
    }

    /**
     * Loads the itinerary entries that belong to the given trip as a list, with the same 200 and
     * 404 mapping.
     */
    public MutableLiveData<ResponseWrapper<List<TripItinerary>>> getItineraryTrips(String tripId){
        final MutableLiveData<ResponseWrapper<List<TripItinerary>>> data=new MutableLiveData<>();

        webservice.getItineraryTrips(tripId).enqueue(new Callback<List<TripItinerary>>() {
            @Override
            public void onResponse(Call<List<TripItinerary>> call, Response<List<TripItinerary>> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<List<TripItinerary>> call, Throwable t) {
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });

        return data;
    }

    /**
     * Fire-and-forget: nothing is returned, and the outcome is only logged, so a caller that needs
     * the new state must query it again, for example with checkFavourite.
     */
    public void addTripToFavourite(String tripId){
        webservice.addTripToFavourite(tripId).enqueue(new Callback<FavouriteTrip>() {
            @Override
            public void onResponse(Call<FavouriteTrip> call, Response<FavouriteTrip> response) {
                Log.d(Constants.getTAG_API(),"add ok");

            }

            @Override
            public void onFailure(Call<FavouriteTrip> call, Throwable t) {
                Log.d(Constants.getTAG_API(),"add error");

            }
        });
    }

    /**
     * Mirror of addTripToFavourite with the same log-only handling.
     */
    public void removeTripFromFavourite(String tripId){
        webservice.removeTripFromFavourite(tripId).enqueue(new Callback<FavouriteTrip>() {
            @Override
            public void onResponse(Call<FavouriteTrip> call, Response<FavouriteTrip> response) {
                Log.d(Constants.getTAG_API(),"remove ok");
            }

            @Override
            public void onFailure(Call<FavouriteTrip> call, Throwable t) {
                Log.d(Constants.getTAG_API(),"remove error");
            }
        });
    }

    /**
     * The returned LiveData gets a value only when trip is non-null and a response arrives. For a
     * null trip, or a failed call, it never gets a value, so observers receive nothing.
     */
    public MutableLiveData<ResponseWrapper<FavouriteTrip>> checkFavourite(Trip trip){
        final MutableLiveData<ResponseWrapper<FavouriteTrip>> data=new MutableLiveData<>();

        if(trip!=null){
            webservice.checkIfFavourite(trip.getId()).enqueue(new Callback<FavouriteTrip>() {
                @Override
                public void onResponse(Call<FavouriteTrip> call, Response<FavouriteTrip> response) {
                    data.setValue(new ResponseWrapper<>(200, response.body()));
                }

                @Override
                public void onFailure(Call<FavouriteTrip> call, Throwable t) {

                }
            });
        }

        return data;
    }


    /**
     * The caller supplies the LiveData, so a view model can keep one object across repeated
     * submits; each completion overwrites its current value.
     */
    public void createItinerary(NewItinerary newItinerary,MutableLiveData<ResponseWrapper<Trip>> data){
        webservice.createTrip(newItinerary).enqueue(new Callback<Trip>() {
            @Override
            public void onResponse(Call<Trip> call, Response<Trip> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<Trip> call, Throwable t) {
                Log.e(Constants.getTAG_API(),"Create itinerary error");
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });
    }

    /**
     * The itinerary's own id selects the trip to update, and the whole object goes as the request
     * body, so getId must be set before calling.
     */
    public void editTrip(NewItinerary newItinerary,MutableLiveData<ResponseWrapper<Trip>> data){
        webservice.editTrip(newItinerary.getId(),newItinerary).enqueue(new Callback<Trip>() {
            @Override
            public void onResponse(Call<Trip> call, Response<Trip> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<Trip> call, Throwable t) {
                Log.e(Constants.getTAG_API(),"Create itinerary error");
                data.setValue(new ResponseWrapper<>(404 , null));
            }
        });
    }



    /**
     * Chats page through ChatsDataSourceFactory with a page size of 20; the Listing wraps only the
     * paged list.
     */
    public Listing<Chat> getChats() {
        ChatsDataSourceFactory chatsDataSourceFactory=new ChatsDataSourceFactory(webservice);


        LiveData<PagedList<Chat>> pagedListLiveData=new LivePagedListBuilder<String,Chat>(chatsDataSourceFactory,20).build();
        return new Listing<Chat>(pagedListLiveData,null,null,null,null);

    }

    /**
     * chatId serves both as the chat to mark read and as the key for loading the message pages,
     * which hold 20 messages each. A chat without its user is replaced by the loaded one.
     */
    public Listing<ChatMessage> getChatMessages(String chatId, MutableLiveData<Chat> chat) {

        // The mark-as-read request is started and its result ignored in both callbacks. Paging is
        // set up right away without waiting for it, so the first page may load before or after the
        // chat is marked read.
        webservice.setChatAsRead(chatId).enqueue(new Callback<Chat>() {
            @Override
            public void onResponse(Call<Chat> call, Response<Chat> response) {

            }

            @Override
            public void onFailure(Call<Chat> call, Throwable t) {

            }
        });

        // The chat LiveData is passed to the factory, which lets the data sources update it while
        // pages load.
        ChatMessagesDataSourceFactory chatMessagesDataSourceFactory=new ChatMessagesDataSourceFactory(webservice,chatId,chat);


        LiveData<PagedList<ChatMessage>> pagedListLiveData=new LivePagedListBuilder<String,ChatMessage>(chatMessagesDataSourceFactory,20).build();
        return new Listing<ChatMessage>(pagedListLiveData,null,null,null,null);

    }


    /**
     * Wraps the result in a NetworkWrapper with only the payload set. A failure gives a wrapper
     * whose payload is null, the same shape as a reply with no body.
     */
    public MutableLiveData<NetworkWrapper<Chat>> getChatWithUser(String userId) {
        final MutableLiveData<NetworkWrapper<Chat>> data=new MutableLiveData<>();
        webservice.getChatWithUser(userId).enqueue(new Callback<Chat>() {
            @Override
            public void onResponse(Call<Chat> call, Response<Chat> response) {
                data.setValue(new NetworkWrapper<Chat>(response.body(),null,null,null,null));
            }

            @Override
            public void onFailure(Call<Chat> call, Throwable t) {
                Log.d("ee","e");
                data.setValue(new NetworkWrapper<Chat>(null,null,null,null,null));
            }
        });

        return data;
    }


    /**
     * chat must be non-null because its id is read before the request is built; the posted message
     * comes back as the payload.
     */
    public MutableLiveData<ResponseWrapper<ChatMessage>> submitChatMessage(Chat chat , ChatMessage chatMessage){
        final MutableLiveData<ResponseWrapper<ChatMessage>> data=new MutableLiveData<>();
        webservice.submitMessage(chat.getId(),chatMessage).enqueue(new Callback<ChatMessage>() {
            @Override
            public void onResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<ChatMessage> call, Throwable t){
                Log.e(Constants.getTAG_API(),"login error");
                data.setValue(new ResponseWrapper<>(404, null));
            }
        });

        return data;

    }

    /**
     * The delete reply is read as a ChatMessage and passed on; transport failures give 404 with
     * null.
     */
    public MutableLiveData<ResponseWrapper<ChatMessage>> deleteChat(String chatId){
        final MutableLiveData<ResponseWrapper<ChatMessage>> data=new MutableLiveData<>();
        webservice.deleteChat(chatId).enqueue(new Callback<ChatMessage>() {
            @Override
            public void onResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<ChatMessage> call, Throwable t){
                Log.e(Constants.getTAG_API(),"Delete error");
                data.setValue(new ResponseWrapper<>(404, null));
            }
        });

        return data;

    }

    /**
     * Same request and result shape as deleteChat, but on the block endpoint for the given chat.
     */
    public MutableLiveData<ResponseWrapper<ChatMessage>> blockChat(String chatId){
        final MutableLiveData<ResponseWrapper<ChatMessage>> data=new MutableLiveData<>();
        webservice.blockChat(chatId).enqueue(new Callback<ChatMessage>() {
            @Override
            public void onResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<ChatMessage> call, Throwable t){
                Log.e(Constants.getTAG_API(),"Blockr error");
                data.setValue(new ResponseWrapper<>(404, null));
            }
        });

        return data;

    }

    /**
     * Reporter id, reason and free-text description are packed, in that order, into one
     * ChatReportInfo sent as the body for the given chat.
     */
    public MutableLiveData<ResponseWrapper<ChatMessage>> reportChat(String chatId,String userId,String reason,String description){
        final MutableLiveData<ResponseWrapper<ChatMessage>> data=new MutableLiveData<>();


        ChatReportInfo chatReportInfo=new ChatReportInfo(userId,reason,description);

        webservice.reportChat(chatId,chatReportInfo).enqueue(new Callback<ChatMessage>() {
            @Override
            public void onResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                data.setValue(new ResponseWrapper<>(200 , response.body()));
            }

            @Override
            public void onFailure(Call<ChatMessage> call, Throwable t){
                Log.e(Constants.getTAG_API(),"Delete error");
                data.setValue(new ResponseWrapper<>(404, null));
            }
        });

        return data;

    }


    /**
     * Resolves the content Uri to a file system path through Utils, then delegates to the
     * path-based overload.
     */
    public MutableLiveData<NetworkWrapper<ChatMessage>> uploadPhotoToChat(Context context, Uri uri, String chatId){
        return uploadPhotoToChat(context,Utils.INSTANCE.getPath(context,uri),chatId);
    }

    public MutableLiveData<NetworkWrapper<ChatMessage>> uploadPhotoToChat(Context context, String filePath, String chatId){
        // Each path below sets exactly one value on this LiveData: on an upload failure, an empty
        // upload reply, or after the second request ends, successfully or not.
        final MutableLiveData<NetworkWrapper<ChatMessage>> photoNetworkWrapperMutableLiveData=new MutableLiveData<>();

        // The File is only wrapped here; its bytes are read when Retrofit sends the request body,
        // so a missing file surfaces later as a failure in the callback.
        File pathToReturnedImage = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(""), pathToReturnedImage);
        // The multipart field is named "photo" and keeps the file's own name, for example a path
        // ending in trip.jpg is sent as filename trip.jpg.
        MultipartBody.Part image = MultipartBody.Part.createFormData("photo", pathToReturnedImage.getName(), requestFile);
        // Upload the photo first, then attach the uploaded photo to the chat
        webservice.uploadPhoto(image).enqueue(new Callback<Photo>() {
            @Override
            public void onResponse(Call<Photo> call, Response<Photo> response) {

                // A reply without a body, which includes HTTP error statuses, is treated as a
                // failed upload, and the chain stops before the photo is attached to the chat.
                if(response.body()==null){
                    Log.e("upload","upload error");
                    photoNetworkWrapperMutableLiveData.setValue(new NetworkWrapper<ChatMessage>(null,null,null,null,null));
                    return;
                }

                ChatMessage chatMessage=new ChatMessage();
                // Only the id of the uploaded photo is copied into the new message, which then
                // goes to the chat in a second request.
                chatMessage.setPhotoId(response.body().getId());
                webservice.addPhotoToChat(chatId,chatMessage).enqueue(new Callback<ChatMessage>() {
                    @Override
                    public void onResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                        // The second response's body, null on an HTTP error status, becomes the
                        // payload; the photo stays uploaded even if attaching it fails.
                        photoNetworkWrapperMutableLiveData.setValue(new NetworkWrapper<ChatMessage>(response.body(),null,null,null,null));
                    }

                    @Override
                    public void onFailure(Call<ChatMessage> call, Throwable t) {
                        Log.e("upload","Add to chat error");
                        photoNetworkWrapperMutableLiveData.setValue(new NetworkWrapper<ChatMessage>(null,null,null,null,null));
                    }
                });


            }

            @Override
            public void onFailure(Call<Photo> call, Throwable t) {
                Log.e("upload","upload error");
                photoNetworkWrapperMutableLiveData.setValue(new NetworkWrapper<ChatMessage>(null,null,null,null,null));
            }
        });

        return photoNetworkWrapperMutableLiveData;

    }



    /**
     * Collects the Retrofit instance and the token holder, and turns them into a ready repository.
     */
    public final static class Builder {

        Retrofit _retrofit;
        TokenData _tokenData;

        /**
         * Both arguments are stored as given; the TokenData object is the same one later mutated
         * by updateAuthToken.
         */
        public Builder(Retrofit retrofit, TokenData tokenData) {
            this._retrofit = retrofit;
            this._tokenData=tokenData;
        }

        /**
         * Each call makes a new repository and a new Webservice implementation from the same
         * Retrofit, sharing the stored TokenData between them.
         */
        public WebserviceRepository build(){

            WebserviceRepository repo = new WebserviceRepository();
            // Retrofit.create builds the interface implementation that every request and data
            // source factory of the repository uses.
            repo.webservice = this._retrofit.create(Webservice.class);
            repo._tokenData=this._tokenData;
            return repo;
        }


    }

}
