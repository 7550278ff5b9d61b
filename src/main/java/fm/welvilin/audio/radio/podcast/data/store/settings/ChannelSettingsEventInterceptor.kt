package fm.welvilin.audio.radio.podcast.data.store.settings

import android.os.Handler
import android.text.TextUtils
import com.google.android.exoplayer2.PlaybackParameters
import app.playback.event.BaseEvent as DatabaseEvent
import app.playback.event.TrackEvent as EpisodeStatusInfoChangedEvent
import app.playback.event.TrackCidEvent as SubscribedChannelMarkAllAsEvent
import fm.welvilin.audio.radio.podcast.data.event.UpdateChannelSettingsEvent
import app.data.helpers.EpisodeUtils
import fm.welvilin.audio.radio.podcast.data.store.IDatabaseEventInterceptor
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.player.WelviLinPlayer
import app.player.util.AppLogger
import app.player.util.PlayerUtils
import app.playback.player.Episode2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

// Keeps each channel's last played episode id and the per-show player settings in sync
// with player state changes and database events.
@Singleton
class ChannelSettingsEventInterceptor @Inject
constructor(
    val storeHelper: StoreHelper
    , val player: WelviLinPlayer
) : IDatabaseEventInterceptor {

    /** ExoPlayer takes calls on its own (the main) thread only; database events come on the database's. */
    private val playerHandler = Handler(PlayerUtils.mainLooper)

    // Disposing the returned composite ends both subscriptions at once.
    override fun bind(): Disposable {
        val disposable = CompositeDisposable()
        disposable.add(player.observableState.subscribe(Consumer {
            if (it.episode != null) {
                // Radio items and episodes without eid or cid cannot be keyed per channel, so they
                // are skipped.
                if (it.episode.isRadio || TextUtils.isEmpty(it.episode.eid) || TextUtils.isEmpty(it.episode.cid)) {
                    Timber.d("invalid episode! ignore!")
                    return@Consumer
                }
                // A finished episode clears the pointer even in state 2; states other than 1 and 2
                // leave it unchanged.
                if (it.state == 1 || EpisodeUtils.isFinished(it.episode)) {
                    storeHelper.channelSettingsStore().putString(it.episode.cid, "")
                } else if (it.state == 2) {
                    storeHelper.channelSettingsStore().putString(it.episode.cid, it.episode.eid)
                }
            }
        }, Consumer {
            Timber.e(it)
        }))
        disposable.add(player.observableEpisode.subscribe(Consumer {
            if (it.lastEpisode != null) {
                if (it.lastEpisode.isRadio || TextUtils.isEmpty(it.lastEpisode.eid) || TextUtils.isEmpty(it.lastEpisode.cid)) {
                    Timber.d("invalid episode! ignore!")
                    return@Consumer
                }
                // On an episode switch, the previous episode is kept as last unless finished,
                // whatever its play state.
                if (EpisodeUtils.isFinished(it.lastEpisode)) {
                    storeHelper.channelSettingsStore().putString(it.lastEpisode.cid, "")
                } else {
                    storeHelper.channelSettingsStore().putString(it.lastEpisode.cid, it.lastEpisode.eid)
                }
            }
        }, Consumer {
            Timber.e(it)
        }))
        disposable.add(player.observableEpisode.subscribe(Consumer { onEpisodeStarted(it.episode) }, Consumer { Timber.e(it) }))
        return disposable
    }

    /**
     * An episode that starts plays with its show's speed, trim silence and volume boost when the show's custom
     * settings are on, else with the app's own values.
     */
    fun onEpisodeStarted(episode: Episode2?) {
        if (episode == null || episode.isRadio) return
        val cs = if (TextUtils.isEmpty(episode.cid)) null else storeHelper.getChannelSettings()[episode.cid]
        if (cs?.isCustomForThisShow() == true) {
            intercept(UpdateChannelSettingsEvent(episode.cid!!, null, null, null, null, null, null, null, null, null,
                    cs.speed, cs.isTrimSilence, null, cs.volumeBoost, true))
        } else {
            playerHandler.post { player.defaultPlayer.applyOwnSettings() }
        }
    }

    override fun intercept(event: DatabaseEvent) {
        if (event is SubscribedChannelMarkAllAsEvent) {
            val cs = storeHelper.getChannelSettings()[event.cid]
            // Only cached mark-all events clear it, and the write is skipped when lastEid is
            // already empty.
            if (cs != null && event.cached) {
                if (!TextUtils.isEmpty(cs.lastEid)) {
                    storeHelper.channelSettingsStore().putString(event.cid, "")
                }
            }
        } else if (event is EpisodeStatusInfoChangedEvent) {
            val settings = storeHelper.getChannelSettings()
            val affected =
                    event.track.changedBatchData.flatten().filter {
                        val cs = settings[it.cid]
                        // The stored pointer is cleared only when that exact episode reaches
                        // status 3; other episodes in the batch leave it untouched.
                        cs?.lastEid == it.eid && it.status == 3
                    }
            affected.forEach {
                storeHelper.channelSettingsStore().putString(it.cid, "")
            }
        } else if (event is UpdateChannelSettingsEvent) {
            val current = player.currentEpisode
            // Settings reach the player live only when the event targets the channel now playing.
            if (current?.cid == event.cid) {
                // Custom settings turned off: the show plays on with the app's own values.
                if (event.pinned == false) playerHandler.post { if (player.currentEpisode?.cid == event.cid) player.defaultPlayer.applyOwnSettings() }
                // Only an explicit false stops here; a null pinned still applies the settings.
                if (event.pinned == false) return
                val cs = storeHelper.getChannelSettings()[event.cid]
                if (event.pinned == true || cs?.isCustomForThisShow() == true) {
                    if (event.pinned == true || event.muted != null || event.volume != null || event.rate != null) {
                        // The store gets this write's row after this event: what the write left out is the row as stored.
                        val speed = event.volume ?: cs?.speed
                        val skipSilence = event.muted ?: cs?.isTrimSilence
                        val volumeBoost = event.rate ?: cs?.volumeBoost
                        // On the player's thread, while the show still plays.
                        playerHandler.post { if (player.currentEpisode?.cid != event.cid) return@post
                        // While the player config is locked, the event is dropped entirely, boost
                        // included.
                        if (!player.isPlayingRadio()) {
                            AppLogger.instance.debug(WelviLinPlayer.TAG,
                                    "applyPlayerConfigFromSettings speed:" + speed + " skipSilence:" + skipSilence
                                            + " volumeBoost:" + volumeBoost, true)
                            val defaultPlayer = player.defaultPlayer
                            val boostEnabled = defaultPlayer.isVolumeBoostEnabled()
                            // Boost counts as on only for a positive value; null or zero turns it
                            // off. The flag is written only when it differs from the current one.
                            val boost = volumeBoost != null && volumeBoost.toFloat() > 0
                            if (boostEnabled != boost) {
                                defaultPlayer.toggleVolumeBoost()
                            }
                            val currentParams = defaultPlayer.playbackParameters
                            // Pitch stays at 1.0. A speed or skip-silence value left null by the
                            // event keeps the player's current value, so a partial update changes
                            // only the fields it carries.
                            val parameters = PlaybackParameters(speed ?: currentParams.speed, 1.0f)
                            val skip = skipSilence ?: defaultPlayer.isSkipSilenceEnabled()
                            // Only push new parameters when speed or silence skipping actually changed
                            if (parameters.speed != currentParams.speed || skip != defaultPlayer.isSkipSilenceEnabled()) {
                                defaultPlayer.setPlaybackParameters(parameters)
                                defaultPlayer.setSkipSilenceEnabled(skip)
                                player.playerEvent(defaultPlayer, 20, "privacy_incident")
                            }
                        }
                        }
                    }
                }
            }
        }
    }

}
