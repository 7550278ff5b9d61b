/*
 * An ArrayList of channel entities; the list constructor copies the given entries, in order, into
 * the new list with addAll.
 */
package fm.welvilin.audio.radio.podcast.data.store.download;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.db.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

public class DownloadedChannels extends ArrayList<ChannelEntity> {
    public DownloadedChannels() {
    }

    public DownloadedChannels(@NonNull List<ChannelEntity> list) {
        addAll(list);
    }
}
