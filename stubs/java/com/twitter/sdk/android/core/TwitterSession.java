// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry): a signed-in Twitter user.
package com.twitter.sdk.android.core;

public class TwitterSession extends Session<TwitterAuthToken> {
    public final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        super(authToken, userId);
        this.userName = userName;
    }
}
