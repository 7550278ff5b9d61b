/*
 * Butterknife binding for the Quaberia episode fragment: the superclass binds the shared episode
 * views, and this class adds loadingView.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.quaberia;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseFragment_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class QuaberiaChannelEpisodeFragment_ViewBinding extends EpisodeBaseFragment_ViewBinding {
    public QuaberiaChannelEpisodeFragment target;

    @UiThread
    public QuaberiaChannelEpisodeFragment_ViewBinding(QuaberiaChannelEpisodeFragment target, View source) {
        super(target, source);
        this.target = target;
        // Runs after super so the base bindings exist first; findRequiredView throws if the layout
        // lacks this view.
        target.loadingView = Utils.findRequiredView(source, R.id.a36, "field 'loadingView'");
    }

    @Override
    public void unbind() {
        QuaberiaChannelEpisodeFragment target = this.target;
        // A second unbind fails fast.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so the guard above catches repeat calls, then this class's
        // field, then the base class's.
        this.target = null;
        target.loadingView = null;
        super.unbind();
    }
}
