/*
 * Holds the sign-in state shared by the auth activity and its fragments, and turns each server
 * call into LiveData of the plain result. Each call method maps a repository LiveData of
 * ResponseWrapper to the wrapped response, or to null when there is none. Successful password and
 * Facebook logins pass through setAfterLoginData. It publishes the token on _loginToken and stores
 * it, with the user id and home, in preferences and the repository. init must run first, because
 * it injects the repository and preferences that the other methods use.
 */
package com.calravex.wetravel.mvvm.auth;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.data.auth.AuthData;
import com.calravex.wetravel.data.auth.CreateAccountCompletedData;
import com.calravex.wetravel.data.auth.FacebookAuthData;
import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.user.Home;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.server.WebserviceRepository;
import com.calravex.wetravel.utils.Constants;
import com.calravex.wetravel.utils.Utils;

import javax.inject.Inject;

public class AuthViewModel extends AndroidViewModel {

    @Inject
    WebserviceRepository _webserviceRepository;

    @Inject
    SharedPreferences _sharedPreferences;

    /**
     * Written only by setAfterLoginData. AuthActivity observes it to leave the login screens, so
     * fragments do not handle a non-null token themselves.
     */
    public MediatorLiveData<TokenData> _loginToken = new MediatorLiveData<TokenData>();
    public AuthData _user;
    public FacebookAuthData _facebookUser;
    public LoginResult _facebookLoginResult;
    public CallbackManager _facebookCallbackManager;
    private Application _application;


    public AuthViewModel(@NonNull Application application) {
        super(application);
        _application = application;
    }

    public LiveData<User> checkUserEmail() {
        return Transformations.map(_webserviceRepository.checkLoginEmail(_user),
                new Function<ResponseWrapper<User>, User>() {
                    @Override
                    public User apply(ResponseWrapper<User> wrapper) {
                        if (wrapper.getResponse() != null) {
                            return wrapper.getResponse();
                        } else
                            return null;
                    }
                });
    }

    /**
     * The mapping function, and with it setAfterLoginData, runs only while the returned LiveData
     * has an active observer; a caller that never observes it never stores the token.
     */
    public LiveData<TokenData> submitLogin() {
        return Transformations.map(_webserviceRepository.loginUser(_user),
                new Function<ResponseWrapper<TokenData>, TokenData>() {
                    @Override
                    public TokenData apply(ResponseWrapper<TokenData> wrapper) {
                        if (wrapper.getResponse() != null) {
                            setAfterLoginData(wrapper.getResponse());
                            return wrapper.getResponse();
                        } else
                            return null;
                    }
                });
    }

    /**
     * Injects on every call but keeps the first AuthData it receives, so later calls, including
     * those after a configuration change, leave the current user in place.
     */
    public void init(AuthData data) {
        ((DaggerApplication) _application).getWebserviceComponent().inject(this);
        if (_user == null)
            _user = data;
    }

    /**
     * Copies the access token, user id and app id from the SDK result into a new FacebookAuthData,
     * then sends it through submitFacebookSetUsername. The raw result is kept in
     * _facebookLoginResult.
     */
    public LiveData<TokenData> submitFacebookLogin(LoginResult result) {
        _facebookUser = new FacebookAuthData();
        _facebookUser.setAccessToken(result.getAccessToken().getToken());
        _facebookUser.setUserId(result.getAccessToken().getUserId());
        _facebookUser.setAppId(result.getAccessToken().getApplicationId());
        _facebookLoginResult = result;
        return submitFacebookSetUsername();
    }

    /**
     * Sends whatever _facebookUser holds, so submitFacebookLogin must have filled it first. A null
     * mapped result is the cue AuthFragment uses to ask for a username.
     */
    public LiveData<TokenData> submitFacebookSetUsername() {
        return Transformations.map(_webserviceRepository.loginFacebookUser(_facebookUser),
                new Function<ResponseWrapper<TokenData>, TokenData>() {
                    @Override
                    public TokenData apply(ResponseWrapper<TokenData> wrapper) {
                        if (wrapper.getResponse() != null) {
                            setAfterLoginData(wrapper.getResponse());

                            return wrapper.getResponse();
                        } else
                            return null;
                    }
                });
    }


    /**
     * Runs inside a map function, which is called on the main thread, as setValue on _loginToken
     * requires.
     */
    private void setAfterLoginData(TokenData data) {
        _loginToken.setValue(data);
        _webserviceRepository.updateAuthToken(data.getToken());
        _sharedPreferences.edit().putString(Constants.INSTANCE.getTOKEN_KEY(), data.getToken()).apply();
        _sharedPreferences.edit().putString(Constants.INSTANCE.getUSER_ID(), data.getId()).apply();
        // The home is set only when exactly two coordinates are present, and their order is
        // swapped: coordinates [a, b] become new Home(b, a). In any other case the stored home is
        // left unchanged.
        if (data.getHome() != null && data.getHome().getCoordinates().size() == 2) {
            Home home = new Home(data.getHome().getCoordinates().get(1), data.getHome().getCoordinates().get(0));
            Utils.setHome(_application, home);
        }

    }


    /**
     * Removes the token, the sent-to-server flag and the user id from preferences, drops the
     * stored home and passes an empty token to the repository. _loginToken keeps its last value.
     */
    public void doLogout() {
        _sharedPreferences.edit().remove(Constants.INSTANCE.getTOKEN_KEY()).apply();
        _sharedPreferences.edit().remove(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER()).apply();
        _sharedPreferences.edit().remove(Constants.INSTANCE.getUSER_ID()).apply();
        Utils.removeHome(_application);
        _webserviceRepository.updateAuthToken("");
    }

    /**
     * Unlike the login calls, the response is passed through unchanged, null included, and nothing
     * is stored; CreateAccountFragment decides what a null or non-null result means.
     */
    public LiveData<CreateAccountCompletedData> createAcc() {
        return Transformations.map(_webserviceRepository.createAccount(_user),
                new Function<ResponseWrapper<CreateAccountCompletedData>, CreateAccountCompletedData>() {
                    @Override
                    public CreateAccountCompletedData apply(ResponseWrapper<CreateAccountCompletedData> wrapper) {
                        return wrapper.getResponse();
                    }
                });
    }

    /**
     * Maps to the wrapper's response as it is; AuthFragment treats any non-null string as success.
     */
    public LiveData<String> doResetPassword(String email) {
        return Transformations.map(_webserviceRepository.resetPassword(email),
                new Function<ResponseWrapper<String>, String>() {
                    @Override
                    public String apply(ResponseWrapper<String> wrapper) {
                        return wrapper.getResponse();
                    }
                });
    }

}
