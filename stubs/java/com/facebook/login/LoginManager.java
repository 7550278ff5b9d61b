package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's LoginManager (a sign-in service, not to be had here): the member
 * the sign-out path calls. No session is ever open, so logging out has nothing to clear.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
