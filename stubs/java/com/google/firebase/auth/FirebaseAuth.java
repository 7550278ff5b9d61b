package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication (a sign-in service, not to be had here): the member the
 * sign-out path calls. No user is ever signed in, so signing out has nothing to clear.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
