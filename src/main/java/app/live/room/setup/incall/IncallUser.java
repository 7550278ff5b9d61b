/*
 * Holds one participant of a call: the user's info together with a mutable active flag. Equality
 * and the hash code use both fields, so changing active changes how an instance compares and
 * hashes.
 */
package app.live.room.setup.incall;

import fm.welvilin.live.model.data.info.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class IncallUser {
    /**
     * Changed in place by UpdateIncallUserRunnable, which then notifies the adapter.
     */
    public boolean active;
    public final UserInfo userInfo;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IncallUser) {
                IncallUser incallUser = (IncallUser) obj;
                if (Intrinsics.areEqual(this.userInfo, incallUser.userInfo) && this.active == incallUser.active) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        UserInfo userInfo2 = this.userInfo;
        if (userInfo2 != null) {
            hashCode = userInfo2.hashCode();
        } else {
            hashCode = 0;
        }
        // For example, a user info hash of 10 with active true gives 10 * 31 + 1 = 311.
        int i2 = hashCode * 31;
        boolean z = this.active;
        if (z) {
            z = true;
        }
        return i2 + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("IncallUser(userInfo=");
        builder.append(this.userInfo);
        builder.append(", active=");
        builder.append(this.active);
        builder.append(")");
        return builder.toString();
    }

    /** Bit 2 of {@code i} marks {@code z} as not given, so it falls back to false. */
    public IncallUser(UserInfo userInfo, boolean z, int i) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // For example, i = 2 forces active to false even when z is true, while i = 0 keeps z.
        z = (i & 2) != 0 ? false : z;
        this.userInfo = userInfo;
        this.active = z;
    }

    /** A user just joined the call, not yet speaking. */
    public IncallUser(UserInfo userInfo) {
        this(userInfo, false, 0);
    }
}
