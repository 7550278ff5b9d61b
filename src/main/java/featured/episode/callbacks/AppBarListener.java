/*
 * Sets the featured-list toolbar title from the app bar state. On each state change it writes the
 * title on the activity's mToolbar, guarded by a static accessor's null check.
 */
package featured.episode.callbacks;

import com.google.android.material.appbar.AppBarLayout;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.views.listener.AppBarStateChangeListener;

public class AppBarListener extends AppBarStateChangeListener {
    public final FeaturedEpisodeListActivity activity;

    public AppBarListener(FeaturedEpisodeListActivity eventHandler) {
        this.activity = eventHandler;
    }

    // The toolbar shows the title only while the app bar is collapsed.
    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state == State.EXPANDED) {
            // Each branch skips the update when its static accessor returns null, so a state
            // change then has no effect on the title.
            if (FeaturedEpisodeListActivity.toolbarOf(this.activity) != null) {
                ((BaseActivity) this.activity).mToolbar.setTitle("");
            }
        } else if (state == State.COLLAPSED) {
            if (FeaturedEpisodeListActivity.toolbarOfActivity(this.activity) != null) {
                // titleText is read at each collapse, so a title changed later still appears on
                // the next collapse.
                this.activity.mToolbar.setTitle(this.activity.titleText);
            }
        } else if (FeaturedEpisodeListActivity.toolbarOfCopy(this.activity) != null) {
            ((BaseActivity) this.activity).mToolbar.setTitle("");
        }
    }
}
