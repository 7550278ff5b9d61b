/*
 * Owns the Firebase Remote Config instance and republishes it through a BehaviorSubject after each
 * fetched config is activated, so streams from observeKey update with every new config.
 * RemoteConfigSuccessListener calls onFetchComplete after a fetch succeeds, and
 * RemoteConfigFailureListener routes failures to logFetchError; the static fetch helpers back the
 * boolean and long mappers.
 */
package app.config.remote;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

@Singleton
public class RemoteConfigRepository {
    /**
     * Null until assigned elsewhere; while it is null, isEnabled reports every flag as off.
     */
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Replays the latest published config to each new subscriber and emits nothing before the
     * first publish.
     */
    public BehaviorSubject<FirebaseRemoteConfig> configSubject = BehaviorSubject.create();

    @Inject
    public RemoteConfigRepository() {
    }

    public final Boolean isEnabled(String key) {
        return this.remoteConfig != null && this.remoteConfig.getBoolean(key);
    }

    /** Whether played audio is removed by default (PreferencesManager.autoDownloadPlaylist's default). */
    public final boolean getAndroidPlayAudioAutoRemove() {
        return isEnabled("android_play_audio_auto_remove");
    }

    public Observable<String> observeKey(String key) {
        return this.configSubject.map(new RemoteConfigStringMapper(key));
    }

    public static void logFetchError(Exception exception) {
        Object[] args = {exception.getMessage()};
        Timber.e("Fetch RemoteConfig failed: %s", args);
    }

    /**
     * remoteConfig must be non-null here; publishing runs when activation completes, whether or
     * not activation succeeded.
     */
    public void onFetchComplete(Void voidR) {
        FirebaseRemoteConfig config = this.remoteConfig;
        // Activate the fetched config, then publish the instance
        config.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                configSubject.onNext(remoteConfig);
            }
        });
    }

    public static Boolean fetchBoolean(String key, FirebaseRemoteConfig config) throws Exception {
        return config.getBoolean(key);
    }

    public static Long fetchLong(String key, FirebaseRemoteConfig config) throws Exception {
        return config.getLong(key);
    }
}
