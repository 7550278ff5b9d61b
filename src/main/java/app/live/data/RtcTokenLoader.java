/*
 * ObservableOnSubscribe that reads the RtcToken cached under a channel id, emits it as a single
 * item and then completes. On a cache miss it emits a new RtcToken built from an empty string
 * instead, so a miss still yields one item rather than an empty stream.
 */
package app.live.data;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.token.RtcToken;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class RtcTokenLoader<T> implements ObservableOnSubscribe<RtcToken> {
    public final String $channelId;
    public final LiveDataManager this$0;

    public RtcTokenLoader(LiveDataManager liveDataManager, String str) {
        this.this$0 = liveDataManager;
        this.$channelId = str;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<RtcToken> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // The lookup runs on the subscribing thread, again on every subscription.
        RtcToken rtcToken = this.this$0.cache.get(this.$channelId, RtcToken.class);
        if (rtcToken != null) {
            emitter.onNext(rtcToken);
        } else {
            emitter.onNext(new RtcToken(""));
        }
        emitter.onComplete();
    }
}
