// Stand-in for the Facebook SDK: the "me" request answers, on the main thread, with the name
// entered at the stand-in login for that user (no name once logged out).
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken _accessToken;
    private final GraphJSONObjectCallback _callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        _accessToken = accessToken;
        _callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void executeAsync() {
        JSONObject me = new JSONObject();
        try {
            if (_accessToken.getUserId().equals(LoginManager.getInstance()._userId)) me.put("name", LoginManager.getInstance()._name);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> _callback.onCompleted(me, new GraphResponse()));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
