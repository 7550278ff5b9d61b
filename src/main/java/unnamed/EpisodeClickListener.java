/*
 * Click listener holding a PostResource and an optional PostActionListener. Each click converts
 * the resource into an Episode through EpisodeUtils.toEpisode and forwards it: type 0 goes to
 * onClickEpisodePlayPause and type 1 to onClickEpisode.
 */
package unnamed;

import android.view.View;

import app.data.helpers.EpisodeUtils;
import app.community.callback.PostActionListener;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource;

public final class EpisodeClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int type;
    public final Object resource;
    public final Object listener;

    public EpisodeClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.resource = obj;
        this.listener = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The conversion runs on every click, even when the listener checked next is null
                // and the click is then dropped.
                Episode episode = EpisodeUtils.toEpisode((PostResource) this.resource);
                PostActionListener postActionListener = (PostActionListener) this.listener;
                if (postActionListener != null) {
                    postActionListener.onClickEpisodePlayPause(episode);
                    return;
                }
                return;
            case 1:
                // Reuses the locals declared in case 0, since all cases of a Java switch share one
                // scope.
                episode = EpisodeUtils.toEpisode((PostResource) this.resource);
                postActionListener = (PostActionListener) this.listener;
                if (postActionListener != null) {
                    postActionListener.onClickEpisode(episode);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
