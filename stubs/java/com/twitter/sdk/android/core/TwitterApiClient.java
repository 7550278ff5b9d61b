// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry): the API services for one session.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

public class TwitterApiClient {
    public final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public StatusesService getStatusesService() {
        return new StatusesService(session);
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> cls) {
        if (cls == StatusesService.class) {
            return (T) getStatusesService();
        }
        throw new IllegalArgumentException("no Twitter service " + cls.getName());
    }
}
