// Stand-in for the Facebook SDK in this build: sign-in manager; no sign-in ever succeeds here.
package com.facebook.login;

public class LoginManager {
    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /** Nothing is signed in with the stand-in, so there is nothing to forget. */
    public void logOut() {
    }
}
