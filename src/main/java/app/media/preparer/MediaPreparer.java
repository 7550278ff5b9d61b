/*
 * Handles the media session's prepare requests by turning a media id or a search query into an
 * EpisodeQueue and handing it to EpisodePlayer.preparePlayer. Media ids are routed by prefix to
 * the Wear, Waze or Android Auto episode lists that the browse callbacks stored in the shared
 * EpisodeSource, so a play request only works after the matching browse has filled that list. Waze
 * subscription ids and search queries instead load episodes on the io scheduler and prepare the
 * player from an RxJava consumer on the main thread. Every queue built here autoplays, replaces
 * the current list, resets the position and sets showPlayer to false.
 */
package app.media.preparer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.google.android.exoplayer2.Player;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.preparer.EpisodeSource;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.store.reducers.RootStore;
import app.data.helpers.EpisodeUtils;
import app.mediasession.MediaSessionConnector;

import io.reactivex.Observable;

import kotlin.text.StringsKt;

@Singleton
public final class MediaPreparer implements MediaSessionConnector.SessionCallbacks {

    /**
     * Null until the first asynchronous request; each Waze or search subscription is added here so
     * they can be disposed together.
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public final Context context;

    public final RootStore rootStore;

    public final DataManager dataManager;

    public final WelviLinPlayer player;

    public final EpisodePlayer playerHelper;

    public final EpisodeSource episodeSource;

    @Inject
    public MediaPreparer(Context context,
                         RootStore rootStore,
                         DataManager dataManager,
                         WelviLinPlayer player,
                         EpisodePlayer playerHelper,
                         EpisodeSource episodeSource) {
        this.context = context;
        this.rootStore = rootStore;
        this.dataManager = dataManager;
        this.player = player;
        this.playerHelper = playerHelper;
        this.episodeSource = episodeSource;
    }

    // Play and prepare from a media id and from a search.
    @Override
    public long getSupportedPrepareActions() {
        return 101376L;
    }

    /**
     * onPrepare, onCommand and onPrepareFromUri have empty bodies, so those requests are accepted
     * with no effect.
     */
    @Override
    public void onPrepare() {
    }

    @Override
    public void onCommand(Player player, String command, Bundle bundle, ResultReceiver cb) {
    }

    @Override
    public String[] getCommands() {
        return null;
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
        // A null id does nothing; in each branch below an empty source list also ends the call
        // without preparing anything.
        if (mediaId == null) return;
        String mediaIdRaw;
        String channelId;
        // Wear ids start with "wear_", Waze ids with "waze_"; all others come from Android Auto.
        if (StringsKt.startsWith(mediaId, "wear_", false)) {
            // substring(5) drops the five-character prefix, e.g. "wear_e42" becomes the episode id
            // "e42".
            mediaIdRaw = mediaId.substring(5);
            List<Episode> wearEpisodeList = this.episodeSource.getWearCurrentEpisodeList();
            if (!wearEpisodeList.isEmpty()) {
                // The chosen episode becomes the start index, and the whole Wear list becomes the
                // queue so the following episodes play after it.
                int index = EpisodeUtils.indexOfEid(wearEpisodeList, mediaIdRaw);
                EpisodeQueue.EpisodeQueueBuilder epQueueBuilder = new EpisodeQueue.EpisodeQueueBuilder(wearEpisodeList, index);
                epQueueBuilder.autoPlay = true;
                epQueueBuilder.replaceList = true;
                epQueueBuilder.resetPosition = true;
                epQueueBuilder.showPlayer = false;
                EpisodeQueue episodeQueue = epQueueBuilder.build();
                EpisodePlayer playerHelper = this.playerHelper;
                Context context = this.context;
                // Each source passes its own tag as the last argument: "aw" here, "wa" for Waze,
                // "aa" for Auto and "srch" for search.
                playerHelper.preparePlayer(context, episodeQueue, "", "aw");
                return;
            }
        } else if (StringsKt.startsWith(mediaId, "waze_", false)) {
            mediaIdRaw = mediaId.substring(5);
            if (StringsKt.startsWith(mediaIdRaw, "__WELVILIN_WAZE_BY_SUBSCRIPTIONS__", false)) {
                // The channel id follows the 34-character subscriptions marker.
                channelId = mediaIdRaw.substring(34);
                // For "waze___WELVILIN_WAZE_BY_SUBSCRIPTIONS__c7", stripping "waze_" leaves the
                // marker plus "c7", and substring(34) gives the channel id "c7".
                Map<String, ChannelSetting> channelMap = this.rootStore.getChannelSettings();
                ChannelSetting channelSetting = channelMap.get(channelId);
                // A channel without a stored setting uses sort 0, and Math.max below also turns a
                // negative sort into 0.
                int sort = 0;
                if (channelSetting != null) {
                    sort = channelSetting.getSort();
                }
                // Episodes load on the io scheduler; WazeBundleConsumer picks the start episode
                // and prepares the player on the main thread, while failures go to
                // PlaybackErrorHandler.
                io.reactivex.disposables.Disposable dispose = this.dataManager.getChannelEpisodes(channelId, 0, 100, Math.max(sort, 0), "date").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WazeBundleConsumer(this), PlaybackErrorHandler.INSTANCE);
                io.reactivex.disposables.CompositeDisposable composite = this.compositeDisposable;
                // Created on first use and reused for every later subscription.
                if (composite == null) {
                    composite = new io.reactivex.disposables.CompositeDisposable();
                    this.compositeDisposable = composite;
                }
                composite.add(dispose);
            } else if (!StringsKt.startsWith(mediaIdRaw, "__WELVILIN_WAZE_BY_DOWNLOADED__", false)) {
                // Any other Waze id is taken as an episode in the list WazeChildrenCallback stored
                // under the custom next-up marker; it is looked up there by id whatever its parent
                // was.
                Map wazeEpisodes = (Map) episodeSource.wazeEpisodeList.getValue();
                List<Episode> customNextUpEpisodes = (List<Episode>) wazeEpisodes.get("__WELVILIN_WAZE_BY_CUSTOM_NEXTUP__");
                if (customNextUpEpisodes != null && !customNextUpEpisodes.isEmpty()) {
                    int customNextUpIndex = EpisodeUtils.indexOfEid(customNextUpEpisodes, mediaIdRaw);
                    EpisodeQueue.EpisodeQueueBuilder epQueueBuilder = new EpisodeQueue.EpisodeQueueBuilder(customNextUpEpisodes, customNextUpIndex);
                    epQueueBuilder.autoPlay = true;
                    epQueueBuilder.replaceList = true;
                    epQueueBuilder.resetPosition = true;
                    epQueueBuilder.showPlayer = false;
                    EpisodeQueue episodeQueue = epQueueBuilder.build();
                    EpisodePlayer playerHelper = this.playerHelper;
                    Context context = this.context;
                    playerHelper.preparePlayer(context, episodeQueue, "", "wa");
                } else {
                    return;
                }
            }
        } else {
            // Ids without a known prefix are looked up in the Auto list that AutoChildrenCallback
            // filled.
            List<Episode> autoEpisodeList = this.episodeSource.getAutoCurrentEpisodeList();
            if (!autoEpisodeList.isEmpty()) {
                int index = EpisodeUtils.indexOfEid(autoEpisodeList, mediaId);
                EpisodeQueue.EpisodeQueueBuilder epQueueBuilder = new EpisodeQueue.EpisodeQueueBuilder(autoEpisodeList, index);
                epQueueBuilder.autoPlay = true;
                epQueueBuilder.replaceList = true;
                epQueueBuilder.resetPosition = true;
                epQueueBuilder.showPlayer = false;
                EpisodeQueue episodeQueue = epQueueBuilder.build();
                EpisodePlayer playerHelper = this.playerHelper;
                Context context = this.context;
                playerHelper.preparePlayer(context, episodeQueue, "", "aa");
                return;
            }
        }
    }

    @Override
    public void onPrepareFromSearch(String query, Bundle extras) {
        // TextUtils.isEmpty treats null and "" alike, so both take the no-query branch.
        if (!TextUtils.isEmpty(query)) {
            // The three string arguments go to searchEpisodesByKeyword as they stand; the results
            // arrive on the main thread.
            io.reactivex.disposables.Disposable dispose = this.dataManager.searchEpisodesByKeyword(query, "50", "0", "relevance").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object o) {
                    List list = (List) o;
                    list.size();
                    // The search results become the queue, starting at the first hit.
                    EpisodeQueue.EpisodeQueueBuilder epQueueBuilder = new EpisodeQueue.EpisodeQueueBuilder(list, 0);
                    epQueueBuilder.autoPlay = true;
                    epQueueBuilder.replaceList = true;
                    epQueueBuilder.resetPosition = true;
                    epQueueBuilder.showPlayer = false;
                    MediaPreparer mediaPreparer = MediaPreparer.this;
                    mediaPreparer.playerHelper.preparePlayer(mediaPreparer.context, epQueueBuilder.build(), "", "srch");
                }
            }, SearchErrorHandler.INSTANCE);
            io.reactivex.disposables.CompositeDisposable composite = this.compositeDisposable;
            if (composite == null) {
                composite = new io.reactivex.disposables.CompositeDisposable();
                this.compositeDisposable = composite;
            }
            composite.add(dispose);
        } else {
            // Without a query, resume the loaded list or else play the downloaded episodes.
            int state = this.player.getPlaybackState();
            // When the player already holds episodes and its state is neither 0 nor 4, nothing is
            // reloaded: a paused session is resumed and a playing one is left alone.
            if (!this.player.getEpisodeList().isEmpty() && state != 0 && state != 4) {
                if (!this.player.isPlaying()) {
                    this.player.clickPlay("aa");
                }
            } else {
                // blockingGet runs the mapping synchronously on the calling thread, turning every
                // stored download into a DownloadEpisode in the order getAllEpisodes returns them.
                List episodeList = (List) Observable.fromIterable(this.rootStore.getDownloadEpisodes().getAllEpisodes()).map(DownloadEpisodeMapper.INSTANCE).toList().blockingGet();
                // Downloads play from the first one; an empty download list is still passed on to
                // preparePlayer.
                EpisodeQueue.EpisodeQueueBuilder epQueueBuilder = new EpisodeQueue.EpisodeQueueBuilder(episodeList, 0);
                epQueueBuilder.autoPlay = true;
                epQueueBuilder.replaceList = true;
                epQueueBuilder.resetPosition = true;
                epQueueBuilder.showPlayer = false;
                EpisodeQueue episodeQueue = epQueueBuilder.build();
                EpisodePlayer playerHelper = this.playerHelper;
                Context context = this.context;
                playerHelper.preparePlayer(context, episodeQueue, "", "aa");
            }
        }
    }

    @Override
    public void onPrepareFromUri(Uri uri, Bundle extras) {
    }

}
