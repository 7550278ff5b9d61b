/*
 * Click listener bound to a FeaturedEpisodeListActivity. Each click on a view it is set on calls
 * the activity's onPlayFabClick with that view.
 */
package featured.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

public final class ViewClickListener implements View.OnClickListener {
    private final FeaturedEpisodeListActivity activity;

    public ViewClickListener(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onPlayFabClick(view);
    }
}
