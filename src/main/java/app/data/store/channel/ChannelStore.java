package app.data.store.channel;

/**
 * A channel's store as the channel screen's callbacks name it: update(cid, lastEid) sets the
 * channel's resume point (its settings' lastEid; "" clears it).
 */
public interface ChannelStore {
    void update(String cid, String lastEid);
}
