package com.waze.sdk;

import android.content.Context;

/**
 * Stand-in for the Waze Audio SDK's entry point (a vendor library no registry serves). init hands
 * back a handle that waits for the Waze app; no Waze app runs here, so the callback never hears
 * onConnected and the handle stays unconnected.
 */
public class WazeAudioSdk extends WazeSdk {
    private final Context context;
    private final WazeAudioSdkSettings settings;
    private final WazeSdkCallback callback;

    private WazeAudioSdk(Context context, WazeAudioSdkSettings settings, WazeSdkCallback callback) {
        this.context = context;
        this.settings = settings;
        this.callback = callback;
    }

    public static WazeAudioSdk init(Context context, WazeAudioSdkSettings settings, WazeSdkCallback callback) {
        return new WazeAudioSdk(context, settings, callback);
    }

    public WazeAudioSdkSettings getSettings() {
        return settings;
    }
}
