/*
 * Drag listener for reordering playlist rows: it records where a drag began and where it last
 * moved, and when the drag ends it saves the move in the playlist store and, if the player is
 * playing the custom playlist, hands the reordered rows to the player. The two position fields are
 * shared across the three callbacks and only carry meaning during a drag.
 */
package app.playlist.consumer;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistAdapter;

import java.util.ArrayList;
import java.util.List;

import app.playback.player.Episode2;
import app.playlist.restore.PlaylistReducer.PlaylistStore;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistDragListener implements OnItemDragListener {
    public final PlaylistActivity activity;
    
    /**
     * Adapter position where the current drag began, or -1 when no drag is underway; only the
     * first move of a drag sets it.
     */
    public int dragFromPosition;
    
    /**
     * Latest target position seen while moving; it is not reset at drag end, but a stale value is
     * harmless because dragFromPosition of -1 blocks the end logic.
     */
    public int dragToPosition;
    
    public PlaylistDragListener(PlaylistActivity activity) {
        this.activity = activity;
        this.dragFromPosition = -1;
        this.dragToPosition = -1;
    }
    
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    }
    
    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(target, "target");
        // Only the first move records the start, so later moves in the same drag cannot overwrite
        // it with an intermediate position.
        if (this.dragFromPosition == -1) {
            this.dragFromPosition = from;
        }
        this.dragToPosition = to;
    }
    
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Skips drags that ended where they began or never moved, e.g. from 2 to 2, or a start
        // still at -1.
        if (this.dragFromPosition != dragToPosition && this.dragFromPosition >= 0) {
            BaseQuickAdapter mEpisodeAdapter = PlaylistActivity.getAdapter(this.activity);
            Intrinsics.checkExpressionValueIsNotNull(mEpisodeAdapter, "mEpisodeAdapter");
            // Guards against a start position past the adapter's current row count.
            if (this.dragFromPosition < mEpisodeAdapter.getItemCount()) {
                PlaylistActivity playlistActivity2 = this.activity;
                // The store is updated only with filter 0, when the rows are the whole playlist; a
                // filtered list is a subset, so its positions would not match stored positions.
                if (playlistActivity2.filter == 0) {
                    PlaylistStore playlistStore = playlistActivity2.storeHelper.getPlaylistStore();
                    // Uses the end position given to this callback, not dragToPosition, and passes
                    // the activity's current order along.
                    playlistStore.moveEpisodePosition(this.activity.playlistName, this.dragFromPosition, position, this.activity.order);
                }
                Episode2 playingEpisode = this.activity.player.getCurrentEpisode();
                String eid = null;
                if (playingEpisode != null) {
                    eid = playingEpisode.getEid();
                }
                // The queue is replaced only when the player plays the custom playlist and the playing
                // eid is found among the adapter's rows.
                if (this.activity.player.isCustomPlaylistPlaying()) {
                    // A null or blank playing eid leaves nothing to match, so the player's queue
                    // is left as is.
                    boolean finished = eid == null || kotlin.text.StringsKt.isBlank((CharSequence) eid);
                    if (!finished) {
                        PlaylistAdapter mEpisodeAdapter2 = (PlaylistAdapter) this.activity.adapter;
                        Intrinsics.checkExpressionValueIsNotNull(mEpisodeAdapter2, "mEpisodeAdapter");
                        List data = mEpisodeAdapter2.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data, "mEpisodeAdapter.data");
                        boolean matched = false;
                        // Linear scan of the rows for the playing eid, stopping at the first
                        // match.
                        for (Object data2 : data) {
                            Episode it = (Episode) data2;
                            Intrinsics.checkExpressionValueIsNotNull(it, "it");
                            String eid2 = it.getEid();
                            if (Intrinsics.areEqual((Object) eid, (Object) eid2)) {
                                matched = true;
                                break;
                            }
                        }
                        if (matched) {
                            // The rows are copied into a new list, so the player gets its own list
                            // rather than the adapter's backing data.
                            ArrayList episodes = new ArrayList();
                            PlaylistAdapter mEpisodeAdapter3 = (PlaylistAdapter) this.activity.adapter;
                            Intrinsics.checkExpressionValueIsNotNull(mEpisodeAdapter3, "mEpisodeAdapter");
                            episodes.addAll(mEpisodeAdapter3.getData());
                            this.activity.player.refreshPlaylist(episodes);
                        }
                    }
                }
            }
        }
        // Reset after every drag end, skipped or not, so the next drag's first move records a new
        // start.
        this.dragFromPosition = -1;
    }
}
