/*
 * Item click listener for the tracklist adapter. It passes the adapter, the clicked view and the
 * position unchanged to the activity's onItemClick, so all click handling stays in the activity.
 */
package k.a.a.a.a.a.n.tracklist;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.personal.tracklist.TracklistActivity;

public final class TracklistItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final TracklistActivity activity;

    public TracklistItemClickListener(TracklistActivity tracklistActivity) {
        this.activity = tracklistActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.onItemClick(baseQuickAdapter, view, i);
    }
}
