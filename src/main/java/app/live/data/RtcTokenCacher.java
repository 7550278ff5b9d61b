/*
 * RxJava Function that saves a valid RtcToken to the manager's cache, keyed by the channel id
 * given at construction, and passes it on.
 */
package app.live.data;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.token.RtcToken;

import kotlin.jvm.internal.Intrinsics;

public final class RtcTokenCacher<T, R> implements io.reactivex.functions.Function<RtcToken, RtcToken> {
    public final String $channelId;
    public final LiveDataManager this$0;

    public RtcTokenCacher(LiveDataManager liveDataManager, String str) {
        this.this$0 = liveDataManager;
        this.$channelId = str;
    }

    @Override // io.reactivex.functions.Function
    public RtcToken apply(RtcToken rtcToken) {
        RtcToken rtcToken2 = rtcToken;
        Intrinsics.checkParameterIsNotNull(rtcToken2, "it");
        // Only valid tokens are written, through cache.writeAsync to cache.defaultDisk. An invalid
        // token is swapped for a new RtcToken built from an empty string.
        if (rtcToken2.isValid()) {
            this.this$0.cache.writeAsync(this.this$0.cache.defaultDisk, this.$channelId, rtcToken2);
            return rtcToken2;
        }
        return new RtcToken("");
    }
}
