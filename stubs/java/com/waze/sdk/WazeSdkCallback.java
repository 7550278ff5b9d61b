package com.waze.sdk;

/**
 * Stand-in for the Waze SDK's connection callback (a vendor library no registry serves).
 */
public interface WazeSdkCallback {
    void onConnected();

    void onDisconnected(int reason);
}
