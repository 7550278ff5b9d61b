// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry): posting a status. No Twitter server is reachable, so every call fails.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusesService {
    private final TwitterSession session;

    public StatusesService(TwitterSession session) {
        this.session = session;
    }

    public Call<Tweet> update(String status, Long inReplyToStatusId, Boolean possiblySensitive, Double latitude, Double longitude,
                              String placeId, Boolean displayCoordinates, Boolean trimUser, String mediaIds) {
        return new FailedCall(session == null ? "no Twitter session" : "Twitter is not reachable");
    }

    static final class FailedCall implements Call<Tweet> {
        private final String message;
        private boolean executed;
        private boolean canceled;

        FailedCall(String message) {
            this.message = message;
        }

        @Override
        public Response<Tweet> execute() throws IOException {
            executed = true;
            throw new IOException(message);
        }

        @Override
        public void enqueue(Callback<Tweet> callback) {
            executed = true;
            callback.onFailure(this, new TwitterException(message));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<Tweet> clone() {
            return new FailedCall(message);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("http://localhost/1.1/statuses/update.json").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
