/*
 * Holds a Webservice built by Retrofit and a TokenData object, both set only through Builder.
 */
package com.calravex.wetravel.data.db;

import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.server.Webservice;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
public class AppDatabaseRepository {
    private Webservice webservice;
    private TokenData _tokenData;

    /**
     * Copies the token string into the held TokenData instead of swapping the reference, so the
     * object given to Builder changes too. This needs an instance made by Builder, or _tokenData
     * is null.
     */
    public void updateAuthToken(TokenData tokenData) {
        this._tokenData.setToken(tokenData.getToken());
    }


    public static final class Builder {

        Retrofit _retrofit;

        TokenData _tokenData;

        public Builder(Retrofit retrofit, TokenData _tokenData) {
            this._retrofit = retrofit;
            this._tokenData = _tokenData;

        }

        public AppDatabaseRepository build() {
            AppDatabaseRepository repo = new AppDatabaseRepository();
            repo.webservice = _retrofit.create(Webservice.class);
            repo._tokenData = _tokenData;

            return repo;
        }
    }
}
