/*
 * Dispatches every click on the episode detail screen to one of twelve behaviours selected by
 * actionType, reading the current episode from the EpisodeDetailActivity held in target. The cases
 * that act on the episode do nothing when the activity has none loaded. Work reaches the rest of
 * the app through the activity's stores for favourites, playlists and downloads, through
 * RouteLauncher for navigation, and through the activity's analyticsLogger for events. Several
 * cases hand the click back to static helpers on the activity.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.snackbar.Snackbar;

import app.ui.play.listeners.EpisodeMenuListener;
import app.ui.play.listeners.PlaylistSnackbarListener;
import app.deeplink.RouteLauncher;
import app.toast.ToastUtils;
import app.live.room.setup.broadcaster.CollectionUtils;
import kotlin.text.StringsKt;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.play.EpisodeDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.views.ExpandableTextView;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class EpisodeDetailClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick; values outside 0 to 11 throw NullPointerException.
     */
    public final int actionType;
    public final Object target;

    public EpisodeDetailClickListener(int actionType, Object target) {
        super();
        this.actionType = actionType;
        this.target = target;
    }

    // Each actionType is one click handler of the episode detail screen.
    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                EpisodeDetailActivity activity = (EpisodeDetailActivity) target;
                Episode episode = activity.episode;
                if (episode != null) {
                    // Passes request code 100 with the episode; the analytics event is logged only
                    // when an episode exists.
                    RouteLauncher.openEpisodeCommentForResult(episode, activity, 100);
                    activity.analyticsLogger.analytics.logEvent("user_action", "comment_click", "episode");
                }
                return;
            }
            case 1: {
                EpisodeDetailActivity activity = (EpisodeDetailActivity) target;
                Episode episode = activity.episode;
                if (episode != null) {
                    // An episode counts as favourited when its eid is among the ids returned by
                    // getFids(1). That decides which toast is shown, while toggleEpisode is called
                    // in both branches.
                    if (!activity.getMRootStore().getFavoritedRecords().getFids(1).contains(episode.getEid())) {
                        // In this branch the toast comes before the id checks, so it appears even
                        // when a blank eid or cid stops the toggle. In the else branch the toast
                        // follows the checks.
                        ToastUtils.show(R.string.aw);
                        String eid = episode.getEid();
                        if (eid != null && !StringsKt.isBlank(eid)) {
                            String cid = episode.getCid();
                            if (cid != null && !StringsKt.isBlank(cid)) {
                                activity.storeHelper.getFavoriteStore().toggleEpisode(episode);
                            }
                        }
                    } else {
                        String eid = episode.getEid();
                        if (eid != null && !StringsKt.isBlank(eid)) {
                            String cid = episode.getCid();
                            if (cid != null && !StringsKt.isBlank(cid)) {
                                ToastUtils.show(R.string.a9u);
                                activity.storeHelper.getFavoriteStore().toggleEpisode(episode);
                            }
                        }
                    }
                    // Analytics are recorded for every click that has an episode, whether or not
                    // the toggle ran.
                    String eid = episode.getEid();
                    activity.analyticsLogger.recordEvent("favorite");
                    activity.analyticsLogger.analytics.logEvent("favorite", "play", eid);
                }
                return;
            }
            case 2: {
                EpisodeDetailActivity activity = (EpisodeDetailActivity) target;
                EpisodeDetailActivity.handleActionClick(activity, view);
                return;
            }
            case 3:
                // Cases 3, 4 and 5 lead to the same handler with no further checks.
                EpisodeDetailActivity.handleChannelClick((EpisodeDetailActivity) target);
                return;
            case 4:
                EpisodeDetailActivity.handleChannelClick((EpisodeDetailActivity) target);
                return;
            case 5:
                EpisodeDetailActivity.handleChannelClick((EpisodeDetailActivity) target);
                return;
            case 6:
                ((ExpandableTextView) ((EpisodeDetailActivity) target).findCachedViewById(R$id.expandableContainer)).onClick(view);
                return;
            case 7:
                ((ExpandableTextView) ((EpisodeDetailActivity) target).findCachedViewById(R$id.expandableContainer)).onClick(view);
                return;
            case 8: {
                Episode episode = ((EpisodeDetailActivity) target).episode;
                String cid;
                if (episode != null) {
                    cid = episode.getCid();
                } else {
                    cid = null;
                }
                // A channel is opened directly only when the episode has a non-blank cid, and
                // empty strings fill the other openChannel arguments. For example, cid "c1" opens
                // Channel("c1"). A null episode or a blank cid skips straight to
                // handleChannelClick, which runs in both paths.
                if (cid != null && !StringsKt.isBlank(cid)) {
                    // The field is read again here, and NullPointerException is thrown if it is
                    // now null.
                    Episode current = ((EpisodeDetailActivity) target).episode;
                    if (current == null) {
                        throw new NullPointerException();
                    }
                    RouteLauncher.openChannel(new Channel(current.getCid()), "", "", "");
                }
                EpisodeDetailActivity.handleChannelClick((EpisodeDetailActivity) target);
                return;
            }
            case 9: {
                EpisodeDetailActivity activity = (EpisodeDetailActivity) target;
                Episode episode = activity.episode;
                // setPendingPlay must return true before any download work happens; with a null
                // episode or a false result the click does nothing.
                if (episode != null && activity.setPendingPlay(episode, "play")) {
                    DownloadEpisodes downloadEpisodes = activity.getMRootStore().getDownloadEpisodes();
                    activity.episodeManager.toggleEpisodeDownload(downloadEpisodes, episode, view, "play");
                    String eid = episode.getEid();
                    // isDownloaded is checked after the toggle call, and an episode without a
                    // channel is skipped.
                    if (!downloadEpisodes.isDownloaded(eid) && episode.getChannel() != null) {
                        Channel channel = episode.getChannel();
                        String bigCoverUrl = channel.getBigCoverUrl();
                        // A null or blank big cover URL is reported as channel_cover_empty,
                        // together with the channel's cid.
                        if (bigCoverUrl == null || StringsKt.isBlank(bigCoverUrl)) {
                            Channel episodeChannel = episode.getChannel();
                            String cid = episodeChannel.getCid();
                            activity.analyticsLogger.recordEvent("channel_cover_empty");
                            activity.analyticsLogger.analytics.logEvent("channel_cover_empty", "", cid);
                        }
                    }
                }
                return;
            }
            case 10: {
                EpisodeDetailActivity activity = (EpisodeDetailActivity) target;
                Episode episode = activity.episode;
                if (episode != null) {
                    // An episode whose eid is already among getAllEids goes to
                    // handleEpisodesInPlaylist as a one-element list instead of being added again.
                    if (activity.getMRootStore().getPlaylist().getAllEids().contains(episode.getEid())) {
                        activity.handleEpisodesInPlaylist(CollectionUtils.listOf(new Episode[] {episode}));
                    } else {
                        String pname = activity.getMPreferencesHelper().getLastPlaylistName();
                        StoreHelper helper = activity.storeHelper;
                        // Falls back to the _default playlist when the remembered name isn't
                        // found. For example, if the last name "Morning" is absent, the episode is
                        // stored under "_default" and the snackbar shows the R.string.ib text in
                        // place of the raw key.
                        if (!helper.containsPlaylist(pname)) {
                            pname = "_default";
                        }
                        activity.storeHelper.getPlaylistStore().addEpisodes(pname, CollectionUtils.listOf(new Episode[] {episode}));
                        if ("_default".equals(pname)) {
                            pname = activity.getString(R.string.ib);
                        }
                        // Duration 0 is Snackbar.LENGTH_LONG. The action button gets a
                        // PlaylistSnackbarListener bound to this activity and episode.
                        Snackbar.make(view, activity.getString(R.string.aa6, new Object[] {pname}), 0).setAction(R.string.eb, new PlaylistSnackbarListener(activity, episode)).show();
                        activity.analyticsLogger.analytics.logEvent("user_action", "playlist_add", "play");
                    }
                }
                return;
            }
            case 11: {
                EpisodeDetailActivity activity = (EpisodeDetailActivity) target;
                Episode episode = activity.episode;
                if (episode != null) {
                    // Anchors a popup menu on the clicked view; its item clicks go to an
                    // EpisodeMenuListener holding this episode.
                    PopupMenu menu = new PopupMenu(activity, view);
                    menu.inflate(R.menu.af);
                    menu.setOnMenuItemClickListener(new EpisodeMenuListener(activity, episode));
                    menu.show();
                }
                return;
            }
            default:
                throw null;
        }
    }
}
