/*
 * Supplies the Application given at construction as a singleton binding, so components can pass it
 * on to other providers.
 */
package com.calravex.wetravel.dagger;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    Application _application;
    public AppModule(Application application){
        _application= application;
    }

    @Singleton
    @Provides
    Application providesApplication(){
        return _application;
    }
}
