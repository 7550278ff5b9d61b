/*
 * Static helpers for episodes, radio episodes and channels. They check required fields, look up
 * episodes by eid in lists and loaded stores, and classify an episode as playable, finished or
 * nearly finished from its release date and PlaybackState2 status. The RxJava-based lookups block
 * the calling thread, and findRadioEpisode runs its scan on the shared two-thread SCHEDULER.
 * findLoadedEpisode returns EMPTY_EPISODE on a miss, while findRadioEpisode uses
 * EMPTY_RADIO_EPISODE inside its stream and turns it into null.
 */
package app.data.helpers;

import android.text.TextUtils;

import app.sync.state.PlaybackState2;
import app.playback.player.Episode2;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EpisodeUtils {

    /**
     * Backed by a fixed pool of two threads; findRadioEpisode subscribes on it, so scans started
     * at the same time share those two threads.
     */
    public static final io.reactivex.Scheduler SCHEDULER = io.reactivex.schedulers.Schedulers.from(Executors.newFixedThreadPool(2));

    /**
     * Shared object that findLoadedEpisode returns for an eid absent from the store; a miss is
     * detected by comparing against this exact object.
     */
    public static final Episode EMPTY_EPISODE = new Episode();

    /**
     * Default value for blockingFirst in findRadioEpisode, recognised by reference so that a real
     * match is never mistaken for it.
     */
    public static final RadioEpisode EMPTY_RADIO_EPISODE = new RadioEpisode();

    static {
        ExecutorService service = Executors.newFixedThreadPool(2);
        new ExecutorScheduler(service, false);
    }

    /**
     * An empty or null eid on the radio episode never matches; the eid argument must be non-null
     * once the radio eid is set, since equals is called on it.
     */
    public static boolean matchesEid(String eid, RadioEpisode radioEpisode) throws Exception {
        return !TextUtils.isEmpty(radioEpisode.getEid()) && eid.equals(radioEpisode.getEid());
    }

    /**
     * Returns the first episode in list order whose eid equals the given one, or null for a null
     * list, an empty eid or no match; episodes without an eid are skipped.
     */
    public static Episode findEpisodeByEid(List<Episode> episodes, String eid) {
        if (episodes != null && !TextUtils.isEmpty(eid)) {
            for (Episode episode : episodes) {
                if (!TextUtils.isEmpty(episode.getEid()) && eid.equals(episode.getEid())) {
                    return episode;
                }
            }
        }
        return null;
    }

    /**
     * Null eids or a null store gives a new empty list. Otherwise each eid is looked up and
     * filtered in input order, and blockingGet holds the calling thread until the whole list is
     * built.
     */
    public static List<Episode> loadEpisodes(List<String> eids, LoadedEpisodes loaded) {
        if (eids == null || loaded == null) {
            return new ArrayList<>();
        } else {
            return (List) io.reactivex.Observable.fromIterable(eids)
                .map(new EpisodeLookupFunction(loaded))
                .filter(LoadedEpisodeFilter.instance)
                .toList()
                .blockingGet();
        }
    }

    /**
     * Never returns null: a missing eid yields the shared EMPTY_EPISODE; loaded must be non-null.
     */
    public static Episode findLoadedEpisode(LoadedEpisodes loaded, String eid) throws Exception {
        Episode episode = loaded.get(eid);
        return episode == null ? EMPTY_EPISODE : episode;
    }

    /**
     * Radio id, title and at least one url are all required; getUrls must not return null, since
     * isEmpty is called on it directly.
     */
    public static boolean isValidRadioEpisode(RadioEpisode episode) {
        return (episode != null
                && !TextUtils.isEmpty(episode.getRadioId())
                && !episode.getUrls().isEmpty()
                && !TextUtils.isEmpty(episode.getTitle()));
    }

    // Status 0 for episodes released after timeNow, status 3 otherwise; no status without a release date.
    public static PlaybackState2 toStatusInfo(Episode episode, long timeNow) {
        // A release exactly at timeNow is not after it, so it gets status 3; e.g. release 1000
        // with timeNow 999 gives 0, and with timeNow 1000 gives 3.
        Date releaseDate = episode.getReleaseDate();
        PlaybackState2 timeSlot = new PlaybackState2();
        if (releaseDate != null) {
            if (releaseDate.getTime() > timeNow) {
                timeSlot.setStatus(0);
            } else {
                timeSlot.setStatus(3);
            }
        }
        timeSlot.getStatus();
        return timeSlot;
    }

    /**
     * True only when more than 95% is played and at most 10000 remains, in the same units as both
     * arguments; e.g. duration 600000 with progress 592000 gives a ratio of 0.987 and 8000 left,
     * so true, while duration 1000000 with progress 960000 leaves 40000 and is false.
     */
    public static boolean isNearlyFinished(long progress, long duration) {
        // A zero or negative duration returns false before the division, so the ratio is never
        // computed from it.
        if (duration <= 0L) {
            return false;
        }
        float ratio = ((float) progress) / duration;
        return ratio > 0.95F && (duration - progress) <= 10000L;
    }

    /**
     * The file url is treated as a local path and counts only when it names an existing regular
     * file; a directory, a missing path or an empty url gives false.
     */
    public static boolean hasLocalFile(Episode2 episode) {
        String fileUrl = episode.getFileUrl();
        if (!TextUtils.isEmpty(fileUrl)) {
            File file = new File(fileUrl);
            return file.exists() && file.isFile();
        } else {
            return false;
        }
    }

    /**
     * Requires the same fields as isCompleteEpisode plus a channel that passes isValidChannel; a
     * null episode is invalid.
     */
    public static boolean isValidEpisode(Episode episode) {
        return (episode != null
                && episode.getReleaseDate() != null
                && !TextUtils.isEmpty(episode.getEid())
                && !TextUtils.isEmpty(episode.getCid())
                && !TextUtils.isEmpty(episode.getTitle())
                && isValidChannel(episode.getChannel()));
    }

    /**
     * Both episodes must be non-null; two episodes without an eid are never the same, even when
     * they are one object.
     */
    public static boolean isSameEpisode(Episode episode1, Episode episode2) {
        return (!TextUtils.isEmpty(episode1.getEid())
                && !TextUtils.isEmpty(episode2.getEid())
                && episode1.getEid().equals(episode2.getEid()));
    }

    /**
     * Returns the first index whose eid equals the given one, or -1 for a null, empty or unmatched
     * list; eid must be non-null when the list has items, since equals is called on it, while
     * element eids may be null.
     */
    public static int indexOfEid(List<? extends Episode2> episodes, String eid) {
        if (episodes == null || episodes.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < episodes.size(); i++) {
            Episode2 episode = episodes.get(i);
            if (eid.equals(episode.getEid())) {
                return i;
            }
        }

        return -1;
    }

    public static boolean hasEid(Episode episode) {
        return !TextUtils.isEmpty(episode.getEid());
    }

    /**
     * Copies the shared fields from the post resource; a null duration or size becomes 0, and
     * every field not set here keeps the value a new Episode has.
     */
    public static Episode toEpisode(PostResource postResource) {
        Episode episode = new Episode();
        episode.setEid(postResource.getEid());
        episode.setCid(postResource.getCid());
        episode.setUrl(postResource.getUrl());
        episode.setTitle(postResource.getTitle());
        episode.setCoverUrl(postResource.getCoverUrl());
        episode.setReleaseDate(postResource.getEpisodeReleaseData());
        episode.setDuration(postResource.getEpisodeDuration() == null ? 0L : postResource.getEpisodeDuration());
        episode.setSize(postResource.getEpisodeSize() != null ? postResource.getEpisodeSize() : 0L);
        return episode;
    }

    /**
     * The scan runs on SCHEDULER while the caller blocks in blockingFirst until the first match or
     * the end of the list.
     */
    public static RadioEpisode findRadioEpisode(List<RadioEpisode> episodes, String eid) {
        if (episodes != null && !episodes.isEmpty()) {
            // EMPTY_RADIO_EPISODE is the default when nothing matches
            RadioEpisode result = (RadioEpisode) io.reactivex.Observable.fromIterable(episodes)
                .subscribeOn(SCHEDULER)
                .filter(new RadioEpisodeEidFilter(eid))
                .blockingFirst(EMPTY_RADIO_EPISODE);
            // The identity check turns the default back into null, so callers see null for no
            // match, just as for a null or empty list.
            return result != EMPTY_RADIO_EPISODE ? result : null;
        }
        return null;
    }

    /**
     * Like isValidEpisode but without the channel check; a null episode is incomplete.
     */
    public static boolean isCompleteEpisode(Episode episode) {
        return (episode != null
                && episode.getReleaseDate() != null
                && !TextUtils.isEmpty(episode.getEid())
                && !TextUtils.isEmpty(episode.getCid())
                && !TextUtils.isEmpty(episode.getTitle()));
    }

    /**
     * The episode must be non-null; timeNow is compared with Date.getTime, so it must be in epoch
     * milliseconds.
     */
    public static boolean isPlayable(Episode episode, long timeNow) {

        Date releaseDate = episode.getReleaseDate();

        PlaybackState2 timeSlot = episode.getStatusInfo();
        // Without status info or release date, or with status 4, the episode counts as playable.
        if (timeSlot != null && releaseDate != null && timeSlot.getStatus() != 4) {
            // E.g. a future release with status 0 is playable and with status 3 is not; a past or
            // current release needs status 3, so status 1 there gives false.
            if (releaseDate.getTime() > timeNow) { // future
                return timeSlot.getStatus() == 0;
            }
            return timeSlot.getStatus() == 3;
        }

        return true;
    }

    /**
     * Only an Episode with status info can be finished: status 3 counts at once, and any other
     * status falls back to isNearlyFinished on its play time and duration; any other Episode2 type
     * gives false.
     */
    public static boolean isFinished(Episode2 episode2) {
        if (episode2 instanceof Episode) {
            PlaybackState2 timeSlot = ((Episode) episode2).getStatusInfo();

            if (timeSlot != null) {
                if (timeSlot.getStatus() == 3) {
                    return true;
                } else {
                    return isNearlyFinished(timeSlot.getPlayTime(),
                        episode2.getDuration());
                }
            }
        }

        return false;
    }

    /**
     * Needs a non-null channel with both cid and title set.
     */
    public static boolean isValidChannel(Channel channel) {
        return (channel != null
                && !TextUtils.isEmpty(channel.getCid())
                && !TextUtils.isEmpty(channel.getTitle()));
    }
}
