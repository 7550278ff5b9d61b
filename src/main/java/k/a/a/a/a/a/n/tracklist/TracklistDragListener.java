/*
 * Tracks a drag in the tracklist and commits its result when the drag ends. While an item moves,
 * the activity's selectedIndex keeps the first reported start position and previousIndex keeps the
 * latest target. At drag end, the adapter's reordered data becomes the player engine's playlist
 * and is sent to the store with the engine's current index. A real move is then reported to
 * analytics, and both indexes are reset to -1.
 */
package k.a.a.a.a.a.n.tracklist;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import app.data.AnalyticsLogger;
import k.a.a.a.a.b.a.player.TrackListReducer.TrackListAction;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.tracklist.TracklistActivity;

import java.util.ArrayList;
import java.util.List;

public class TracklistDragListener implements OnItemDragListener {
    public final TracklistActivity activity;

    public TracklistDragListener(TracklistActivity tracklistActivity) {
        this.activity = tracklistActivity;
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
        int startIndex = this.activity.selectedIndex;
        int endIndex = this.activity.previousIndex;
        List data = this.activity.adapter.getData();
        // The engine gets its own copy of the adapter list rather than the adapter's list object.
        this.activity.tracklistPlayer.getEngine().setPlaylist(new ArrayList(data));
        this.activity.rootStore.transform(new TrackListAction(data, this.activity.tracklistPlayer.getEngine().getCurrentIndex())).subscribe();
        // Report the move only when the item really changed position
        int selectedIndex = this.activity.selectedIndex;
        // The bounds check guards the lookup by selectedIndex. For example, with 6 items, a start
        // of 2 and an end of 5, the episode now at 5 is reported.
        if (selectedIndex != this.activity.previousIndex && selectedIndex >= 0 && selectedIndex < data.size()) {
            Episode episode = (Episode) data.get(this.activity.selectedIndex);
            // After the move the dragged episode stands at the end position; that one is reported.
            if (endIndex >= 0 && endIndex < data.size()) {
                episode = (Episode) data.get(endIndex);
            }
            AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
            String cid = episode.getCid();
            String eid = episode.getEid();
            analyticsLogger.trackDailyUsageLimit("nextup_alter");
            analyticsLogger.analytics.logEvent("nextup_alter", cid, eid);
        }
        // Resetting to -1 lets onItemDragMoving record a fresh start position on the next drag.
        this.activity.selectedIndex = -1;
        this.activity.previousIndex = -1;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder2, int i2) {
        // Keep the position where the drag started
        if (this.activity.selectedIndex == -1) {
            this.activity.selectedIndex = i;
        }
        this.activity.previousIndex = i2;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

    }
}
