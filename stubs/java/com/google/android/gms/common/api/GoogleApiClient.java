/* Stand-in for Google Play services' GoogleApiClient (play-services-base): only the listener a screen implements to hear that a connection to Play services failed; no client connects here. */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
