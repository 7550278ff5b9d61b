package fm.welvilin.audio.radio.podcast.data.store;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.data.model.player.PlaylistSetting;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.channel.settings.ChannelSettingReducer;
import app.channel.settings.ChannelSettingsSink;
import app.channel.settings.SettingsHelper;
import app.channel.settings.SettingsReducer;
import app.data.helpers.PreferenceStore;
import app.data.store.post.TopicActions;
import app.data.store.post.TopicStateActions;
import app.data.prefs.SyncStore;
import app.favorite.reducer.FavoriteActionCreator;
import app.favorite.reducer.FavoritedEpisodesReducer;
import app.history.reducer.EpisodeHistoriesReducer;
import app.history.reducer.HistoriesActionCreator;
import app.playlist.restore.PlaylistDispatcher;
import app.playlist.restore.PlaylistReducer;
import app.recommend.channel.SubscribedChannelAction;
import app.recommend.channel.SubscribedStatusHelperImpl;
import app.store.newrelease.EpisodeNewReleaseReducer;
import app.store.newrelease.NewReleaseActionsImpl;
import app.store.reducers.RootStore;
import app.tags.store.TagsActionsDispatcher;
import app.tags.store.TagsReducer;

/**
 * The root store with the action creators of its slices: each one dispatches to the root store and
 * reads or writes the local sync database.
 */
public class StoreHelper {
    public final RootStore rootStore;
    public final SyncStore database;
    public final PreferenceStore preferenceStore;
    public final RxEventBus eventBus;

    public StoreHelper(RootStore rootStore, SyncStore database, PreferenceStore preferenceStore, RxEventBus eventBus) {
        this.rootStore = rootStore;
        this.database = database;
        this.preferenceStore = preferenceStore;
        this.eventBus = eventBus;
    }

    /** The SyncManager's names for the same parts: the local database, the event bus and the preferences. */
    public SyncStore getWelvilinLocalDatabase() {
        return database;
    }

    public RxEventBus getRxEventBus() {
        return eventBus;
    }

    public PreferenceStore getPreferences() {
        return preferenceStore;
    }

    public PlaylistReducer.PlaylistStore getPlaylistStore() {
        return new PlaylistDispatcher(rootStore, database);
    }

    /** channelSettingsStore() under the name SettingsDialogUtil calls. */
    public ChannelSettingReducer.ChannelSettingsEditor channelSettings() {
        return channelSettingsStore();
    }

    /** getSettingsStore() under the name SettingsDialogUtil calls. */
    public SettingsReducer.Helper globalSettings() {
        return getSettingsStore();
    }

    public ChannelSettingReducer.ChannelSettingsEditor channelSettingsStore() {
        return new ChannelSettingsSink(rootStore, database);
    }

    /** Puts every channel's chosen settings back to the default (ResetDialogAction): skip played, auto delete, auto download, push. */
    public void resetSettings(boolean skipPlayed, boolean autoDelete, boolean autoDownloadSaveLimit, boolean pushCount) {
        channelSettingsStore().putFlags(skipPlayed, autoDelete, autoDownloadSaveLimit, pushCount);
    }

    /** Each channel's settings by cid, as the root store holds them now. */
    public fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings getChannelSettings() {
        return rootStore.getChannelSettings();
    }

    /** The new-release episodes' records (the root store's search state). */
    public app.player.audio.radio.podcast.data.store.base.model.RecordList getNewReleaseRecords() {
        return rootStore.getSearchState();
    }

    public SettingsReducer.Helper getSettingsStore() {
        return new SettingsHelper(rootStore, database);
    }

    public SubscribedChannelAction.SubscribedStatusHelper subscribedStore() {
        return new SubscribedStatusHelperImpl(rootStore, preferenceStore);
    }

    public SubscribedChannelStatus subscribedStatus() {
        return rootStore.getSubscribedStatus();
    }

    public TagsReducer.TagsActions getTagsActions() {
        return new TagsActionsDispatcher(rootStore, database);
    }

    public FavoritedEpisodesReducer.FavoriteActions getFavoriteStore() {
        return new FavoriteActionCreator(rootStore, database);
    }

    public TopicActions.Actions getTopicActions() {
        return new TopicStateActions(rootStore, database, eventBus);
    }

    public EpisodeHistoriesReducer.HistoriesActions getHistoryStore() {
        return new HistoriesActionCreator(rootStore, database);
    }

    public EpisodeNewReleaseReducer.NewReleaseActions getNewReleaseHelper() {
        return new NewReleaseActionsImpl(rootStore, database);
    }

    public Playlist getPlaylist() {
        return rootStore.getPlaylist();
    }

    public Set<String> getAllPlaylistEids() {
        return getPlaylist().getAllEids();
    }

    /**
     * The names of the playlists that have a setting, oldest first.
     */
    public List<String> getSortedPlaylistNames() {
        List<String> names = new ArrayList<>();
        for (PlaylistSetting setting : getPlaylist().getAllSettings()) {
            names.add(setting.getName());
        }
        return names;
    }

    /** The episode player's names for containsPlaylist and getPlaylistStore. */
    public boolean hasPlaylist(String name) {
        return containsPlaylist(name);
    }

    public PlaylistReducer.PlaylistStore getCustomPlaylists() {
        return getPlaylistStore();
    }

    /** The favourite store, which the episode player adds an episode to after its animation. */
    public FavoritedEpisodesReducer.FavoriteActions getFocusHelper() {
        return getFavoriteStore();
    }

    public boolean containsPlaylist(String name) {
        return getPlaylist().getSetting(name) != null;
    }

    /** The playlists a user may keep (the limit toast names 10). */
    public static final int PLAYLIST_LIMIT = 10;

    /** True once the user has as many playlists as the limit allows: no new one is created then. */
    public boolean isPlaylistLimitReached() {
        return getSortedPlaylistNames().size() >= PLAYLIST_LIMIT;
    }

    /** The playlists' names, as AllPlaylistActivity and SettingsAllPlaylistActivity read them. */
    public ArrayList<String> getPlaylistNames() {
        return new ArrayList<>(getSortedPlaylistNames());
    }

    /** The names a new playlist must not take (AllPlaylistActivity's create dialog). */
    public List<String> getAllPlaylistNames(android.content.Context context) {
        return getSortedPlaylistNames();
    }

    /** The playlist store under the name AllPlaylistActivity calls it. */
    public PlaylistReducer.PlaylistStore getPlaylistEditor() {
        return getPlaylistStore();
    }

    /** AllPlaylistActivity's name for the same check. */
    public boolean isPlaylistCountLimitReached() {
        return isPlaylistLimitReached();
    }

    /**
     * Subscribes a channel: the subscribed status (and the database behind it) gains the cid, and the
     * channel's auto-download choice is written to its settings.
     */
    public void subscribe(String cid, boolean autoDownload) {
        subscribedStore().subscribeAll(java.util.Collections.singletonList(cid));
        channelSettingsStore().putBoolean(cid, autoDownload);
    }

    /** A store the sign-out empties (MeditationHelper.clearAccountData). */
    public interface ClearableStore {
        void clear();
    }

    /** The search history: emptied through the root store's search-history slice. */
    public ClearableStore getSearchHistoryStore() {
        return () -> rootStore.transform(new app.search.history.SearchHistoryManager.ClearHistoryAction()).subscribe();
    }

    /**
     * The sign-out's names for the local database: clearAll() empties its tables, reset() its
     * sync state, so the next account starts from nothing.
     */
    public final CacheManager cacheManager = new CacheManager();

    public final class CacheManager {
        public void clearAll() {
            database.clearAll();
        }

        public void reset() {
            database.clearSync();
        }
    }

    /** The episodes' played status (the root store's history-record slice): emptied on sign-out. */
    public ClearableStore getEpisodeStatusStore() {
        return () -> rootStore.transform(new EpisodeHistoriesReducer.OnClearAction()).subscribe();
    }

    /** The download slice's episode lists: sign-out forgets them (the database behind them is emptied apart). */
    public ClearableStore getDownloadStore() {
        return () -> rootStore.getDownloadEpisodes().clear();
    }

    /** The channel screen's resume point: a channel's last eid in its settings. */
    public app.data.store.channel.ChannelStore getChannelStore() {
        return (cid, lastEid) -> channelSettingsStore().putString(cid, lastEid);
    }

    /** The tag screens' names for getTagsActions. */
    public TagsReducer.TagsActions getTagStore() {
        return getTagsActions();
    }

    public TagsReducer.TagsActions getTagHelper() {
        return getTagsActions();
    }

    public TagsReducer.TagsActions getTagsStore() {
        return getTagsActions();
    }

    /** Renames a tag (ChannelDetailFragment.saveTag): the old name, then the new one. */
    public void addTag(String oldTagName, String newTagName) {
        getTagsActions().changeTagName(oldTagName, newTagName);
    }

    /**
     * ChannelDetailActivity's copy of a duplicate channel's eids to the channel it subscribed: they
     * become that channel's eids in the subscribed status.
     */
    public void saveEids(String cid, List<String> eids) {
        subscribedStore().setEids(cid, eids);
    }

    /** TagSaveClickListener's name for a tag's rename: the opened name, then the new one. */
    public void renameTag(String oldTagName, String newTagName) {
        getTagsActions().changeTagName(oldTagName, newTagName);
    }

    /**
     * A channel's new eids as its subscribed status holds them (null when it has none): ChannelDetailActivity
     * copies a duplicate channel's to the channel it subscribed, through saveEids.
     */
    public List<String> channelEids(String cid) {
        app.sync.state.ChannelStatus status = subscribedStatus().get(cid);
        return status == null ? null : new ArrayList<>(status.getNewEids());
    }
    /** ChannelSettingTagsActivity's tags for a channel: the channel joins each of them (its other tags stay). */
    public void setChannelTags(String cid, List<String> tags) {
        for (String tag : tags) {
            getTagsActions().addTagItems(tag, java.util.Collections.singletonList(cid));
        }
    }

    /** TagsBubbleAddListener's name for setChannelTags. */
    public void addTags(String cid, List<String> tags) {
        setChannelTags(cid, tags);
    }

    /** A channel leaves one of its tags. */
    public void removeChannelTag(String cid, String tag) {
        getTagsActions().removeCids(tag, java.util.Collections.singletonList(cid));
    }

    /** TagsBubbleClearListener's name: a click on one of the channel's tags clears it from the channel. */
    public void updateTag(String cid, String tag) {
        removeChannelTag(cid, tag);
    }
}
