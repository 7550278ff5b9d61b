package com.waze.sdk;

import android.app.PendingIntent;

/**
 * Stand-in for the Waze Audio SDK's settings (a vendor library no registry serves): the intent
 * Waze opens to bring the app back, and the app's colour in Waze's audio panel.
 */
public class WazeAudioSdkSettings {
    public final PendingIntent openMeIntent;
    public final int color;

    private WazeAudioSdkSettings(Builder builder) {
        this.openMeIntent = builder.openMeIntent;
        this.color = builder.color;
    }

    public static class Builder {
        private PendingIntent openMeIntent;
        private int color;

        public Builder setOpenMeIntent(PendingIntent openMeIntent) {
            this.openMeIntent = openMeIntent;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public WazeAudioSdkSettings build() {
            return new WazeAudioSdkSettings(this);
        }
    }
}
