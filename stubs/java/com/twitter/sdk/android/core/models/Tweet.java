// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry): a posted tweet.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public long id;
    public String text;
}
