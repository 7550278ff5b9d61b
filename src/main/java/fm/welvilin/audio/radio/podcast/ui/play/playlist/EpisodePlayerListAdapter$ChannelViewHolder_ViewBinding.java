/*
 * Looks up the content and title views of a ChannelViewHolder row and stores them on the holder;
 * unbind releases them and can run only once.
 */
package fm.welvilin.audio.radio.podcast.ui.play.playlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class EpisodePlayerListAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
    public EpisodePlayerListAdapter.ChannelViewHolder target;

    @UiThread
    public EpisodePlayerListAdapter$ChannelViewHolder_ViewBinding(EpisodePlayerListAdapter.ChannelViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws, citing the quoted field description, when the id is absent from
        // the row.
        target.contentView = Utils.findRequiredView(source, R.id.a0n, "field 'contentView'");
        target.title = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EpisodePlayerListAdapter.ChannelViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means a second unbind reaches the exception instead.
            this.target = null;
            target.contentView = null;
            target.title = null;
        }
    }
}
