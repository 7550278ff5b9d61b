// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry): the process-wide entry point. No Twitter sign-in or API is reachable here:
// there is no active session unless a caller sets one, and API calls fail with a TwitterException.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();
    private TwitterApiClient guestClient;

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    public TwitterApiClient getApiClient() {
        if (guestClient == null) {
            guestClient = new TwitterApiClient(null);
        }
        return guestClient;
    }

    public TwitterApiClient getApiClient(TwitterSession session) {
        return new TwitterApiClient(session);
    }
}
