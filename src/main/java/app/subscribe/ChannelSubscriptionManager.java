/*
 * Keeps channel subscriptions in the store and logs analytics for them, removes subscriptions
 * behind an optional confirmation dialog, and enforces a remote-configured cap on how many
 * channels a user can subscribe to. Removal runs from subscribeChannels, either straight into
 * unsubscribeChannels or through a dialog whose button listeners call back into onKeepSubscribed
 * or onUnsubscribeConfirmed. The show-dialog setting and the one-time first-subscribe flag are
 * shared state in PreferencesManager. The subscribed set is changed through storeHelper, while
 * subscribedStore supplies user properties and subscribed status.
 */
package app.subscribe;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.deeplink.AppUtils;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.config.remote.RemoteConfigRepository;
import app.data.AnalyticsLogger;
import app.data.prefs.SyncStore;
import app.deeplink.RouteLauncher;
import app.store.reducers.RootStore;
import app.toast.ToastUtils;
import app.ui.lifecycle.ActivityTracker;

import io.reactivex.Observable;

public class ChannelSubscriptionManager {
    public RootStore subscribedStore;
    public AnalyticsLogger analytics;
    public SyncStore subscriptionDao;
    public RemoteConfigRepository remoteConfig;
    public PreferencesManager preferences;
    public StoreHelper storeHelper;

    @Inject
    public ChannelSubscriptionManager(RootStore userStore, AnalyticsLogger analytics, SyncStore userDbDao, RemoteConfigRepository remoteConfig, PreferencesManager preferencesManager, StoreHelper storeHelper) {
        this.subscribedStore = userStore;
        this.analytics = analytics;
        this.subscriptionDao = userDbDao;
        this.remoteConfig = remoteConfig;
        this.preferences = preferencesManager;
        this.storeHelper = storeHelper;
    }


    /**
     * Chooses the premium or free cap from remote config based on the user's premium state, and
     * returns 0 when remote config is not available.
     */
    public long getSubscriptionLimit() {
        if (AppUtils.isPremium(subscribedStore.getUserProperties())) {
            if (remoteConfig.remoteConfig == null) {
                return 0;
            } else {
                return remoteConfig.remoteConfig.getLong("max_channel_sub_limit_premium");
            }
        } else {
            if (remoteConfig.remoteConfig == null) {
                return 0;
            } else {
                return remoteConfig.remoteConfig.getLong("max_channel_sub_limit");
            }
        }
    }


    /**
     * Passes a single channel to subscribeChannels with no done callback; that method unsubscribes
     * it.
     */
    public void subscribeChannel(Context context, Channel channel, String from, boolean showConfirm, boolean showToast) {
        subscribeChannels(context, Arrays.asList(channel), from, showConfirm, showToast, null);
    }


    /**
     * Unsubscribes the given channels. It asks first only when showConfirm is true and the user
     * has not turned the dialog off. A null context or a null or empty list does nothing. With the
     * dialog, the callback and the removal wait for the confirm button; without it, the callback
     * runs before the removal.
     */
    public void subscribeChannels(Context context, List<Channel> channels, String from, boolean showConfirm, boolean showToast, DoneCallback callback) {
        if (context == null || channels == null || channels.isEmpty()) {
            return;
        }

        boolean showDialog = showConfirm && preferences.getShowUnsubscribeDialog();
        if (showDialog) {
            WelvilinMaterialDialog dialog = new WelvilinMaterialDialog(context);
            dialog.message(R.string.unsub_page_title);
            dialog.title(R.string.unsubscribe_dialog_title);
            // "do not show again" checkbox; the last argument is the default-argument mask
            com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt.checkBoxPrompt(dialog.materialDialog, R.string.unsubscribe_dialog_do_not_show_again, null, false, checked -> kotlin.Unit.INSTANCE);
            dialog.negativeButton(R.string.cancel, new KeepSubscribedListener(this, channels));
            dialog.positiveButton(R.string.unsubscribe_dialog_sure_text, new UnsubscribeConfirmListener(this, callback, channels, from, showToast));
            // Shows the underlying dialog; each listener later receives the wrapper, and its
            // checkbox state decides whether the dialog appears next time.
            dialog.materialDialog.show();
        } else {
            if (callback != null) {
                callback.callback();
            }

            unsubscribeChannels(channels, from, showToast);
        }
    }


    public void onChannelSubscribed(@NonNull Channel channel, String from) {
        // Stores the cid with the channel's own auto-download flag, whereas onSubscribedById
        // always passes true.
        storeHelper.subscribe(channel.getCid(), channel.subAutoDownload);

        if (!TextUtils.isEmpty(from)) {
            analytics.trackDailyUsageLimit("subscribe");
            analytics.analytics.logEvent("subscribe", from, channel.getCid());
        }

        // A source ending in rmd_guide_v2 skips the proactive and first-subscribe events, and a
        // null source counts as proactive. For example, from = "home" logs subscribe, then
        // subscribe_proactive, and on the very first call first_subscribe.
        if (from == null || !from.endsWith("rmd_guide_v2")) {
            analytics.trackDailyUsageLimit("subscribe_proactive");
            analytics.analytics.logEvent("subscribe_proactive", from, channel.getCid());
        }

        if (!preferences.isLogFirstSubscribe() && (from == null || !from.endsWith("rmd_guide_v2"))) {
            analytics.trackDailyUsageLimit("first_subscribe");
            analytics.analytics.logEvent("first_subscribe", from, channel.getCid());
            // Set after logging, so first_subscribe is sent at most once across both subscribe
            // paths, which share this flag.
            preferences.setLogFirstSubscribe(true);
        }
    }

    public void onSubscribedById(@NonNull String cid, String from) {
        storeHelper.subscribe(cid, true);

        if (!TextUtils.isEmpty(from)) {
            analytics.trackDailyUsageLimit("subscribe");
            analytics.analytics.logEvent("subscribe", from, cid);
        }

        if (!preferences.isLogFirstSubscribe()) {
            analytics.trackDailyUsageLimit("first_subscribe");
            // Always tagged channel_setting, whatever source the caller gave.
            analytics.analytics.logEvent("first_subscribe", "channel_setting", cid);
            preferences.setLogFirstSubscribe(true);
        }
    }


    /***********************************************************************************************
     * unsubscribe & unsubscribe dialog
     **********************************************************************************************/

    public void onKeepSubscribed(List channels, WelvilinMaterialDialog dialog) {
        // A ticked box turns the dialog off for later calls, even though this press cancelled.
        if (dialog.isCheckPromptChecked()) {
            preferences.setShowUnsubscribeDialog(false);
        }

        for (Object channel : channels) {
            // Logs one cancel event per channel; the last argument records the checkbox as 1 or 0.
            analytics.analytics.logEvent("unsub_dia", "cancel", ((Channel) channel).getCid(), dialog.isCheckPromptChecked() ? 1L : 0L);
        }
    }


    public final void unsubscribeChannels(List<Channel> channels, String from, boolean showToast) {
        // Drops channels whose cid is null or empty and collects the rest; blockingGet returns at
        // once because fromIterable emits on the calling thread. For example, cids "a", "", "b"
        // give ["a", "b"].
        List<String> cids = (List<String>) io.reactivex.Observable.fromIterable(channels)
                .filter(CidNonEmptyPredicate.INSTANCE)
                .map(ChannelCidMapper.INSTANCE)
                .toList()
                .blockingGet();

        storeHelper.subscribedStore().unsubscribe(cids);

        // Each remaining cid gets its new-release cleanup and its own unsubscribe event.
        for (String cid : cids) {
            subscriptionDao.removeNewReleases(cid, Collections.singletonList(1));
            analytics.trackDailyUsageLimit("unsubscribe");
            analytics.analytics.logEvent("unsubscribe", from, cid);
        }

        if (showToast) {
            ToastUtils.showToastResource(R.string.unsub_msg);
        }
    }


    /**
     * Runs in this order: callback, checkbox preference, removal, then one unsub_dia event per
     * channel, which also covers channels with an empty cid that unsubscribeChannels skipped.
     */
    public void onUnsubscribeConfirmed(DoneCallback done, List channels, String from, boolean showToast, WelvilinMaterialDialog dialog) {
        if (done != null) {
            done.callback();
        }

        if (dialog.isCheckPromptChecked()) {
            preferences.setShowUnsubscribeDialog(false);
        }

        unsubscribeChannels(channels, from, showToast);

        for (Object channel : channels) {
            analytics.analytics.logEvent("unsub_dia", "unsub", ((Channel) channel).getCid(), dialog.isCheckPromptChecked() ? 1L : 0L);
        }
    }

    /***********************************************************************************************
     * check subscription limit
     **********************************************************************************************/


    public boolean checkSubscriptionLimit(Context context) {
        // With a cap of 100 and 100 subscribed channels, this shows the toast with 100, opens
        // payment from the top activity and returns false; with 99 it returns true. A null status
        // always passes.
        int limit = (int) getSubscriptionLimit();
        SubscribedChannelStatus status = subscribedStore.getSubscribedStatus();
        if (status != null && subscribedStore.getSubscribedStatus().size() >= limit) {
            ToastUtils.showToastText(String.format(context.getString(R.string.subscription_toast), limit));
            RouteLauncher.openPaymentFromActivity(ActivityTracker.INSTANCE.getTopActivity(), "sub");
            return false;
        }
        return true;
    }

    /**
     * Runs just before the unsubscribe, on both the direct path and the confirmed path.
     */
    public interface DoneCallback {
        void callback();
    }

    /**
     * True when the cid is neither null nor empty; CidNonEmptyPredicate uses it to filter channels
     * before unsubscribing.
     */
    public static boolean hasCid(Channel channel) throws Exception {
        return !TextUtils.isEmpty(channel.getCid());
    }
}
