package app.listening.details;

/**
 * The listening time of one group of listening records: the channel id the records share and the
 * sum of their durations in milliseconds.
 */
public final class GroupData {
    public final String groupId;
    public final long listenTime;

    public GroupData(String groupId, long listenTime) {
        this.groupId = groupId;
        this.listenTime = listenTime;
    }
}
