/*
 * RouteLauncher gathers static helpers that each build an ARouter postcard for a route path such
 * as "/app/..." or "/live/...", attach that screen's extras and launch flags, and call
 * navigation(). Most add FLAG_ACTIVITY_NEW_TASK because navigation() is called without a Context,
 * so the launch does not come from an Activity. openMainWithIntent moves a plain Intent's extras,
 * data and action onto the main route, and openChannelPaymentPage checks a build flag and the
 * channel's payment data before it opens anything. Many of the later methods only forward to an
 * earlier one under another name. The class keeps no state, and its calls may come in any order.
 */
package app.deeplink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import app.BuildConfig;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.iap.PromoCodeInfo;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.room.Room;

import java.util.ArrayList;

public class RouteLauncher {
    /**
     * Returns an explicit intent for MainActivity, and the caller starts it. CLEAR_TOP removes the
     * activities above an existing MainActivity, and SINGLE_TOP delivers the intent to that
     * instance when it is already on top. NEW_TASK allows a caller that is not an Activity to
     * start it.
     */
    public static Intent createMainIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /** Starts the app again from its main screen in a fresh task (after the account is gone). */
    public static void relaunch() {
        // The flags are not zero, so openMainWithIntent keeps NEW_TASK|CLEAR_TASK in place of its
        // defaults. CLEAR_TASK finishes every activity already in the task before the main screen
        // starts. The empty intent carries no extras, data or action.
        openMainWithIntent(new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void openMainDefault() {
        // An empty intent has flags 0, so openMainWithIntent falls back to its
        // NEW_TASK|CLEAR_TOP|SINGLE_TOP default.
        RouteLauncher.openMainWithIntent(new Intent());
    }

    public static void openFeedbackPage(Activity activity) {
        // The feedback and about pages each take their URL and title from string resources and
        // pass an empty "from" to openWebView.
        RouteLauncher.openWebView(activity.getString(R.string.aep),
                activity.getString(R.string.a7u),
                "");
    }

    public static void openAboutPage(Activity activity) {
        RouteLauncher.openWebView(activity.getString(R.string.a3s),
                activity.getString(R.string.a7u),
                "");
    }

    public static void openHelpWebView(Activity activity, String urlSuffix) {
        // The suffix is appended without change after the locale parameter. With a suffix of
        // "&x=1" and a locale tag of "en", the URL becomes base + "?hl=en&x=1", so any extra
        // parameter needs its own leading "&". Unlike openWebView, this call sends type "help" and
        // no "from".
        String helpUrl = activity.getString(R.string.ahc) + "?hl=" + AppUtils.getLocaleTag() + urlSuffix;
        ARouter.getInstance()
          .build("/app/webview")
          .withString("url", helpUrl)
          .withString("title", activity.getString(R.string.a5g))
          .withString("type", "help")
          .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          .navigation();
    }

    public static void openExternalUrl(Activity activity, String url) {
        // When no app can handle ACTION_VIEW for the parsed URL, the ActivityNotFoundException is
        // printed and nothing opens. Any other exception still reaches the caller.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openMainWithIntent(Intent data) {
        // The intent's extras Bundle, its data Uri (under "uri") and its action are copied onto
        // the main route's postcard. The caller's Intent is never started itself.
        Postcard postcard = ARouter.getInstance()
                .build("/app/main")
                .with(data.getExtras())
                .withParcelable("uri", data.getData())
                .withAction(data.getAction());


        // Zero flags means the caller set none, so the main screen gets the same three flags as
        // createMainIntent. Any non-zero set replaces those defaults completely. relaunch, for
        // example, ends up with NEW_TASK|CLEAR_TASK and without CLEAR_TOP.
        if (data.getFlags() == 0) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            postcard.withFlags(data.getFlags());
        }
        postcard.navigation();
    }

    /**
     * The web view gets url, title and from as strings. openChannelLink passes a null title here.
     */
    public static void openWebView(String url, String title, String from) {
        ARouter.getInstance()
                .build("/app/webview")
                .withString("url", url)
                .withString("title", title)
                .withString("from", from)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openChannelDetail(@NonNull Channel channel, String cmd, String subId, String from) {
        // An empty cid is only recorded in Crashlytics as a non-fatal IllegalArgumentException,
        // and navigation still goes ahead with the channel sent under "data".
        if (TextUtils.isEmpty(channel.getCid())) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("channel or cid is null"));
        }
        ARouter.getInstance()
                .build("/app/channel/detail")
                .withParcelable("data", channel)
                .withString("from", from)
                .withString("sub_cmd", cmd)
                .withString("sub_id", subId)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openEpisodePlayer(String from) {
        // Opens the episode player with "is_from_external" always set to true, along with the
        // caller's source under "player_from" and the same enter/exit animation resources that the
        // radio player and track list use.
        ARouter.getInstance()
                .build("/app/episode/player")
                .withString("player_from", from)
                .withBoolean("is_from_external", true)
                .withTransition(R.anim.z, R.anim.a1)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openRadioPlayer(String from) {
        ARouter.getInstance()
                .build("/app/radio_player")
                .withString("event_source", from)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withTransition(R.anim.z, R.anim.a1)
                .navigation();
    }

    public static void openMeditationPlayer(boolean autoPlay) {
        ARouter.getInstance()
                .build("/app/meditation/player")
                .withBoolean("autoPlay", autoPlay)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * showVolume is true when openMeditationVolumeSetting calls this and false when
     * openMeditationMusicList does. Both open the same category route.
     */
    public static void openMeditationCategory(boolean showVolume) {
        ARouter.getInstance()
                .build("/app/meditation/category")
                .withBoolean("showVolume", showVolume)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openEpisodeDetail(Episode episode) {
        ARouter.getInstance()
                .build("/app/episode/detail")
                .withParcelable("episode", episode)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /** The episode player's names for openEpisodeDetail and openEpisodeCommentForResult. */
    public static void openEpisodeInfo(Episode episode) {
        openEpisodeDetail(episode);
    }

    public static void openComments(Episode episode, Activity activity, int requestCode) {
        openEpisodeCommentForResult(episode, activity, requestCode);
    }

    /**
     * navigation(activity, requestCode) starts the screen for a result, so the comment screen's
     * result returns to that activity under requestCode. Only SINGLE_TOP is set, so the screen
     * opens in the caller's own task.
     */
    public static void openEpisodeCommentForResult(Episode episode, Activity activity, int requestCode) {
        ARouter.getInstance()
                .build("/app/episode/comment")
                .withParcelable("episode_data", episode)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activity, requestCode);
    }

    /**
     * The replay editor is a "/live" route. It gets the episode under "episode_data", the same key
     * the comment screen uses, together with the isEditEpisode flag.
     */
    public static void openReplayEditor(Episode episode, boolean isEditEpisode) {
        ARouter.getInstance().build("/live/replay/edit")
                .withBoolean("isEditEpisode", isEditEpisode)
                .withParcelable("episode_data", episode)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * The new-tag screen gets the tag name and the list of channel ids under "cid_list".
     */
    public static void openNewTag(String title, ArrayList<String> list) {
        ARouter.getInstance()
                .build("/app/tag/new")
                .withString("name", title)
                .withStringArrayList("cid_list", list)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openLockerSettings() {
        ARouter.getInstance().build("/app/locker/setting").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }


    public static void openOpmlFile(Uri data) {
        ARouter.getInstance().build("/app/opml")
                .withParcelable("uri", data)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * WrongConstant is suppressed because withFlags gets an OR of flags. SINGLE_TOP reuses a
     * playlist screen that is already on top rather than stacking a second one.
     */
    @SuppressLint("WrongConstant")
    public static void openPlaylist(String path) {
        ARouter.getInstance().build("/app/playlist")
                .withString("name", path)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    @SuppressLint("WrongConstant")
    public static void openTopicDetail(Topic topic) {
        ARouter.getInstance()
                .build("/app/topic/detail")
                .withParcelable("topic", topic)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openPostDetail(Post post, String from) {
        ARouter.getInstance()
                .build("/app/post/detail")
                .withParcelable("post", post)
                .withString("from", from)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * openPostCreate, openPostCreateText and openPostReply all open "/app/post/create". They
     * differ only in which extra they set: "res" plus a type under "twitterName", "text", or
     * "replyPost".
     */
    public static void openPostCreate(PostResource res, String type, String from) {
        ARouter.getInstance()
                .build("/app/post/create")
                .withParcelable("res", res)
                .withString("twitterName", type)
                .withString("from", from)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openPostCreateText(String text, String from) {
        ARouter.getInstance()
                .build("/app/post/create")
                .withString("text", text)
                .withString("from", from)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openPostReply(Post rootPost, String from) {
        ARouter.getInstance()
                .build("/app/post/create")
                .withParcelable("replyPost", rootPost)
                .withString("from", from)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * type goes to the transactions screen as its starting "tabIndex".
     */
    public static void openTransactions(int type) {
        ARouter.getInstance()
                .build("/live/my/transactions")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withInt("tabIndex", type)
                .navigation();
    }

    public static void openChannelPaymentPage(Channel c, PromoCodeInfo info, String from, String tab) {
        // With supportGooglePay false at build time, this call and everything that routes through
        // it (openPremium, openPaymentFromActivity, openChannelPaymentDefault) does nothing.
        if (!BuildConfig.supportGooglePay) {
            return;
        }

        // A given channel must carry an "iap" or "sub" product to be paid for.
        if (c != null) {
            // A missing PaymentInfo wrapper or inner info ends the call silently, before any field
            // is read.
            if (c.getPaymentInfo() == null || c.getPaymentInfo().getInfo() == null) return;
            Channel.PaymentInfo pi = c.getPaymentInfo().getInfo();
            String type = pi.paymentType;
            // Only a non-empty productId with paymentType "iap" or "sub" gets past this check. For
            // example, type "sub" with productId "p1" opens the page, but type "sub" with an empty
            // productId, or any other type, returns without a sign.
            if (TextUtils.isEmpty(pi.productId) ||
                    (!TextUtils.equals(type, "iap") && !TextUtils.equals(type, "sub"))) {
                return;
            }
        }

        // The channel (possibly null), the promo code, the "from" string and the tab are passed
        // through unchanged.
        ARouter.getInstance().build("/app/channel/payment")
                .withParcelable("channel", c)
                .withParcelable("promo_code", info)
                .withString("from", from)
                .withString("tab", tab)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openChannelPaymentDefault(Channel channel) {
        // Opens without a promo code and with empty "from" and "tab" strings, so the same channel
        // checks still apply.
        openChannelPaymentPage(channel, null, "", "");
    }

    public static void openMyCoin() {
        ARouter.getInstance().build("/live/my/coin").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    public static void openRoomSetup() {
        ARouter.getInstance().build("/live/room_setup").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    public static void openLivePersonalInfo(int suid) {
        // A suid of 0 counts as no user, so the call returns before any navigation.
        if (suid == 0) {
            return;
        }
        ARouter.getInstance()
                .build("/live/personal/info")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withInt("suid", suid)
                .withTransition(R.anim.z, R.anim.a1)
                .navigation();
    }

    /**
     * isFollowingPage chooses between the following list and the followers list of the user suid.
     * The suid is not checked for 0 here, unlike in openLivePersonalInfo.
     */
    public static void openLiveFollowList(boolean isFollowingPage, int suid) {
        ARouter.getInstance()
                .build("/live/follow/list")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBoolean("isFollowingPage", isFollowingPage)
                .withInt("suid", suid)
                .navigation();
    }

    public static void openPersonalReplays(int suid) {
        ARouter.getInstance()
                .build("/live/personal/replays")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withInt("suid", suid)
                .navigation();
    }

    /**
     * The room's short id goes under "roomId", and currentTag becomes the screen's starting
     * "tabIndex".
     */
    public static void openLiveTopFans(String shortId, int currentTag) {
        ARouter.getInstance()
                .build("/live/topfans")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("roomId", shortId)
                .withInt("tabIndex", currentTag)
                .navigation();
    }

    /**
     * Opens any route path the caller gives, with only NEW_TASK set and no extras.
     */
    public static void openRawPath(String path) {
        ARouter.getInstance().build(path).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    /**
     * The two booleans go to the screen as "jumpDraft" and "jumpReplays".
     */
    public static void openQuaberia(boolean isDraft, boolean isPlayback) {
        ARouter.getInstance()
                .build("/app/quaberia")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBoolean("jumpDraft", isDraft)
                .withBoolean("jumpReplays", isPlayback)
                .navigation();
    }

    /**
     * openLiveRoomById and openLiveRoom target the same "/live/room" route, one with a short id
     * string and the other with a Room parcelable. With CLEAR_TOP, an existing room screen in the
     * task has the activities above it cleared.
     */
    @SuppressLint("WrongConstant")
    public static void openLiveRoomById(String shortId, String eventSource) {
        ARouter.getInstance()
                .build("/live/room")
                .withString("roomId", shortId)
                .withString("event_source", eventSource)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    @SuppressLint("WrongConstant")
    public static void openLiveRoom(Room room, String eventSource) {
        ARouter.getInstance()
                .build("/live/room")
                .withParcelable("room", room)
                .withString("event_source", eventSource)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    /**
     * Parameters are sent under these keys: id as "id", listType as "name", title as "country",
     * and from as "from".
     */
    public static void openCategoryChannel(String id, String listType, String title, String from) {
        ARouter.getInstance()
                .build("/app/category/channel")
                .withString("id", id)
                .withString("name", listType)
                .withString("from", from)
                .withString("country", title)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openAudiobookChannel(String id, String name, String from) {
        ARouter.getInstance()
                .build("/app/audiobook/channel")
                .withString("id", id)
                .withString("name", name)
                .withString("from", from)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * The network's id goes under "networkId", the same key openNetworkDetail uses.
     */
    public static void openNetworkChannel(String id, String name, String from) {
        ARouter.getInstance()
                .build("/app/network/channel")
                .withString("networkId", id)
                .withString("name", name)
                .withString("from", from)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * isMobFirst is sent as "check_box". openChannelSettingsById opens the same route without that
     * extra, so the screen reads its own default.
     */
    public static void openChannelSettings(String cid, boolean isMobFirst) {
        ARouter.getInstance()
                .build("/app/channel/settings")
                .withString("cid", cid)
                .withBoolean("check_box", isMobFirst)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openChannelSettingsById(String cid) {
        ARouter.getInstance()
                .build("/app/channel/settings")
                .withString("cid", cid)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openLoginHalfPage(String from) {
        ARouter.getInstance()
                .build("/app/login/halfpage")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("from", from)
                .navigation();
    }

    public static void openLoginPage() {
        ARouter.getInstance().build("/app/login/page").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    public static void openLiveRooms() {
        ARouter.getInstance().build("/live/rooms").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    /**
     * The security token is sent as the "from" string and "auto" as the tab. No channel is passed,
     * so only the supportGooglePay flag can stop the call.
     */
    public static void openPaymentFromActivity(final Activity activity, final String securityToken) {
        openChannelPaymentPage(null, null, securityToken, "auto");
    }

    public static void openWallet(String inviteCode) {
        ARouter.getInstance()
                .build("/app/wallet")
                .withString("inviteCode", inviteCode)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /** The wallet's own page (its cards, history, send and receive), on the tab a WalletType names (null: BOX). */
    public static void openWalletDetail(String tab) {
        ARouter.getInstance()
                .build("/app/wallet/detail")
                .withString("tab", tab)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * The type goes under "tag" and the selected ids under "selectList". Unlike its neighbours,
     * this call sets no launch flag.
     */
    public static void openSubChannelSelect(@NonNull String type, @NonNull ArrayList<String> selectList) {
        ARouter.getInstance()
                .build("/app/subChannels/select")
                .withString("tag", type)
                .withStringArrayList("selectList", selectList)
                .navigation();
    }

    public static void openAudioRecord() {
        ARouter.getInstance().build("/app/audio/record").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    public static void openAudioPlayer(String url) {
        ARouter.getInstance()
                .build("/app/audio/play")
                .withString("file_url", url)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openChannelTags(boolean fromBottom) {
        ARouter.getInstance()
                .build("/app/channel/tags")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBoolean("isFromBottom", fromBottom)
                .navigation();
    }

    /**
     * The search route is shared by three helpers. This one sends a keyword under "key" and its
     * source under "type", while openSearch and openSearchTab send a tab index under
     * "current_tab".
     */
    public static void openSearchByKey(String key, String from) {
        ARouter.getInstance()
                .build("/app/search")
                .withString("key", key)
                .withString("type", from)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openChannelsShare(ArrayList<String> channelList, String tagB) {
        ARouter.getInstance()
                .build("/app/channels/share")
                .withStringArrayList("cidList", channelList)
                .withString("tagName", tagB)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openTopicRecommend(ArrayList<Topic> topicList) {
        ARouter.getInstance()
                .build("/app/topic/recommend")
                .withParcelableArrayList("topicList", topicList)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * from is sent as an int, unlike the string "from" used by the other routes.
     */
    public static void openChannelsSettingsFrom(int from) {
        ARouter.getInstance()
                .build("/app/settings/channels")
                .withInt("from", from)
                .withString("cid", "test")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * Parameters are sent under these keys: id as "country", title as "id", isPlaylist as "play",
     * count as "pos", source as "eid", and from as "from".
     */
    public static void openEpisodeList(String id, String title, boolean isPlaylist, int count, String source, String from) {
        ARouter.getInstance()
                .build("/app/episode/list")
                .withString("country", id)
                .withString("id", title)
                .withBoolean("play", isPlaylist)
                .withInt("pos", count)
                .withString("eid", source)
                .withString("from", from)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openTrackList(String from) {
        ARouter.getInstance()
                .build("/app/tracklist")
                .withString("source", from)
                .withTransition(R.anim.z, R.anim.a1)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    @SuppressLint("WrongConstant")
    public static void openSearch(int tabPos, String searchHint) {
        ARouter.getInstance()
                .build("/app/search")
                .withInt("current_tab", tabPos)
                .withString("hint", searchHint)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();

    }

    public static void openSearchTab(int tabPos) {
        ARouter.getInstance()
                .build("/app/search")
                .withInt("current_tab", tabPos)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();

    }

    public static void openNetworkDetail(String id) {
        ARouter.getInstance()
                .build("/app/network/detail")
                .withString("networkId", id)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();

    }

    /** The meditation player's volume button: the category screen with its volume panel open. */
    public static void openMeditationVolumeSetting(Activity activity) {
        openMeditationCategory(true);
    }

    /** A slot of the meditation mix: the category screen, where a music is picked for the mix. */
    public static void openMeditationMusicList(Activity activity, int slot) {
        openMeditationCategory(false);
    }

    /**
     * The meditation sleep timer: the durations' dialog, on the timer's current duration; a choice
     * sets the meditation timer.
     */
    public static void openMeditationMusicTimerActivity(Activity activity) {
        // Without an app component there is no meditation manager to read, so the call returns and
        // no dialog appears.
        app.di.component.AppComponent component = app.lifecycle.ComponentLocator.getComponent();
        if (component == null) {
            return;
        }
        final fm.welvilin.meditation.timer.MeditationTimer timer = component.getMeditationManager().timer;
        // The dialog opens on the duration stored in the timer's preference. A chosen duration in
        // milliseconds is passed to setTimer with false as its second argument.
        new app.meditation.ui.MeditationTimerDialog(activity, mills -> timer.setTimer(mills, false),
                timer.getPreference().getMeditationPlayerTimerDuration()).show();
    }

    /** The premium membership page, opened from source. */
    public static void openPremium(Activity activity, String source) {
        // source is sent as the payment page's "from", with a null tab and no channel or promo
        // code.
        openChannelPaymentPage(null, null, source, null);
    }

    /** The main screen's intent under the name the channel screens call (= createMainIntent). */
    public static Intent getMainIntent(Context context) {
        return createMainIntent(context);
    }

    /** = openChannelPaymentDefault. */
    public static void openChannelPayment(Channel channel) {
        openChannelPaymentDefault(channel);
    }

    /** = openChannelDetail. */
    public static void openChannel(@NonNull Channel channel, String cmd, String subId, String from) {
        openChannelDetail(channel, cmd, subId, from);
    }

    /** A link opened in the app's web page (= openWebView). */
    public static void openBrowser(String url, String title, String from) {
        openWebView(url, title, from);
    }

    /** = openPostDetail. */
    public static void openPost(Post post, String from) {
        openPostDetail(post, from);
    }

    /** A user's page (= openLivePersonalInfo). */
    public static void openUserPage(int suid) {
        openLivePersonalInfo(suid);
    }

    /** The channel page's "Podcast link" menu: the channel's share link, opened in the web view. */
    public static void openChannelLink(String cid) {
        // LinkBuilder builds the channel's share URI from cid. It opens in the web view with a
        // null title and the source "channel_link".
        openWebView(fm.welvilin.audio.radio.podcast.ui.util.link.LinkBuilder.channelUri(cid).toString(), null, "channel_link");
    }
}
