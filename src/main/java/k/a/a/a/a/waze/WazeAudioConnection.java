/*
 * Keeps the app's link to the Waze audio SDK and publishes its connected state. When Waze is
 * installed, connectWazeIfNeeded creates an SDK instance through createWazeAudioSdk unless a live
 * connection already exists. The SDK callback then pushes true or false into the isConnected
 * subject and logs analytics on connect. checkIsConnected reads the latest value of that subject,
 * so it reflects only what the callbacks have reported.
 */
package k.a.a.a.a.waze;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import app.deeplink.AppUtils;
import app.util2.ValueChange;
import fm.welvilin.audio.radio.podcast.util.ObservableFieldHelper;
import app.player.util.AppLogger;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class WazeAudioConnection {
    public final Context context;
    public final AnalyticsLogger welviLinEventLogger;
    /**
     * Holds the last connection change; each callback emits a ValueChange built from the new flag
     * and the previous value's newValue.
     */
    public final BehaviorSubject<ValueChange<Boolean>> isConnected;
    public com.waze.sdk.WazeAudioSdk wazeAudioSdk;

    @Inject
    public WazeAudioConnection(Context context, PreferencesManager preferencesManager, AnalyticsLogger welviLinEventLogger) {
        this.context = context;
        this.welviLinEventLogger = welviLinEventLogger;
        this.isConnected = ObservableFieldHelper.create(Boolean.valueOf(false));
    }

    public final boolean checkIsConnected() {
        // Boolean.TRUE.equals makes a null newValue read as not connected.
        return Boolean.TRUE.equals(isConnected.getValue().newValue);
    }

    public final void connectWazeIfNeeded() {
        // The lock keeps two concurrent callers from each building an SDK instance.
        synchronized (this) {
            AppLogger.log("WazeAudioConnection", "waze connectToWazeIfNeeded", true);
            if (AppUtils.isAppInstalled(context, "com.waze")) {
                com.waze.sdk.WazeSdk sdk = wazeAudioSdk;
                // A null field, left by a failed init, or an SDK that reports no connection both
                // lead to a fresh init.
                if (sdk == null || !sdk.isConnected()) {
                    wazeAudioSdk = createWazeAudioSdk();
                }
            }
        }
    }

    public final com.waze.sdk.WazeAudioSdk createWazeAudioSdk() {
        com.waze.sdk.WazeAudioSdk sdk = null;
        try {
            AppLogger.log("WazeAudioConnection", "waze connectToWazeIfNeeded", true);
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed to start an activity from a Context that is not an activity;
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            com.waze.sdk.WazeAudioSdkSettings.Builder settingsBuilder = new com.waze.sdk.WazeAudioSdkSettings.Builder();
            // FLAG_UPDATE_CURRENT with request code 0 makes repeated inits reuse one PendingIntent
            // and refresh its extras.
            settingsBuilder.setOpenMeIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            // ARGB 0xFFF55B23
            settingsBuilder.setColor(-697565);
            sdk = com.waze.sdk.WazeAudioSdk.init(context, settingsBuilder.build(), new com.waze.sdk.WazeSdkCallback() {
                @Override
                public void onDisconnected(int reason) {
                    AppLogger.log("WazeAudioConnection", "waze onDisconnected reason " + reason, true);
                    ValueChange<Boolean> previous = isConnected.getValue();
                    isConnected.onNext(new ValueChange<>(false, previous.newValue));
                }

                @Override
                public void onConnected() {
                    AppLogger.log("WazeAudioConnection", "waze onConnected", true);
                    ValueChange<Boolean> previous = isConnected.getValue();
                    isConnected.onNext(new ValueChange<>(true, previous.newValue));
                    welviLinEventLogger.trackDailyUsageLimit("third_device");
                    welviLinEventLogger.analytics.logEvent("third_device", "waze", "");
                }
            });
        } catch (Throwable ignored) {
            // a failed SDK setup leaves the connection unset
            AppLogger.log("WazeAudioConnection", "waze init failed " + ignored, true);
        }
        return sdk;
    }
}
