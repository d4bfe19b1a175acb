/*
 * Supplies a singleton AppDatabase by returning whatever DaggerApplication.provideDb currently
 * holds in its static field.
 */
package com.calravex.wetravel.dagger;

import android.app.Application;

import com.calravex.wetravel.data.db.AppDatabase;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DBModule {

    @Singleton
    @Provides
    AppDatabase providesAppDatabase(Application application) {
        return DaggerApplication.provideDb();
    }
}
