// Stand-in for the Facebook SDK: the token of a stand-in login, made from the entered user id.
package com.facebook;

public class AccessToken {

    public static final String APPLICATION_ID = "stand-in-app";

    private final String _userId;

    public AccessToken(String userId) {
        _userId = userId;
    }

    public String getToken() {
        return "token-" + _userId;
    }

    public String getUserId() {
        return _userId;
    }

    public String getApplicationId() {
        return APPLICATION_ID;
    }
}
