/*
 * One click handler shared by several views of the live personal screen, which picks its action
 * from the clicked view's id. One id opens a live room for the activity's suid. Two ids log a
 * lv_profile analytics event and open the live follow list, with false or true. Two ids call
 * followUser or unfollowUser, but only for a real login; otherwise they open the login half page.
 * Any other id is ignored.
 */
package app.live.subscribe;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.personal.LivePersonalActivity;

import app.data.AnalyticsLogger;
import app.deeplink.RouteLauncher;
import app.store.reducers.RootStore;

import kotlin.jvm.internal.Intrinsics;

public final class LivePersonalClickListener implements View.OnClickListener {
    public final LivePersonalActivity activity;

    public LivePersonalClickListener(LivePersonalActivity livePersonalActivity) {
        this.activity = livePersonalActivity;
    }

    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "it");
        switch (view.getId()) {
            case R.id.a2r:
                // A suid of 0 or below makes this click a no-op.
                if (this.activity.suid > 0) {
                    Room room = this.activity.room;
                    // A loaded Room object is preferred; without one the room is opened by id from
                    // the suid as text, so suid 42 opens "42".
                    if (room != null) {
                        RouteLauncher.openLiveRoom(room, "lv_profile");
                        return;
                    } else {
                        RouteLauncher.openLiveRoomById(String.valueOf(this.activity.suid), "lv_profile");
                        return;
                    }
                }
                return;
            case R.id.sy: {
                AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
                String valueOf = String.valueOf(this.activity.suid);
                // The daily-usage call runs with the page label before the event is logged with
                // the suid as its value; the following-list branch below repeats this order.
                analyticsLogger.trackDailyUsageLimit("lv_profile");
                analyticsLogger.analytics.logEvent("lv_profile", "fans_clk", valueOf);
                // false here; the following-list branch passes true for the same suid.
                RouteLauncher.openLiveFollowList(false, this.activity.suid);
                return;
            }
            case R.id.u0: {
                RootStore rootStore = LivePersonalActivity.getRootStore(this.activity);
                Intrinsics.checkExpressionValueIsNotNull((Object) rootStore, "mRootStore");
                Account account = rootStore.getAccount();
                Intrinsics.checkExpressionValueIsNotNull((Object) account, "mRootStore.account");
                // Any account that is not a real login goes to the login half page with the label
                // "live", and no follow request is made.
                if (account.isRealLogin()) {
                    this.activity.followUser();
                    return;
                } else {
                    RouteLauncher.openLoginHalfPage("live");
                    return;
                }
            }
            // Mirrors the follow branch and calls unfollowUser under the same login check.
            case R.id.u1: {
                RootStore rootStore = LivePersonalActivity.getRootStore(this.activity);
                Intrinsics.checkExpressionValueIsNotNull((Object) rootStore, "mRootStore");
                Account account = rootStore.getAccount();
                Intrinsics.checkExpressionValueIsNotNull((Object) account, "mRootStore.account");
                if (account.isRealLogin()) {
                    this.activity.unfollowUser();
                    return;
                } else {
                    RouteLauncher.openLoginHalfPage("live");
                    return;
                }
            }
            case R.id.u7: {
                AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
                String valueOf2 = String.valueOf(this.activity.suid);
                analyticsLogger.trackDailyUsageLimit("lv_profile");
                analyticsLogger.analytics.logEvent("lv_profile", "following_clk", valueOf2);
                RouteLauncher.openLiveFollowList(true, this.activity.suid);
                return;
            }
            // Clicks from views with no matching id are ignored.
            default:
                return;
        }
    }
}
