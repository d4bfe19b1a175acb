// Stand-in for the Facebook SDK: remembers the account of the stand-in login until logOut.
package com.facebook.login;

public class LoginManager {

    private static final LoginManager _instance = new LoginManager();

    // Set by LoginButton's dialog, read by GraphRequest's "me" request.
    public String _userId;
    public String _name;

    public static LoginManager getInstance() {
        return _instance;
    }

    public void logOut() {
        _userId = null;
        _name = null;
    }
}
