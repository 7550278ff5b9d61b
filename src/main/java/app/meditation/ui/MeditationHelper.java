/*
 * Groups stateless helpers for the meditation and account screens. sortChannels returns a sorted
 * copy of channels, and setDrawableTop swaps one compound drawable. clearAccountData signs out of
 * Firebase and Facebook and wipes preferences, a file, reducer state, caches and stores. postTweet
 * and hasSession work through the Twitter SDK's session manager, and isDeviceAccount treats a
 * missing provider as a device account.
 */
package app.meditation.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.twitter.sdk.android.core.services.StatusesService;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import app.cache.ContentCache;
import app.channel.episodes.ChannelListFactory;
import app.core.ui.AppPreferences;
import app.device.DeviceIdProvider;
import app.store.reducers.RootStore;
import app.stats.listening.IgnoreThrowableConsumer;
import app.stats.listening.ListeningDataManager;
import app.stats.listening.RemoveExpireItemConsumer;
import app.sync.state.ChannelStatus;
import app.ui.empty.ChannelSortComparator;
import app.ui.empty.twitter.TweetCallback;
import wallet.state.WalletInfoStateReducer;
import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.player.statistics.ListeningDataManager$clearListeningData$1;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCategoryAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.SortType;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class MeditationHelper {

    /**
     * Returns a new list ordered by ChannelSortComparator, built from sortBy and the status map.
     * The input list is left as it is.
     */
    public static final List<Channel> sortChannels(List<? extends Channel> list, Map<String, ChannelStatus> status, SortType sortBy) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(sortBy, "sortBy");
        // Kotlin's sortedWith is stable, so channels the comparator treats as equal keep their
        // input order.
        return kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.sortedWith((Iterable) list, (Comparator) new ChannelSortComparator(sortBy, status)));
    }

    // Replaces only the top compound drawable, keeping start, end and bottom.
    public static final void setDrawableTop(TextView textView, Drawable drawable) {
        Intrinsics.checkParameterIsNotNull(textView, "$this$drawableTop");
        Intrinsics.checkParameterIsNotNull(textView, "$this$drawableStart");
        // Relative compound drawables come in start, top, end, bottom order, so indices 0, 2 and 3
        // are the ones to keep.
        Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
        Intrinsics.checkExpressionValueIsNotNull(compoundDrawablesRelative, "compoundDrawablesRelative");
        Drawable start = compoundDrawablesRelative[0];
        Intrinsics.checkParameterIsNotNull(textView, "$this$drawableEnd");
        Drawable[] compoundDrawablesRelative1 = textView.getCompoundDrawablesRelative();
        Intrinsics.checkExpressionValueIsNotNull(compoundDrawablesRelative1, "compoundDrawablesRelative");
        Drawable end = compoundDrawablesRelative1[2];
        Intrinsics.checkParameterIsNotNull(textView, "$this$drawableBottom");
        Drawable[] compoundDrawablesRelative2 = textView.getCompoundDrawablesRelative();
        Intrinsics.checkExpressionValueIsNotNull(compoundDrawablesRelative2, "compoundDrawablesRelative");
        // Re-setting with intrinsic bounds resets the bounds of all four drawables, not only the
        // new top one.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, drawable, end,
                compoundDrawablesRelative2[3]);
    }

    // Signs out of all providers and clears the locally stored account data.
    public static void clearAccountData(StoreHelper storeHelper, AppPreferences appPreferences, ContentCache contentCache, RootStore store, ListeningDataManager listeningDataManager, Account account) {
        // This is read before anything is cleared. A null account never triggers the device id
        // reset.
        boolean needResetDeviceId = account != null && account.isNeedResetDeviceId();
        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();
        appPreferences.putString("pref_account_info", "");
        appPreferences.putLong("pref_play_time", 0L);
        // The account info key is cleared in preferences, and a file of the same name in the app
        // files directory is deleted as well.
        File filesDir = appPreferences.context.getFilesDir();
        if (filesDir != null) {
            File file = new File(filesDir, "pref_account_info");
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
        appPreferences.putString("pref_device_token", "");
        appPreferences.remove("pref_first_launch");
        if (needResetDeviceId) {
            // These reducer actions are subscribed with no error handler.
            store.transform(new DeviceIdProvider.DeviceIdAction()).subscribe();
        }
        store.transform(new ChannelListFactory.EmptyChannelResult()).subscribe();
        store.transform(new WalletInfoStateReducer.ClearCacheAction()).subscribe();
        contentCache.remove("_player_track_list_");
        storeHelper.subscribedStore().clear();
        storeHelper.getEpisodeStatusStore().clear();
        storeHelper.channelSettingsStore().clear();
        storeHelper.getPlaylistStore().clear();
        storeHelper.getHistoryStore().clear();
        storeHelper.getTagsActions().clear();
        storeHelper.getDownloadStore().clear();
        storeHelper.getFavoriteStore().clear();
        storeHelper.getSearchHistoryStore().clear();
        // The cache manager is cleared first, then reset.
        storeHelper.cacheManager.clearAll();
        storeHelper.cacheManager.reset();
        // Listening data is cleared on the manager's stream. Results go to
        // RemoveExpireItemConsumer and errors to IgnoreThrowableConsumer, and the method returns
        // before this finishes.
        listeningDataManager.execute(ListeningDataManager$clearListeningData$1.INSTANCE)
                .subscribe(RemoveExpireItemConsumer.INSTANCE, IgnoreThrowableConsumer.INSTANCE);
    }

    // Posts a status update with the active session's client, or the guest client when there is no session.
    public static void postTweet(String text, io.reactivex.ObservableEmitter emitter) throws Exception {
        // The method returns once the request is queued, and TweetCallback reports the outcome to
        // the emitter later.
        TwitterCore twitterCore = TwitterCore.getInstance();
        TwitterSession session = twitterCore.getSessionManager().getActiveSession();
        TwitterApiClient apiClient;
        if (session == null) {
            apiClient = twitterCore.getApiClient();
        } else {
            apiClient = twitterCore.getApiClient(session);
        }
        // Only the status text is sent; every optional update argument is null.
        apiClient.getService(StatusesService.class).update(text, null, null, null, null, null, null, null, null)
                .enqueue(new TweetCallback(emitter, text));
    }

    /**
     * True only while the Twitter session manager holds an active session.
     */
    public static boolean hasSession() {
        return TwitterCore.getInstance().getSessionManager().getActiveSession() != null;
    }

    /**
     * A null account or an empty provider falls back to "device" and returns true. Any other
     * non-empty provider returns false.
     */
    public static boolean isDeviceAccount(Account account) {
        return "device"
                .equals(account != null && !TextUtils.isEmpty(account.getProvider()) ? account.getProvider() : "device");
    }

}
