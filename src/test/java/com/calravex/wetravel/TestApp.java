package com.calravex.wetravel;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.utils.Constants;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

/**
 * The app as tests and the start run it: the stub server starts once in-process on a free port and
 * the app's own setting points at it before DaggerApplication.onCreate builds the component.
 */
public class TestApp extends DaggerApplication {
    static StubServer server;

    @Override
    public void onCreate() {
        try {
            if (server == null) server = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String url = "http://127.0.0.1:" + server.port();
        Constants.INSTANCE.setSERVER_URL(url);
        Constants.INSTANCE.setPRIVACY_LINK(url + "/v1/privacy");
        Constants.INSTANCE.setHELP_LINK(url + "/v1/help");
        try {
            // The view-model factory and FileProvider keep the first test's application and files
            // folder in static fields; dropped so that each test uses its own.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
