/*
 * Click listener bound to a FeaturedEpisodeListActivity. Each click on a view it is set on calls
 * the activity's onEmptyButtonClick with that view.
 */
package featured.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

public final class ActivityClickListener implements View.OnClickListener {
    private final FeaturedEpisodeListActivity activity;

    public ActivityClickListener(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onEmptyButtonClick(view);
    }
}
