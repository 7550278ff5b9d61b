/*
 * Answers a() by filling request with the playing episode's cover, titles, play state, share
 * intents and two recommended channels under the keys tag_data_1 to tag_data_16, then passing it
 * to b.a().a. a() picks the path: with no usable episode it sends only tag_data_5, with a cached
 * list and a nonzero categoryId it sends at once, and otherwise it starts a recommendation fetch
 * whose consumers are built with this provider, the context, request and episode. The four on*
 * callbacks all end in sendMediaData; the success ones first replace the static recommendChannels,
 * and the error ones reuse whatever it already holds.
 */
package fm.welvilin.audio.radio.podcast.bixby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import d.u.a.a.b.a.a;
import d.u.a.a.b.a.b;
import d.u.a.a.b.a.c;
import d.u.a.a.b.a.d_2;
import d.u.a.a.b.a.e;
import d.u.a.a.b.a.f;
import d.u.a.a.b.a.g;

import k.a.a.a.a.bixby.BixbyEpisodeRecommendConsumer;
import k.a.a.a.a.bixby.BixbyErrorConsumer;
import k.a.a.a.a.bixby.BixbyFallbackErrorConsumer;
import k.a.a.a.a.bixby.BixbyRecommendConsumer;
import app.data.ResultToChannelMapper;
import app.data.store.EpisodePlayer;
import app.lifecycle.ComponentLocator;
import app.playback.player.Episode2;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.recommend.EpisodeRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BixbyMusicProvider extends c {

    @Inject
    public DataManager dataManager;

    @Inject
    public WelviLinPlayer player;

    @Inject
    public EpisodePlayer episodePlayer;

    /**
     * Static, so the last fetched list is shared by every instance and outlives each a() call; it
     * stays null until a success callback sets it.
     */
    public static List<Channel> recommendChannels;

    @Inject
    public BixbyMusicProvider() {
        // Fields are injected only when ComponentLocator has a component; otherwise player stays
        // null, a() fails inside its outer try, prints the exception and sends nothing.
        if (ComponentLocator.getComponent() != null) {
            ComponentLocator.getComponent().inject(this);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void a(Context context, int categoryId) {
        try {
            Episode2 episode = player.getCurrentEpisode();
            a request = new a(737507984);
            // An episode is unusable when it is null, has a null or empty cid, or is a radio
            // stream; then request carries only the tag_data_5 entry, and a failure while sending
            // is printed rather than rethrown.
            if (episode == null || TextUtils.isEmpty(episode.getCid()) || episode.isRadio()) {
                d_2 empty = new d_2("MediaPlay");
                empty.a(7);
                request.a("tag_data_5", empty);
                try {
                    b.a().a(context, request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                episode.getEid();
                episode.getCid();
                // Example: a call with categoryId 3 after an earlier fetch succeeded skips the
                // network and reuses the cached list, while categoryId 0 fetches again.
                if (recommendChannels != null && categoryId != 0) {
                    sendMediaData(context, request, episode, recommendChannels);
                } else {
                    if (!TextUtils.isEmpty(episode.getCid())) {
                        // The channel list for this cid is mapped through ResultToChannelMapper,
                        // fetched on the io scheduler and delivered on the Android main thread.
                        dataManager.welvilinApi.getRecommendChannelList("channel", episode.getCid(), 2, "")
                                .map(ResultToChannelMapper.INSTANCE)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new BixbyRecommendConsumer(this, context, request, episode),
                                        new BixbyErrorConsumer(this, context, request, episode));

                    } else {
                        dataManager.welvilinApi.getRecommendEpisodeList("episode", episode.getEid(), 2)
                                .map(ResultToChannelMapper.INSTANCE)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new BixbyEpisodeRecommendConsumer(this, context, request, episode),
                                        new BixbyFallbackErrorConsumer(this, context, request, episode));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each recommended episode into a Channel with that episode's cid and its channel's
     * title, author and cover, so sendMediaData reads both fetch kinds the same way; the new list
     * replaces the static cache before sending.
     */
    public void onEpisodeRecommendBundle(Context context, a request,
                                  Episode2 episode, EpisodeRecommendBundle episodeRecommendBundle)
            throws Exception {
        List<Channel> channels = new ArrayList<>();
        for (Episode item : episodeRecommendBundle.getRecommendList()) {
            Channel channel = new Channel(item.getCid());
            channel.setTitle(item.getChannel().getTitle());
            channel.setAuthor(item.getChannel().getAuthor());
            channel.setCoverUrl(item.getChannel().getCoverUrl());
            channels.add(channel);
        }
        recommendChannels = channels;
        channels.size();
        sendMediaData(context, request, episode, recommendChannels);
    }

    /**
     * The send still happens after a failure, using the list from an earlier success, or null if
     * there was none, in which case sendMediaData fills both recommendation slots from the current
     * episode.
     */
    public void onEpisodeError(Context context, a request, Episode2 episode, Throwable throwable)
            throws Exception {
        Log.e("BixbyMusicProvider", "getRecommendEpisodes throwable: " + throwable.getMessage());
        sendMediaData(context, request, episode, recommendChannels);
    }

    public void onSearchChannelBundle(Context context, a request, Episode2 episode,
                                                    SearchChannelRecommendBundle result) throws Exception {

        // Unlike the episode path, the returned list itself becomes the cache, so later a() calls
        // reuse exactly these Channel objects.
        recommendChannels = result.getRecommendList();
        recommendChannels.size();
        sendMediaData(context, request, episode, recommendChannels);
    }

    /**
     * Same fallback as onEpisodeError, for the channel-list fetch.
     */
    public void onChannelError(Context context, a request, Episode2 episode,
                                                     Throwable throwable) throws Exception {
        Log.e("BixbyMusicProvider", "getRecommendChannelList throwable: " + throwable.getMessage());
        sendMediaData(context, request, episode, recommendChannels);
    }

    /**
     * The list parameter shadows the static field, so each caller decides which list fills the
     * recommendation slots.
     */
    public final void sendMediaData(Context context, a request, Episode2 episode, List<Channel> recommendChannels) {

        // A null request ends the method with nothing sent.
        if (request == null) return;

        episode.getEid();

        if (recommendChannels != null) {
            recommendChannels.size();
        }

        // Null or empty episode fields become ""; for example, a null author puts an empty string
        // into tag_data_10 and tag_data_14 when the fallback branch runs.
        String coverUrl = TextUtils.isEmpty(episode.getCoverUrl()) ? "" : episode.getCoverUrl();
        String title = TextUtils.isEmpty(episode.getTitle()) ? "" : episode.getTitle();
        String channelTitle = TextUtils.isEmpty(episode.getChannelTitle()) ? "" : episode.getChannelTitle();
        String author = TextUtils.isEmpty(episode.getAuthor()) ? "" : episode.getAuthor();
        request.a("tag_data_1", new e().a(coverUrl));
        request.a("tag_data_2", new g().a(title));
        request.a("tag_data_3", new g().a(channelTitle));
        d_2 mediaState = new d_2("MediaPlay");
        // state is "1" while the player is playing and "0" otherwise; the two later calls run only
        // when the player has no next or no previous item.
        mediaState.a("state", Integer.toString(player.isPlaying() ? 1 : 0));
        if (!player.hasNext()) mediaState.a(4);
        if (!player.hasPrevious()) mediaState.a(1);
        request.a("tag_data_5", mediaState);
        request.a("tag_data_6", new e().a(coverUrl));
        request.a.put("shareMimeType", "audio/*");

        // This one intent is wrapped first as the current channel's share entry and is then
        // pointed at each recommended channel's cid in turn.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setData(Uri.parse("https://welvilin.fm/ch/" + episode.getCid()));

        f shareIntent = new f().a(intent);
        request.a("tag_data_7", shareIntent);

        // Only entries 0 and 1 are read: a list of five fills slots 8 to 11 and 12 to 15 from
        // those two, while a list of one, or null, takes the else branch.
        if (recommendChannels != null && recommendChannels.size() >= 2) {
            Channel recommendChannel0 = recommendChannels.get(0);
            request.a("tag_data_8", new e().a(recommendChannel0.getCoverUrl()));
            request.a("tag_data_9", new g().a(recommendChannel0.getTitle()));
            request.a("tag_data_10", new g().a(recommendChannel0.getAuthor()));
            intent.setData(Uri.parse("https://welvilin.fm/ch/" + recommendChannel0.getCid()));
            request.a("tag_data_11", new f().a(intent));


            Channel recommendChannel1 = recommendChannels.get(1);
            request.a("tag_data_12", new e().a(recommendChannel1.getCoverUrl()));
            request.a("tag_data_13", new g().a(recommendChannel1.getTitle()));
            request.a("tag_data_14", new g().a(recommendChannel1.getAuthor()));
            intent.setData(Uri.parse("https://welvilin.fm/ch/" + recommendChannel1.getCid()));
            request.a("tag_data_15", new f().a(intent));
        } else {
            // Not enough recommendations: fill both slots with the current channel
            request.a("tag_data_8", new e().a(coverUrl));
            request.a("tag_data_9", new g().a(channelTitle));
            request.a("tag_data_10", new g().a(author));
            request.a("tag_data_11", shareIntent);

            request.a("tag_data_12", new e().a(coverUrl));
            request.a("tag_data_13", new g().a(channelTitle));
            request.a("tag_data_14", new g().a(author));
            request.a("tag_data_15", shareIntent);
        }

        // tag_data_16 pairs the R.string.ago label with an intent that opens MainActivity and
        // carries no data.
        Intent downloadIntent = new Intent(context, MainActivity.class);
        request.a("tag_data_16", new g().a(context.getString(R.string.ago)).
                a(downloadIntent));

        // Send failures are printed and swallowed, so callers of sendMediaData never see them.
        try {
            b.a().a(context, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
