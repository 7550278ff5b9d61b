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

    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    private final Context context;
    private final Map<Api<?>, Object> apis;
    private OnConnectionFailedListener failedListener;
    private FragmentActivity managingActivity;
    private boolean connected;
    private final java.util.List<ConnectionCallbacks> callbacks = new java.util.ArrayList<>();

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

    /** Connects at once (nothing to reach) and tells the registered callbacks. */
    public void connect() {
        connected = true;
        for (ConnectionCallbacks c : new java.util.ArrayList<>(callbacks)) {
            c.onConnected(null);
        }
    }

    /** A callback registered while connected hears onConnected at once, as Play services does. */
    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.add(listener);
        if (connected) {
            listener.onConnected(null);
        }
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.remove(listener);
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
