/*
 * Reads and updates the user's profile and password through the Webservice API, reporting each
 * result through a LiveData that the caller observes. When an avatar is given, updateProfile is a
 * two-step chain: it uploads the image, copies the returned URL into the user, and only then sends
 * the update through doProfileUpdate, which posts the final status into the same LiveData. Results
 * carry a status code: 200 for success, the server's code for an error response, and 400 for a
 * failed upload or a network error. Instances come from the nested Builder.
 */
package com.calravex.wetravel.server;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.calravex.wetravel.data.Photo;
import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.profile.Profile;
import com.calravex.wetravel.data.user.Password;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.mvvm.profile.ProfileViewModel;
import com.calravex.wetravel.utils.Utils;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Singleton
public class ProfileWebserviceRepository {
    private Webservice webservice;
    private TokenData _tokenData;

    public MutableLiveData<NetworkWrapper<User>> getProfile() {
        MutableLiveData<NetworkWrapper<User>> data = new MutableLiveData<>();


        webservice.getProfile().enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // An error response yields a null body inside the wrapper. A network failure only
                // logs, leaving the LiveData without a value.
                data.setValue(new NetworkWrapper<User>(response.body(),null,null,null,null));
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Log.d("error", "error");
            }
        });
        return data;
    }

    public MutableLiveData<ResponseWrapper<User>> updateProfile(Context context, User user, ProfileViewModel.Avatar avatar) {
        MutableLiveData<ResponseWrapper<User>> data = new MutableLiveData<>();
        if(avatar != null) {
            String filePath;
            // localFileUri takes priority and is turned into a path through Utils; cameraPath is
            // used only when localFileUri is null.
            if (avatar.localFileUri != null) {
                filePath = Utils.INSTANCE.getPath(context, avatar.localFileUri);
            } else {
                filePath = avatar.cameraPath;
            }
            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse(""), file);
            // Sent as the multipart part named photo, with the file's own name. The server's Photo
            // reply supplies the avatar URL.
            MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);

            webservice.uploadPhoto(body).enqueue(new Callback<Photo>() {
                @Override
                public void onResponse(Call<Photo> call, Response<Photo> response) {
                    // An error response has no body; report it like a failed upload
                    if (response.body() == null) {
                        data.setValue(new ResponseWrapper<User>(400, null));
                        return;
                    }
                    // The URL is written into the caller's own User object before the update, so
                    // the caller sees it even if the update then fails.
                    user.setAvatar(response.body().getUrl());
                    doProfileUpdate(user, data);
                }

                @Override
                public void onFailure(Call<Photo> call, Throwable t) {
                    Log.e("upload", "upload error");
                    data.setValue(new ResponseWrapper<User>(400, null));
                }
            });
        } else {
            // Without an avatar, the profile update goes out at once and the same status rules
            // apply.
            doProfileUpdate(user, data);
        }
        // Returned before any request completes. A single value arrives later, from whichever step
        // ends the chain.
        return data;
    }

    /**
     * Reports 200 for a successful response and the error status otherwise, where the body is then
     * null. A network failure posts 400 with no body, like a failed upload.
     */
    private void doProfileUpdate(User user, MutableLiveData<ResponseWrapper<User>> data) {
        webservice.updateProfile(user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // For example, a 201 reply is reported as 200 with the returned user, while a 422
                // is passed on as 422 with a null body.
                data.setValue(new ResponseWrapper<User>(response.isSuccessful() ? 200 : response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                data.setValue(new ResponseWrapper<User>(400, null));
            }
        });
    }

    /**
     * Follows the same rule as doProfileUpdate: a successful response is reported as 200, an
     * error response with its status, and a network failure as 400.
     */
    public MutableLiveData<ResponseWrapper<Profile>> updatePassword(Password password) {
        MutableLiveData<ResponseWrapper<Profile>> data = new MutableLiveData<>();


        webservice.updatePassword(password).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                data.setValue(new ResponseWrapper<Profile>(response.isSuccessful() ? 200 : response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                data.setValue(new ResponseWrapper<Profile>(400, null));
            }
        });
        return data;
    }

    public static final class Builder {
        TokenData _tokenData;
        Retrofit _retrofit;

        public Builder(Retrofit retrofit, TokenData tokenData) {
            _retrofit = retrofit;
            _tokenData = tokenData;
        }

        public ProfileWebserviceRepository build() {
            ProfileWebserviceRepository repository = new ProfileWebserviceRepository();
            // Builds the Webservice implementation from the given Retrofit instance, so the base
            // URL and converters come from that instance.
            repository.webservice = _retrofit.create(Webservice.class);

            repository._tokenData = _tokenData;

            return repository;
        }
    }
}
