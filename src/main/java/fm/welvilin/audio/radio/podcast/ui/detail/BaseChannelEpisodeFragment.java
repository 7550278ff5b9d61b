/*
 * Abstract base for fragments that show a channel's episodes through an EpisodeAdapter subtype. It
 * declares the calls a host uses to set them up: channel binding, edit mode, header view and
 * offset, sort order and tab position.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import android.view.View;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseFragment;

import app.channel.detail.PlaceholderCallback;

public abstract class BaseChannelEpisodeFragment<T extends EpisodeAdapter> extends EpisodeBaseFragment<T> {
    public abstract void bindChannel(@NonNull Channel channel, @NonNull String str);

    public abstract void setEditMode(boolean editMode);

    public abstract void setHeaderOffset(int offset);

    public abstract void setHeaderView(View view);

    public abstract void setSortOrder(PlaceholderCallback placeholderCallback);

    public abstract void setTabPosition(int position);

    /** Whether the list's first row starts at or above threshold (screen y); true before the list exists. */
    public boolean isTopVisible(int threshold) {
        // This base answers true for any threshold without looking at a list.
        return true;
    }
}
