/*
 * Application subclass that initialises Firebase and builds the WebserviceComponent in onCreate,
 * then exposes that component through a getter for injection. DBModule reads the static
 * AppDatabase through provideDb, and initDb is the method that assigns it.
 */
package com.calravex.wetravel.dagger;

import android.app.Application;

import androidx.room.Room;

import com.calravex.wetravel.data.db.AppDatabase;
import com.calravex.wetravel.utils.Constants;
import com.google.firebase.FirebaseApp;

public class DaggerApplication extends Application {
    private static AppDatabase _appDatabase;

    private  WebserviceComponent _webserviceComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // The server URL is read once here and stays fixed for the lifetime of this component.
        _webserviceComponent = DaggerWebserviceComponent.builder()
                .appModule(new AppModule(this))
                .webserviceModule(new WebserviceModule(Constants.INSTANCE.getSERVER_URL()))
                .build();
    }

    /**
     * Null until onCreate has run.
     */
    public WebserviceComponent getWebserviceComponent() {
        return _webserviceComponent;
    }

    private void initDb() {
        _appDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, AppDatabase.DB_NAME)
                .build();
    }

    public static AppDatabase provideDb() {
        return _appDatabase;
    }
}
