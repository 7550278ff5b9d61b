/*
 * Cache-entry state for one page of a provider channel group: the ProviderChannel payload plus the
 * group, offset and limit it was fetched for, which applyCache compares against incoming failed
 * queries.
 */
package app.cache.provider;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.ProviderChannel;

public class ProviderChannelRequest extends CacheEntryState<ProviderChannel> {

    public String channelGroup;

    public int offset;
    public int limit;

    public ProviderChannelRequest() {
    }

    public ProviderChannelRequest(@NonNull ProviderChannel channel, @NonNull String channelGroup, int offset, int limit) {
        super(channel, false);
        this.channelGroup = channelGroup;
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Used by applyCache for a failed query: no channel is stored, providerUrl becomes
     * channelGroup, and fromCache goes to CacheEntryState.
     */
    public ProviderChannelRequest(boolean fromCache, @NonNull String providerUrl, int offset, int limit) {
        super(fromCache);
        this.channelGroup = providerUrl;
        this.offset = offset;
        this.limit = limit;
    }
}
