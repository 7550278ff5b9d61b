/*
 * Event tagged USER_OFFLINE that holds a user id and a reason code. It has value equality on both
 * fields and a quit test on the reason.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import app.rtc.event.base.RtcEvent;

public final class UserOfflineEvent extends RtcEvent {
    public final int uid, reason;

    public UserOfflineEvent(int uid, int reason) {
        super(RTCAction.USER_OFFLINE);
        this.uid = uid;
        this.reason = reason;
    }

    public final boolean isQuit() {
        int i = this.reason;
        // Only reason codes 0 and 2 count as quitting; 1 or any other value gives false.
        return i == 0 || i == 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o && (!(o instanceof UserOfflineEvent) || this.uid != ((UserOfflineEvent) o).uid || this.reason != ((UserOfflineEvent) o).reason)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, uid 5 with reason 2 hashes to 5*31+2 = 157.
        return this.uid * 31 + this.reason;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UserOfflineEvent(uid=");
        builder.append(this.uid);
        builder.append(", reason=");
        return builder.append(this.reason).append(")").toString();
    }
}
