// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry): a signed-in session with its auth token.
package com.twitter.sdk.android.core;

public class Session<T> {
    public final T authToken;
    public final long id;

    public Session(T authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public T getAuthToken() {
        return authToken;
    }
}
