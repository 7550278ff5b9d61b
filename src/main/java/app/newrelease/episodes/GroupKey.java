/*
 * Key that EpisodeGrouper groups episodes by, carrying a channel id and the channel object.
 * Equality and hash use only cid, so two keys with the same cid but different channel objects
 * count as the same group.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

public final class GroupKey {
    public final String cid;
    public final Object channel;

    public GroupKey(String cid, Object channel) {
        Intrinsics.checkParameterIsNotNull((Object) cid, "key");
        this.cid = cid;
        this.channel = channel;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GroupKey)) {
            return super.equals(obj);
        }
        return Intrinsics.areEqual((Object) this.cid, (Object) ((GroupKey) obj).cid);
    }

    @Override
    public int hashCode() {
        String str = this.cid;
        return str != null ? str.hashCode() : null;
    }
}
