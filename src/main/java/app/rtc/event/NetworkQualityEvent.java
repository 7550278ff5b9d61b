/*
 * Network quality report tagged NETWORK_QUALITY, holding required transmit and receive RTCQuality
 * values. Equality, hashing and toString use only those two values, so any two reports with the
 * same pair compare equal.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;
import fm.welvilin.live.model.event.rtc.base.RTCQuality;

import app.rtc.event.base.RtcEvent;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkQualityEvent extends RtcEvent {
    public final RTCQuality txQuality, rxQuality;

    public NetworkQualityEvent(RTCQuality txQuality, RTCQuality rxQuality) {
        super(RTCAction.NETWORK_QUALITY);
        Intrinsics.checkParameterIsNotNull(txQuality, "txQuality");
        Intrinsics.checkParameterIsNotNull(rxQuality, "rxQuality");
        this.txQuality = txQuality;
        this.rxQuality = rxQuality;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Rejects objects that are not a NetworkQualityEvent, then compares tx before rx. The
            // inherited action is not compared, because every instance carries NETWORK_QUALITY.
            if (!(o instanceof NetworkQualityEvent) || !Intrinsics.areEqual(this.txQuality, ((NetworkQualityEvent) o).txQuality) || !Intrinsics.areEqual(this.rxQuality, ((NetworkQualityEvent) o).rxQuality)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        RTCQuality tx = this.txQuality;
        // The constructor rejects null, so the zero branches are not reached. The result is the tx
        // hash times 31 plus the rx hash.
        int i = (tx != null ? tx.hashCode() : 0) * 31;
        RTCQuality rx = this.rxQuality;
        return i + (rx != null ? rx.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NetworkQualityEvent(txQuality=");
        builder.append(this.txQuality);
        builder.append(", rxQuality=");
        builder.append(this.rxQuality);
        builder.append(")");
        return builder.toString();
    }
}
