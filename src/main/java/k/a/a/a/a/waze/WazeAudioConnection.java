package k.a.a.a.a.waze;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import fm.welvilin.audio.radio.podcast.data.WelviLinEventLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import app.deeplink.AppUtils;
import fm.welvilin.audio.radio.podcast.util.FieldTrack;
import fm.welvilin.audio.radio.podcast.util.ObservableFieldHelper;
import app.player.util.AppLogger;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps one Waze audio SDK handle and publishes each connection change through isConnected.
 */
@Singleton
public final class WazeAudioConnection {
    public final Context context;
    public final WelviLinEventLogger welviLinEventLogger;
    public final BehaviorSubject<FieldTrack<Boolean>> isConnected;
    public d.a0.a.b wazeAudioSdk;

    @Inject
    public WazeAudioConnection(Context context, PreferencesManager preferencesManager, WelviLinEventLogger welviLinEventLogger) {
        this.context = context;
        this.welviLinEventLogger = welviLinEventLogger;
        // Starts as false. Each SDK callback below pushes the new value together with the value it
        // replaces.
        this.isConnected = ObservableFieldHelper.create(Boolean.valueOf(false));
    }

    public final boolean checkIsConnected() {
        return Boolean.TRUE.equals(isConnected.getValue().value);
    }

    public final void connectWazeIfNeeded() {
        // The lock stops two callers from both creating an SDK instance at once.
        synchronized (this) {
            AppLogger.log("WazeAudioConnection", "waze connectToWazeIfNeeded", true);
            if (AppUtils.isAppInstalled(context, "com.waze")) {
                d.a0.a.e sdk = wazeAudioSdk;
                // A new SDK is created only when none exists or its g flag is false.
                if (sdk == null || !sdk.g) {
                    wazeAudioSdk = createWazeAudioSdk();
                }
            }
        }
    }

    public final d.a0.a.b createWazeAudioSdk() {
        d.a0.a.b sdk = null;
        try {
            AppLogger.log("WazeAudioConnection", "waze connectToWazeIfNeeded", true);
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            d.a0.a.c.b settingsBuilder = new d.a0.a.c.b();
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent across calls
            // and refreshes its extras.
            settingsBuilder.a = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // ARGB 0xFFF55B23
            settingsBuilder.b = -697565;
            sdk = d.a0.a.b.a(context, new d.a0.a.c(settingsBuilder, null), new d.a0.a.f() {
                @Override
                public void a(int reason) {
                    AppLogger.log("WazeAudioConnection", "waze onDisconnected reason " + reason, true);
                    FieldTrack<Boolean> previous = isConnected.getValue();
                    // The previous value rides along, so subscribers can tell a real transition
                    // from a repeated state.
                    isConnected.onNext(new FieldTrack<>(false, previous.value));
                }

                @Override
                public void onConnected() {
                    AppLogger.log("WazeAudioConnection", "waze onConnected", true);
                    FieldTrack<Boolean> previous = isConnected.getValue();
                    isConnected.onNext(new FieldTrack<>(true, previous.value));
                    // The connect event is logged only from this callback, not from the disconnect
                    // path.
                    welviLinEventLogger.prepareEvent("third_device");
                    welviLinEventLogger.eventTracker.logEvent("third_device", "waze", "");
                }
            });
        } catch (Throwable ignored) {
            // a failed SDK setup leaves the connection unset
        }
        // Null when setup threw. connectWazeIfNeeded then tries again on its next call, because it
        // treats null as no SDK.
        return sdk;
    }
}
