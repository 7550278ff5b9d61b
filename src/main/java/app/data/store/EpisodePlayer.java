package app.data.store;

import app.prefs.AppPrefs;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.helpers.EpisodeUtils;
import app.player.journal.PlaybackJournal;
import app.playback.player.Episode2;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.player.PlayerConfig;
import fm.welvilin.player.WelviLinPlayer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Plays episodes for the screens: it loads what a request names, gives downloaded episodes their
 * local files, asks before streaming over mobile data, and hands the list to the player.
 */
@Singleton
public class EpisodePlayer {

    /** Picks the episodes a request keeps. */
    public interface EpisodeFilter {
        boolean matches(Episode episode);
    }

    public final Context context;
    public final RootStore store;
    public final WelviLinPlayer player;
    public final AppPreferences preferences;
    public final EpisodeDownloadController downloadController;
    public final EpisodeHelper episodeHelper;
    public final PlaybackJournal logger;
    public final AnalyticsLogger analytics;

    @Inject
    public EpisodePlayer(Context context, RootStore store, WelviLinPlayer player, AppPreferences preferences,
                         EpisodeDownloadController downloadController, EpisodeHelper episodeHelper,
                         PlaybackJournal logger, AnalyticsLogger analytics) {
        this.context = context;
        this.store = store;
        this.player = player;
        this.preferences = preferences;
        this.downloadController = downloadController;
        this.episodeHelper = episodeHelper;
        this.logger = logger;
        this.analytics = analytics;
    }

    // ---- requests built by the screens

    /** Prepares the queue; the player screen opens when the queue is confirmed. */
    public void preparePlayer(Context context, EpisodeQueue queue, String source, String caller) {
        new DefaultEpisodeQueueListener(this).onPlay(queue, source, caller);
    }

    /** As preparePlayer, starting playback. */
    public void play(Context context, EpisodeQueue queue, String source, String caller) {
        queue.state.autoPlay = true;
        preparePlayer(context, queue, source, caller);
    }

    public void playEpisodes(Context context, EpisodeQueue queue, String source, String caller) {
        play(context, queue, source, caller);
    }

    /** As play; a video episode also opens the player screen, where it shows. */
    public void playVideoAware(Context context, EpisodeQueue queue, String source, String caller) {
        Episode episode = selected(queue);
        if (episode != null && episode.isVideo()) {
            queue.state.confirmed = true;
        }
        play(context, queue, source, caller);
    }

    /** Toggles playback when the queue's episode is the one playing; plays the queue otherwise. */
    public void playIfSame(Context context, EpisodeQueue queue, String source, String caller) {
        Episode episode = selected(queue);
        Episode2 current = player.getCurrentEpisode();
        if (episode != null && current != null && TextUtils.equals(episode.getEid(), current.getEid())) {
            if (player.isPlaying()) {
                player.clickPause(caller);
            } else {
                player.clickPlay(caller);
            }
            return;
        }
        play(context, queue, source, caller);
    }

    /** Puts the queue in the player without starting it. */
    public void addToPlayList(Context context, EpisodeQueue queue, String source, String caller) {
        queue.state.autoPlay = false;
        preparePlayer(context, queue, source, caller);
    }

    /** Plays the episodes at index from position (-1 resumes where each left off). */
    public void play(List<Episode> episodes, int index, long position, boolean autoPlay, String source, String caller, int playType) {
        EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(episodes, index);
        builder.timestamp = position;
        builder.autoPlay = autoPlay;
        builder.playType = playType;
        builder.source = source;
        preparePlayer(context, builder.build(), source, caller);
    }

    /** Hands reloaded episodes to the listener in a queue, or tells it that there are none. */
    public void playEpisodes(ReloadEpisodes reload, EpisodeQueue queue, String source, String caller, EpisodeQueueListener listener) {
        if (reload.episodes.isEmpty()) {
            listener.onEmpty();
            return;
        }
        EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(queue);
        builder.episodes.clear();
        builder.episodes.addAll(reload.episodes);
        listener.onPlay(builder.build(), source, caller);
    }

    /** Loads the episodes of the eids, then plays them from index. */
    public void playStringList(Context context, List<String> eids, int index, String source, String caller) {
        playEpisodesAt(eids, index, -1L, true, source, caller);
    }

    /** Loads the episodes of the eids, then plays them from index at position. */
    public void playEpisodesAt(List<String> eids, int index, long position, boolean autoPlay, String source, String caller) {
        episodeHelper.loadEpisodesOrError(eids)
                .map(new LoadedEpisodesSelector(eids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(episodes -> play((List<Episode>) episodes, index, position, autoPlay, source, caller, 0),
                        LoadErrorConsumer.INSTANCE);
    }

    public void downloadEpisodeOnNetwork(Context context, Episode episode, String source) {
        downloadController.downloadEpisodeOnNetwork(context, episode, source);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** True while nothing is loaded in the player. */
    public boolean isPlayerIdle() {
        return player.getEpisodeList().isEmpty();
    }

    // ---- radio

    public void playRadioEpisode(Context context, RadioEpisode episode, String source) {
        confirmPlayback(context, source, () -> playRadio(episode, source), null);
    }

    /** Plays the radio episode now playing again, as a new stream. */
    public void playRadioEpisodeById(String source) {
        Episode2 current = player.getCurrentEpisode();
        if (current instanceof RadioEpisode) {
            playRadio((RadioEpisode) current, source);
        }
    }

    private void playRadio(RadioEpisode episode, String source) {
        // The radio player screen shows the station the store's track list holds.
        store.transform(new k.a.a.a.a.b.a.player.TrackListReducer.RadioTrackAction(episode)).subscribe();
        List<Episode2> list = new ArrayList<>();
        list.add(episode);
        player.prepare(list, true, 0, -1L, source);
    }

    // ---- streaming over mobile data

    /** Runs confirm at once, or after the user agrees to stream over mobile data. */
    public void confirmPlayback(Context context, String source, Runnable confirm, @Nullable Runnable decline) {
        if (PlayerConfig.INSTANCE.isNeedStreamTips(context)) {
            showStreamDialog(context, source, confirm, decline);
        } else {
            confirm.run();
        }
    }

    public void showStreamDialog(Context context, String source, Runnable confirm, @Nullable Runnable decline) {
        WelvilinMaterialDialog dialog = new WelvilinMaterialDialog(context);
        dialog.title(fm.welvilin.audiobook.radio.podcastz.R.string.stream_mobile_data_title);
        dialog.message(fm.welvilin.audiobook.radio.podcastz.R.string.stream_mobile_data_message);
        dialog.positiveButton(fm.welvilin.audiobook.radio.podcastz.R.string.stream_mobile_data_play, new CancelDialogListener(this, confirm));
        dialog.negativeButton(fm.welvilin.audiobook.radio.podcastz.R.string.stream_mobile_data_cancel, new DismissDialogListener(this, decline));
        dialog.onShow(new DialogStringCallback(this, source));
        dialog.show();
    }

    /** The user agreed: streaming over mobile data is allowed once, and the play goes ahead. */
    public void onStreamMobileConfirm(Runnable action, WelvilinMaterialDialog dialog) {
        PlayerConfig.INSTANCE.setAllowUseDataPlayJustOnceDelayed(true, 0L);
        analytics.analytics.logEvent("stream_dialog", "play", "");
        dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }

    public void onStreamCancel(Runnable action, WelvilinMaterialDialog dialog) {
        analytics.analytics.logEvent("stream_dialog", "cancel", "");
        dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }

    public void onStreamDialogShown(String source, WelvilinMaterialDialog dialog) {
        analytics.trackDailyUsageLimit("stream_dialog");
        analytics.analytics.logEvent("stream_dialog", "imp", source);
    }

    /** A checked "always" choice lets every later stream use mobile data. */
    public void onItemsSelected(WelvilinMaterialDialog dialog, int[] which, List items) {
        AppPrefs.preferences.edit().putBoolean("pref_stream_mobile_data", which.length > 0).apply();
    }

    // ---- the core

    /**
     * Hands the episodes to the player, those downloaded with their local files. Asked to show a
     * dialog, it first asks before streaming over mobile data, unless ignoreNetwork.
     */
    public void prepareEpisodes(List<Episode> episodes, int index, long timestamp, boolean autoPlay, boolean showDialog,
                                boolean ignoreNetwork, boolean keepPosition, int playType,
                                @Nullable OnPreparedListener listener, String source) {
        if (episodes == null || index < 0 || index >= episodes.size()) {
            return;
        }
        if (showDialog && !ignoreNetwork && !EpisodeUtils.hasLocalFile(episodes.get(index))) {
            confirmPlayback(context, source, () -> prepareEpisodes(episodes, index, timestamp, autoPlay, false, true,
                    keepPosition, playType, listener, source), null);
            return;
        }
        Map<String, EpisodeEntity> downloaded = new HashMap<>();
        DownloadEpisodes downloads = store.getDownloadEpisodes();
        if (downloads != null) {
            for (EpisodeEntity entity : downloads.getData(1)) {
                downloaded.put(entity.getEId(), entity);
            }
        }
        List<Episode2> list = new ArrayList<Episode2>(applyDownloadEntities(episodes, downloaded));
        player.prepare(list, autoPlay, index, keepPosition ? -1L : timestamp, source);
        // The queue is kept (_player_track_list_) for the next start to put back.
        store.transform(new k.a.a.a.a.b.a.player.TrackListReducer.TrackListAction(episodes, index)).subscribe();
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /** Gives each episode the local file of its downloaded entity. */
    public List<Episode> applyDownloadEntities(List<Episode> episodes, Map<String, EpisodeEntity> entities) {
        for (Episode episode : episodes) {
            fillFileUrl(episode, entities.get(episode.getEid()));
        }
        return episodes;
    }

    /** The entity's file, when it is there, becomes the episode's file. */
    public void fillFileUrl(Episode episode, @Nullable EpisodeEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getFilePath()) && new java.io.File(entity.getFilePath()).isFile()) {
            episode.setFileUrl(entity.getFilePath());
        }
    }

    @Nullable
    private static Episode selected(EpisodeQueue queue) {
        List<Episode> episodes = queue.state.episodes;
        int index = queue.state.index;
        return index >= 0 && index < episodes.size() ? episodes.get(index) : null;
    }

    // ---- steps of the requests' streams

    public static boolean matches(Episode episode) {
        return EpisodeUtils.isValidEpisode(episode);
    }

    public static boolean isEpisode(Object item) {
        return item instanceof Episode;
    }

    public static Episode asEpisode(Object item) {
        return (Episode) item;
    }

    /** The loaded episodes in the order of the eids, leaving out those that did not load. */
    public static List<Episode> loadEpisodesForOpen(List eids, LoadedEpisodes loaded) {
        List<Episode> episodes = new ArrayList<>();
        for (Object eid : eids) {
            Episode episode = loaded.get(eid);
            if (matches(episode)) {
                episodes.add(episode);
            }
        }
        return episodes;
    }

    public static List<Episode> loadPlayableEpisodes(List eids, LoadedEpisodes loaded) {
        return loadEpisodesForOpen(eids, loaded);
    }

    public static List<Episode> loadEpisodesForToggle(List eids, LoadedEpisodes loaded) {
        return loadEpisodesForOpen(eids, loaded);
    }

    /** A queue of the loaded episodes, starting at the one that stood at index in the request. */
    public static EpisodeQueue buildQueue(int index, List eids, String source, boolean autoPlay, boolean ignoreNetwork,
                                          boolean keepPosition, List loaded) {
        EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder((List<Episode>) loaded, 0);
        builder.index = Math.max(indexOfEid(loaded, index < eids.size() ? String.valueOf(eids.get(index)) : null), 0);
        builder.source = source;
        builder.autoPlay = autoPlay;
        builder.ignoreNetwork = ignoreNetwork;
        builder.keepPosition = keepPosition;
        return builder.build();
    }

    /** Points the queue at the loaded episode whose eid stood at index in the request. */
    public static void updateQueueIndex(int index, List eids, String source, EpisodeQueue queue, List loaded) {
        String eid = index >= 0 && index < eids.size() ? String.valueOf(eids.get(index)) : null;
        queue.state.index = Math.max(indexOfEid(loaded, eid), 0);
    }

    private static int indexOfEid(List loaded, @Nullable String eid) {
        for (int i = 0; i < loaded.size(); i++) {
            if (TextUtils.equals(((Episode) loaded.get(i)).getEid(), eid)) {
                return i;
            }
        }
        return -1;
    }

    public static void ignoreError(Throwable error) {
        Timber.w(error);
    }

    public static void onDirectPlayError(Throwable error) {
        Timber.e(error, "play episodes error");
    }

    public static void onOpenPlayerError(Throwable error) {
        Timber.e(error, "open player error");
    }

    public static void onTogglePlaybackError(Throwable error) {
        Timber.e(error, "toggle playback error");
    }

    public static void noOpStart() {
    }

    public static void noOpResume() {
    }

    public static void noOpStop() {
    }

    /** The sleep sheet's choices (no "end of episode" for a radio), as the player service indexes them. */
    public List<fm.welvilin.audio.radio.podcast.data.model.player.SleepTime> buildSleepTimes(boolean isRadio) {
        return new app.core.audio.main.podcast.data.timer.SleepTimeProvider(context).buildSleepTimes(isRadio);
    }

    /** The episode player's name for showStreamDialog (asks before streaming over mobile data). */
    public void confirm(Context context, String source, Runnable confirm, @Nullable Runnable decline) {
        showStreamDialog(context, source, confirm, decline);
    }

    /** The skip buttons' icons by skip length in ms: one for each length the skip-length dialog offers (5, 10, 15, 20, 30 s). */
    public static final java.util.Map<Long, Integer> forwardIcons = new java.util.HashMap<>();
    public static final java.util.Map<Long, Integer> rewindIcons = new java.util.HashMap<>();
    public static final java.util.Map<Long, Integer> forwardButtonIcons = forwardIcons;
    public static final java.util.Map<Long, Integer> rewindButtonIcons = rewindIcons;

    static {
        forwardIcons.put(5000L, fm.welvilin.audiobook.radio.podcastz.R.drawable.skip_forward_5);
        forwardIcons.put(10000L, fm.welvilin.audiobook.radio.podcastz.R.drawable.skip_forward_10);
        forwardIcons.put(15000L, fm.welvilin.audiobook.radio.podcastz.R.drawable.skip_forward_15);
        forwardIcons.put(20000L, fm.welvilin.audiobook.radio.podcastz.R.drawable.skip_forward_20);
        forwardIcons.put(30000L, fm.welvilin.audiobook.radio.podcastz.R.drawable.a4p);
        rewindIcons.put(5000L, fm.welvilin.audiobook.radio.podcastz.R.drawable.skip_rewind_5);
        rewindIcons.put(10000L, fm.welvilin.audiobook.radio.podcastz.R.drawable.a4w);
        rewindIcons.put(15000L, fm.welvilin.audiobook.radio.podcastz.R.drawable.skip_rewind_15);
        rewindIcons.put(20000L, fm.welvilin.audiobook.radio.podcastz.R.drawable.skip_rewind_20);
        rewindIcons.put(30000L, fm.welvilin.audiobook.radio.podcastz.R.drawable.skip_rewind_30);
    }
}
