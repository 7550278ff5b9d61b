// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads-lite, served by no registry here): the ad
// service is not rebuilt; a request reaches no ad server and reports no fill, so the MoPub native ads load without AdMob.
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;
    private final boolean clickToExpandRequested;

    VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
        this.clickToExpandRequested = builder.clickToExpandRequested;
    }

    public static final class Builder {
        boolean startMuted = true;
        boolean clickToExpandRequested;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setClickToExpandRequested(boolean clickToExpandRequested) {
            this.clickToExpandRequested = clickToExpandRequested;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
