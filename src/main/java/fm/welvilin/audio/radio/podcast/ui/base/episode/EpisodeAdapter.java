/*
 * Binds a list of episodes to rows of R.layout.item_episode and routes taps back to the screen
 * through public listener fields. Three pieces of shared state drive each bind: selectedEpisodes
 * for action-mode picks, currentPlayingEpisode with isPlaying for the title highlight, and
 * downloadEpisodes with downloadProgress for the download button. Setters change that state and
 * then redraw either only the affected rows or the whole list. Every tap handler checks actionMode
 * first: while it is set, a tap toggles a pick instead of reaching a listener, and the mode's menu
 * actions hand a copy of the picks to actionModeHandler.
 */
package fm.welvilin.audio.radio.podcast.ui.base.episode;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;

import fm.welvilin.audiobook.radio.podcastz.R.id;
import app.core.ui.AppPreferences;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import app.image.glide.ImageLoader;
import app.util2.DateTimeUtils;
import app.util2.TimeFormatter;
import app.tracking.EpisodeCallback;
import app.tracking.EpisodeListListener;
import app.tracking.EpisodePositionListener;
import purchase.PurchaseListState;

/**
 * The episode list that screens share: one row an episode (cover, title, channel, date, duration, download
 * button), the playing episode marked, rows picked in an action mode for batch actions, and each shown episode
 * reported once to episodeImpListener.
 */
public class EpisodeAdapter extends BaseItemDraggableAdapter<Episode, BaseViewHolder> {

    /** A tap on an episode's title. */
    public interface OnEpisodeTitleClickListener {
        void onEpisodeTitleClick(View view, List<Episode> episodes, int position);
    }

    /**
     * The batch actions of the action mode, with the picked episodes. Screens write them under either name;
     * the adapter calls the handle* form.
     */
    public interface ActionModeHandler {
        /**
         * Each handle* default forwards to the matching on*Click, so a screen that overrides only
         * the on* form is still reached; a screen that overrides handle* replaces the forward.
         */
        default void handleAddToPlaylistAction(List<Episode> episodes, boolean addToPlaylist) {
            onAddToPlaylistClick(episodes, addToPlaylist);
        }

        default void handleMarkAsPlayedAction(List<Episode> episodes, boolean markAsPlayed) {
            onMarkAsPlayedClick(episodes, markAsPlayed);
        }

        default void handleDownloadAction(List<Episode> episodes, boolean downloadFile) {
            onDownloadClick(episodes, downloadFile);
        }

        /**
         * The empty defaults let a screen implement only the actions it shows.
         */
        default void onAddToPlaylistClick(List<Episode> episodes, boolean addToPlaylist) {
        }

        default void onMarkAsPlayedClick(List<Episode> episodes, boolean markAsPlayed) {
        }

        default void onDownloadClick(List<Episode> episodes, boolean downloadFile) {
        }
    }

    @Inject
    public AppPreferences dataManager;

    public SingleClickUtil singleClickUtil = new SingleClickUtil();

    /** A tap on a row's cover; screens set it under either name. */
    public EpisodeListListener itemClickListener;
    public EpisodeListListener itemListener;
    public OnEpisodeTitleClickListener episodeTitleClickListener;
    /** A tap on a row outside the action mode. */
    public EpisodePositionListener onClickEpisodeListener;
    /** A long press on a row: the screen starts the action mode with actionModeCallback. */
    public View.OnLongClickListener onLongClickListener;
    /** Told once of each episode shown. */
    public EpisodeCallback episodeImpListener;
    public ActionModeHandler actionModeHandler;
    /**
     * Set by onCreateActionMode and cleared by onDestroyActionMode; while it is non-null, rows are
     * in pick mode.
     */
    public ActionMode actionMode;
    /**
     * Compared by eid, not by identity, so a fresh copy of the same episode still matches.
     */
    public Episode currentPlayingEpisode;

    public boolean isPlaying;
    public DownloadEpisodes downloadEpisodes;
    public PurchaseListState purchasesListState;
    public Map<String, Channel> channelMap = new HashMap<>();
    /**
     * Holds the last percent reported for each eid. Entries are kept after a download ends, but
     * bindDownloadState reads them only while that eid is downloading or pending.
     */
    public final Map<String, Integer> downloadProgress = new HashMap<>();
    /** The picked episodes by eid, in the order they were picked. */
    public final LinkedHashMap<String, Episode> selectedEpisodes = new LinkedHashMap<>();
    /**
     * Eids already sent to episodeImpListener. Together with the episode's own reported flag, this
     * keeps a rebound or refetched row from being reported twice.
     */
    private final Set<String> reportedEids = new HashSet<>();

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.episode_action_mode, menu);
            // Kept so that taps, toggleSelection and clearSelection know pick mode is on and can
            // end it.
            actionMode = mode;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Resets the playlist item's title each time the menu is prepared, so
            // onActionItemClicked reads the add title unless a screen retitles the item
            // afterwards.
            updateActionModePlaylistState();
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // A copy, so the list handed to the handler survives onDestroyActionMode clearing
            // selectedEpisodes after mode.finish.
            List<Episode> episodes = new ArrayList<>(selectedEpisodes.values());
            if (actionModeHandler != null && !episodes.isEmpty()) {
                int id = item.getItemId();
                if (id == R.id.da) {
                    // a screen that retitles this item (the playlist's remove action) asks for the other way
                    CharSequence title = item.getTitle();
                    // Any title other than the add string gives false, so the handler is asked for
                    // the opposite, removing action.
                    boolean add = mContext == null || title == null || title.toString().equals(mContext.getString(R.string.episode_action_add_to_playlist));
                    actionModeHandler.handleAddToPlaylistAction(episodes, add);
                } else if (id == R.id.episode_action_mark_played) {
                    // Marks the picks as played when any of them has a status other than 3; when
                    // all are 3, the same item unmarks them. For example, statuses [3, 1] give
                    // true.
                    actionModeHandler.handleMarkAsPlayedAction(episodes, hasUnplayed(episodes));
                } else if (id == R.id.episode_action_download) {
                    // Downloads when any pick is not yet downloaded, or when nothing is known of
                    // downloads. It passes false only when every pick is downloaded.
                    actionModeHandler.handleDownloadAction(episodes, hasUndownloaded(episodes));
                }
            }
            // Pick mode ends after every click, whether or not the click was handled, and even
            // with no handler or no picks.
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing here means every way out of the action mode, the back key included, drops
            // the picks and redraws the rows without the activated look.
            actionMode = null;
            selectedEpisodes.clear();
            notifyDataSetChanged();
        }
    };

    @Inject
    public EpisodeAdapter() {
        // No data is passed at construction; rows come later from setEpisodes or setNewDiffData.
        super(R.layout.item_episode, null);
    }

    public AppPreferences getPreferencesHelper() {
        return dataManager;
    }

    /** Whether a row names its episode's channel. */
    public boolean showChannelTitle() {
        return true;
    }

    /** Whether a row without a cover keeps the cover's place. */
    public boolean usePlaceHolder() {
        return false;
    }

    public void setEpisodes(List<Episode> episodes) {
        // Copies the list, so later changes to the caller's list do not touch the adapter's rows;
        // null gives an empty list.
        setNewData(episodes == null ? new ArrayList<Episode>() : new ArrayList<>(episodes));
    }

    /** Shows the list, rebinding only the rows whose episode changed (rows are matched by eid). */
    public void setNewDiffData(List<Episode> episodes) {
        setNewDiffData(new BaseQuickDiffCallback<Episode>(episodes == null ? new ArrayList<Episode>() : new ArrayList<>(episodes)) {
            @Override
            protected boolean areItemsTheSame(Episode oldItem, Episode newItem) {
                return TextUtils.equals(oldItem.getEid(), newItem.getEid());
            }

            @Override
            protected boolean areContentsTheSame(Episode oldItem, Episode newItem) {
                // Status is compared apart from equals, so a row whose played state changed is
                // rebound even if equals ignores the status.
                return oldItem.equals(newItem) && oldItem.getEpisodeStatus() == newItem.getEpisodeStatus();
            }
        });
    }

    public void setPlayState(boolean playing) {
        // Only an actual change causes a redraw, and only the playing episode's row is redrawn.
        if (isPlaying != playing) {
            isPlaying = playing;
            // A null or absent playing episode gives index -1 in notifyRowOf, so nothing is
            // redrawn.
            notifyRowOf(currentPlayingEpisode);
        }
    }

    public void setPlaying(boolean playing) {
        setPlayState(playing);
    }

    public void setCurrentPlayingEpisode(Episode episode) {
        Episode last = currentPlayingEpisode;
        currentPlayingEpisode = episode;
        // Both the old row, to clear its highlight, and the new row are redrawn.
        notifyRowOf(last);
        notifyRowOf(episode);
    }

    /** Puts the given copy of an episode in place of the row with its eid. */
    public void updateEpisode(Episode episode) {
        int index = indexOf(episode);
        if (index >= 0) {
            // Only the first row with that eid is replaced.
            mData.set(index, episode);
            // Data indexes are shifted by the header count to get adapter positions; for example,
            // with one header, data index 2 is adapter row 3.
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    public void setChannelMap(Map<String, Channel> channels) {
        // The map is kept without copying; null becomes an empty map, so convert can look up
        // channels without a null check.
        channelMap = channels == null ? new HashMap<String, Channel>() : channels;
        notifyDataSetChanged();
    }

    public void setDownloadEpisodes(DownloadEpisodes episodes) {
        downloadEpisodes = episodes;
        notifyDataSetChanged();
    }

    public void updateDownloadEpisodesChanged(DownloadEpisodes episodes) {
        setDownloadEpisodes(episodes);
    }

    /** The download of eid has come to progress percent. */
    public void updateDownloadProgress(String eid, int progress) {
        // The value is stored before the redraw so convert reads it. Every row with that eid is
        // redrawn, not only the first.
        downloadProgress.put(eid, progress);
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getEid(), eid)) {
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }

    public void setPurchasesListState(PurchaseListState state) {
        purchasesListState = state;
        notifyDataSetChanged();
    }

    public int getSelectedEpisodeSize() {
        return selectedEpisodes.size();
    }

    /** Drops every picked episode; a running action mode ends (its onDestroyActionMode clears them). */
    public void clearSelection() {
        if (actionMode != null) {
            actionMode.finish();
        } else {
            selectedEpisodes.clear();
            notifyDataSetChanged();
        }
    }

    /** Picks or drops the episode at data position pos; the action mode ends with the last one dropped. */
    public void toggleSelection(View contentView, int pos, Episode episode) {
        if (episode == null) {
            return;
        }
        boolean selected;
        // A non-null result from remove means the eid was already picked, so this call drops it.
        // Because picks are keyed by eid, two copies of one episode count as a single pick.
        if (selectedEpisodes.remove(episode.getEid()) != null) {
            selected = false;
        } else {
            selectedEpisodes.put(episode.getEid(), episode);
            selected = true;
        }
        // Only the given view changes its look; no row is rebound here.
        if (contentView != null) {
            contentView.setActivated(selected);
        }
        if (actionMode != null) {
            // Dropping the last pick ends pick mode, and onDestroyActionMode then clears the map
            // and redraws every row.
            if (selectedEpisodes.isEmpty()) {
                actionMode.finish();
            } else {
                // The title shows the pick count, for example "3" after three picks.
                actionMode.setTitle(String.valueOf(selectedEpisodes.size()));
                updateActionModePlaylistState();
            }
        }
    }

    /** Shows the action mode's playlist item as adding to a playlist; the playlist screen shows it as removing. */
    public void updateActionModePlaylistState() {
        // Does nothing outside pick mode, or before the mode's menu exists.
        if (actionMode != null && actionMode.getMenu() != null) {
            MenuItem menuItem = actionMode.getMenu().findItem(R.id.da);
            if (menuItem != null) {
                menuItem.setTitle(R.string.episode_action_add_to_playlist);
            }
        }
    }

    /** Tells episodeImpListener of each episode now on screen that it was not told of before. */
    public void reportImpression() {
        RecyclerView recyclerView = getRecyclerView();
        // Reporting needs a listener, an attached RecyclerView and a LinearLayoutManager, which
        // GridLayoutManager extends, to find the visible range.
        if (episodeImpListener == null || recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // NO_POSITION means nothing is laid out yet, for example when the list is empty.
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        for (int position = first; position <= last; position++) {
            // Visible positions include headers, so subtracting the header count gives data
            // indexes; a null item is skipped.
            Episode episode = getItem(position - getHeaderLayoutCount());
            // Both checks have to pass. The episode's flag covers copies already reported
            // elsewhere, and reportedEids covers new copies of an episode this adapter has
            // reported; add also records the eid.
            if (episode != null && !episode.isHasReportedImp() && reportedEids.add(episode.getEid())) {
                episode.setHasReportedImp(true);
                episodeImpListener.onEpisodeSelected(episode);
            }
        }
    }

    /**
     * Set when the adapter is attached; reportImpression does nothing before then.
     */
    private RecyclerView attachedRecyclerView;

    private RecyclerView getRecyclerView() {
        return attachedRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerView = recyclerView;
    }

    private int indexOf(Episode episode) {
        if (episode == null) {
            return -1;
        }
        // A linear scan by eid: the first match wins, and the result is -1 when the episode is
        // absent or null.
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getEid(), episode.getEid())) {
                return i;
            }
        }
        return -1;
    }

    private void notifyRowOf(Episode episode) {
        int index = indexOf(episode);
        if (index >= 0) {
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    private static boolean hasUnplayed(List<Episode> episodes) {
        for (Episode episode : episodes) {
            // A status other than 3 counts as unplayed for the mark-as-played action.
            if (episode.getEpisodeStatus() != 3) {
                return true;
            }
        }
        return false;
    }

    private boolean hasUndownloaded(List<Episode> episodes) {
        for (Episode episode : episodes) {
            // When no download state is known, every episode counts as not downloaded.
            if (downloadEpisodes == null || !downloadEpisodes.isDownloaded(episode.getEid())) {
                return true;
            }
        }
        return false;
    }

    public boolean isPlayingEpisode(Episode episode) {
        return currentPlayingEpisode != null && episode != null && TextUtils.equals(currentPlayingEpisode.getEid(), episode.getEid());
    }

    @Override
    public void convert(final BaseViewHolder helper, final Episode item) {
        if (item == null) {
            return;
        }
        View row = helper.itemView;
        View content = row.findViewById(id.item_view_content_layout);
        // The activated look is rebuilt from selectedEpisodes on each bind, because recycled views
        // keep the previous row's state.
        content.setActivated(selectedEpisodes.containsKey(item.getEid()));

        TextView title = row.findViewById(id.text_view_title);
        title.setText(item.getTitle());
        // The title is marked selected only while this episode is the current one and playback is
        // on.
        title.setSelected(isPlayingEpisode(item) && isPlaying);

        TextView channelTitle = row.findViewById(id.text_view_channel_title);
        Channel channel = channelMap.get(item.getCid());
        // The channel map wins over the episode's own channel title; with neither, the label is
        // hidden.
        String channelName = channel != null ? channel.getTitle() : item.getChannelTitle();
        channelTitle.setText(channelName);
        channelTitle.setVisibility(showChannelTitle() && !TextUtils.isEmpty(channelName) ? View.VISIBLE : View.GONE);

        ((TextView) row.findViewById(id.text_view_release_data)).setText(DateTimeUtils.formatShortDate(item.getReleaseDate()));
        ((TextView) row.findViewById(id.text_view_duration)).setText(TimeFormatter.formatDuration(item.getDuration(), true));
        // These views belong to the shared layout, but every row bound here hides them.
        row.findViewById(id.text_view_size_layout).setVisibility(View.GONE);
        row.findViewById(id.downloadSource).setVisibility(View.GONE);
        row.findViewById(id.drag_handle).setVisibility(View.GONE);
        row.findViewById(id.image_view_new).setVisibility(View.GONE);
        row.findViewById(id.explicitView).setVisibility(item.isExplicit() ? View.VISIBLE : View.GONE);
        // The lock check gets the looked-up channel, which may be null, and the current purchase
        // state.
        row.findViewById(id.image_view_locker).setVisibility(item.isEpisodeLock(channel, purchasesListState) ? View.VISIBLE : View.GONE);
        row.findViewById(id.audio_hits_container).setVisibility(View.GONE);

        // Covers show when the preference says so, or when no preferences were injected.
        boolean showCover = dataManager == null || dataManager.isShowEpisodesCover();
        ImageView cover = row.findViewById(id.image_view_cover);
        // A hidden cover is INVISIBLE, keeping its space, when usePlaceHolder is true, and GONE
        // otherwise.
        cover.setVisibility(showCover ? View.VISIBLE : usePlaceHolder() ? View.INVISIBLE : View.GONE);
        if (showCover) {
            ImageLoader.INSTANCE.loadEpisodeCover(row.getContext(), item, cover);
        }
        row.findViewById(id.episode_index).setVisibility(View.GONE);
        row.findViewById(id.episode_index2).setVisibility(View.GONE);

        ProgressImageButton download = row.findViewById(id.image_view_download);
        bindDownloadState(download, item);
        // Listeners are set on each bind and capture this row's item and holder. Positions are
        // read at tap time, so rows inserted above do not leave them stale.
        download.setOnClickListener(v -> {
            if (actionMode != null) {
                // In pick mode, the download button toggles a pick like the rest of the row.
                toggleSelection(content, helper.getAdapterPosition() - getHeaderLayoutCount(), item);
            } else if (actionModeHandler != null) {
                List<Episode> episodes = new ArrayList<>();
                episodes.add(item);
                // A tap downloads the episode; a downloaded one stays (deleting is the batch action's).
                if (hasUndownloaded(episodes)) {
                    actionModeHandler.handleDownloadAction(episodes, true);
                }
            }
        });

        cover.setOnClickListener(v -> {
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            if (actionMode != null) {
                toggleSelection(content, position, item);
                return;
            }
            if (itemClickListener != null) {
                // Listeners get the live data list, not a copy, together with the data index.
                itemClickListener.onCoverClicked(v, mData, position);
            }
            if (itemListener != null) {
                itemListener.onCoverClicked(v, mData, position);
            }
        });
        // Outside pick mode, the title prefers the title listener and falls back to the position
        // listener; the whole row prefers them the other way round.
        title.setOnClickListener(v -> {
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            if (actionMode != null) {
                toggleSelection(content, position, item);
            } else if (episodeTitleClickListener != null) {
                episodeTitleClickListener.onEpisodeTitleClick(v, mData, position);
            } else if (onClickEpisodeListener != null) {
                onClickEpisodeListener.onEpisodePositionClick(v, item, position);
            }
        });
        row.setOnClickListener(v -> {
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            if (actionMode != null) {
                toggleSelection(content, position, item);
            } else if (onClickEpisodeListener != null) {
                onClickEpisodeListener.onEpisodePositionClick(v, item, position);
            } else if (episodeTitleClickListener != null) {
                episodeTitleClickListener.onEpisodeTitleClick(v, mData, position);
            }
        });
        row.setOnLongClickListener(v -> {
            if (onLongClickListener == null) {
                return false;
            }
            // The screen's handler runs first so it can start the action mode. The pressed row is
            // then picked if pick mode is on and the row was not already picked.
            boolean handled = onLongClickListener.onLongClick(v);
            if (actionMode != null && !selectedEpisodes.containsKey(item.getEid())) {
                toggleSelection(content, helper.getAdapterPosition() - getHeaderLayoutCount(), item);
            }
            return handled;
        });
    }

    /** The download button's look: downloaded, downloading with its progress, or not downloaded. */
    private void bindDownloadState(ProgressImageButton button, Episode item) {
        String eid = item.getEid();
        // Downloaded wins over downloading. Progress is shown only while the episode is
        // downloading or pending; otherwise it is reset to 0, so a recycled button shows no stale
        // progress.
        if (downloadEpisodes != null && downloadEpisodes.isDownloaded(eid)) {
            button.setImageResource(R.drawable.episode_downloaded);
            button.setProgress(0);
        } else if (downloadEpisodes != null && (downloadEpisodes.isDownloading(eid) || downloadEpisodes.isDownloadPending(eid))) {
            button.setImageResource(R.drawable.episode_downloading);
            Integer progress = downloadProgress.get(eid);
            button.setProgress(progress != null ? progress : 0);
        } else {
            button.setImageResource(R.drawable.episode_download);
            button.setProgress(0);
        }
    }
}
