// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry): holds the active session (none until a sign-in sets one).
package com.twitter.sdk.android.core;

public class SessionManager<T extends Session> {
    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }
}
