/* Stand-in for Google Play services' GoogleApiClient (play-services-base): the builder the Google sign-in helper uses and the
   calls it makes on a client. No Play services here: the client "connects" locally and keeps the options of the APIs added. */
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final Map<Api<?>, Object> apis;
    private OnConnectionFailedListener failedListener;
    private FragmentActivity managingActivity;
    private boolean connected;

    GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.apis = new HashMap<>(builder.apis);
        this.failedListener = builder.failedListener;
        this.managingActivity = builder.managingActivity;
        this.connected = builder.managingActivity != null;
    }

    public Context getContext() {
        return context;
    }

    /** The options given with addApi for this API, or null when it was not added. */
    public Object getApiOptions(Api<?> api) {
        return apis.get(api);
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        if (failedListener == listener) {
            failedListener = null;
        }
    }

    public void stopAutoManage(FragmentActivity activity) {
        if (managingActivity == activity) {
            managingActivity = null;
        }
    }

    public static final class Builder {
        private final Context context;
        private final Map<Api<?>, Object> apis = new HashMap<>();
        private OnConnectionFailedListener failedListener;
        private FragmentActivity managingActivity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, int clientId, OnConnectionFailedListener listener) {
            if (clientId < 0) {
                throw new IllegalArgumentException("clientId must be non-negative");
            }
            this.managingActivity = activity;
            this.failedListener = listener;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
