/*
 * Immutable pairing of a GroupData and a Channel, with value equality, hashing and a readable text
 * form; either field may be null.
 */
package app.listening.details;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import kotlin.jvm.internal.Intrinsics;

public final class ListeningDetailsData {
    public final GroupData groupData;
    public final Channel channel;

    public ListeningDetailsData(GroupData groupData, Channel channel) {
        this.groupData = groupData;
        this.channel = channel;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when it is the same reference, or when both fields match through
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (this != obj) {
            if (obj instanceof ListeningDetailsData) {
                ListeningDetailsData listeningDetailsData = (ListeningDetailsData) obj;
                if (Intrinsics.areEqual(this.groupData, listeningDetailsData.groupData) && Intrinsics.areEqual(this.channel, listeningDetailsData.channel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        GroupData data = this.groupData;
        int i = 0;
        // The result is groupHash * 31 + channelHash, with 0 for a null field; for example, hashes
        // 2 and 5 give 67.
        int hashCode = (data != null ? data.hashCode() : 0) * 31;
        Channel channel = this.channel;
        if (channel != null) {
            i = channel.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ListeningDetailsData(groupData=");
        // StringBuilder prints a null field as "null".
        sb.append(this.groupData);
        sb.append(", channel=");
        sb.append(this.channel);
        sb.append(")");
        return sb.toString();
    }
}
