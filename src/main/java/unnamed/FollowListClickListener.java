/*
 * Click handler for the follow-list screen: kind 0 opens search with route code 6 and a string
 * resource as its argument, kind 1 reloads the list, and any other kind throws.
 */
package unnamed;

import android.view.View;

import app.deeplink.RouteLauncher;
import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.personal.FollowListActivity;

public final class FollowListClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FollowListClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                ((MultiStateView) ((FollowListActivity) this.target).findViewById(R$id.multiStateView)).setViewState(MultiStateView.ViewState.LOADING);
                ((FollowListActivity) this.target).loadData(false);
                return;
            } else {
                throw null;
            }
        }
        RouteLauncher.openSearch(6, ((FollowListActivity) this.target).getString(R.string.uj));
    }
}
