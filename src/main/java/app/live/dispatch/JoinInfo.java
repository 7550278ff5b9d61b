/*
 * Pairs an RTC token with the room it is for, as the unit used when joining a room.
 */
package app.live.dispatch;

import android.text.TextUtils;

import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.data.token.RtcToken;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class JoinInfo {
    @NotNull
    public final RtcToken rtcToken;
    @NotNull
    public final Room roomInfo;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two JoinInfo objects are equal when their tokens are equal and their rooms have the same
        // id. TextUtils.equals treats two null ids as equal.
        if (obj instanceof JoinInfo) {
            return Intrinsics.areEqual(rtcToken, ((JoinInfo) obj).rtcToken) && TextUtils.equals(roomInfo.getId(), ((JoinInfo) obj).roomInfo.getId());
        }
        // Any object that is not a JoinInfo falls to Object.equals, which compares identity and so
        // returns false.
        return super.equals(obj);
    }

    public JoinInfo(@NotNull RtcToken rtcToken, @NotNull Room roomInfo) {

        this.rtcToken = rtcToken;
        this.roomInfo = roomInfo;

    }

    @NotNull
    @Override
    public String toString() {
        return "JoinInfo("+"rtcToken="+rtcToken+", "+"roomInfo="+roomInfo+")";
    }

    /**
     * The hash is 31 times the token's hash plus the room's hash. For example, hashes 2 and 5 give
     * 67.
     */
    public int hashCode() {
        RtcToken token = this.rtcToken;
        int result = ((token != null ? token.hashCode() : 0) * 31);
        Room room = this.roomInfo;
        int hash = (result + (room != null ? room.hashCode() : 0));
        return hash;
    }
}
