// Stand-in for the Facebook SDK's R (the SDK stands in here, see AccessToken): the ids of the support
// library that the SDK's R carries and the app binds through it, with the app's numbers.
package com.facebook;

public final class R {
    public static final class id {
        public static final int action_bar_title = fm.welvilin.audiobook.radio.podcastz.R.id.action_bar_title;
    }
}
