/*
 * Toggles the share-to-Twitter option on the post screen and records it in the has_synced_twitter
 * preference. Each click flips the activity's flag and refreshes its share view. Turning sharing
 * off, or turning it on while a session exists, just stores the new flag. Turning it on without a
 * session starts Twitter authorization with a lazily created TwitterAuthClient, and its callback
 * stores the outcome.
 */
package app.community.create.listeners;

import android.view.View;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.data.AnalyticsLogger;
import app.core.ui.AppPreferences;
import app.meditation.ui.MeditationHelper;
import app.toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TwitterShareClickListener implements View.OnClickListener {
    public final CreateOrUpdatePostActivity activity;

    public TwitterShareClickListener(CreateOrUpdatePostActivity createOrUpdatePostActivity) {
        this.activity = createOrUpdatePostActivity;
    }

    @Override
    public final void onClick(View view) {
        AppPreferences AppPreferences;
        CreateOrUpdatePostActivity createOrUpdatePostActivity = this.activity;
        // true ^ flag is a logical negation, so each click flips the selection before anything
        // else runs.
        createOrUpdatePostActivity.isShareTwitterSelected = true ^ createOrUpdatePostActivity.isShareTwitterSelected;
        createOrUpdatePostActivity.updateShareTwitterView();
        if (this.activity.isShareTwitterSelected) {
            // With an existing session no authorization is needed, and the stored preference
            // follows the flag, which is true here.
            if (MeditationHelper.hasSession()) {
                AppPreferences = this.activity.preferenceStore;
                Intrinsics.checkExpressionValueIsNotNull(AppPreferences, "mPreferencesHelper");
                AppPreferences.setBoolean("has_synced_twitter", this.activity.isShareTwitterSelected);
                return;
            }
            // no session yet: ask the user to authorize Twitter first
            if (this.activity.getMTwitterAuthClient() == null) {
                // The auth client is created on the first need and reused by later clicks.
                this.activity.setMTwitterAuthClient(new TwitterAuthClient());
            }
            TwitterAuthClient twitterAuthClient = this.activity.getMTwitterAuthClient();
            if (twitterAuthClient != null) {
                // authorize is asynchronous; the flag stays true and the view shows it selected
                // until one of the callbacks runs.
                twitterAuthClient.authorize(this.activity, new Callback<TwitterSession>() {
                    @Override
                    public void failure(TwitterException twitterException) {
                        CreateOrUpdatePostActivity createOrUpdatePostActivity = TwitterShareClickListener.this.activity;
                        // On failure the selection is undone, the preference is cleared, analytics
                        // events are logged, the view is refreshed and an error toast is shown.
                        createOrUpdatePostActivity.isShareTwitterSelected = false;
                        AppPreferences AppPreferences = createOrUpdatePostActivity.preferenceStore;
                        Intrinsics.checkExpressionValueIsNotNull(AppPreferences, "mPreferencesHelper");
                        AppPreferences.setBoolean("has_synced_twitter", false);
                        AnalyticsLogger analyticsLogger = TwitterShareClickListener.this.activity.analyticsLogger;
                        analyticsLogger.trackDailyUsageLimit("comment");
                        analyticsLogger.analytics.logEvent("comment", "share_tw_failed", "");
                        TwitterShareClickListener.this.activity.updateShareTwitterView();
                        ToastUtils.showToastResource(R.string.ag2);
                    }

                    @Override
                    public void success(Result<TwitterSession> result) {
                        // Success keeps the flag true and marks the preference synced; the result
                        // object is not read.
                        AppPreferences AppPreferences = CreateOrUpdatePostActivity.getPreferencesHelper(TwitterShareClickListener.this.activity);
                        Intrinsics.checkExpressionValueIsNotNull(AppPreferences, "mPreferencesHelper");
                        AppPreferences.setBoolean("has_synced_twitter", true);
                        TwitterShareClickListener.this.activity.updateShareTwitterView();
                    }
                });
                return;
            }
            return;
        }
        // Turning sharing off writes false, since the flag has just been cleared.
        AppPreferences = this.activity.preferenceStore;
        Intrinsics.checkExpressionValueIsNotNull(AppPreferences, "mPreferencesHelper");
        AppPreferences.setBoolean("has_synced_twitter", this.activity.isShareTwitterSelected);
    }
}
