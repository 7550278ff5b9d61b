/*
 * Typed RxJava mapping function that extracts the string under one fixed key from each Remote
 * Config instance; observeKey uses it to build per-key string streams.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.functions.Function;

public final class RemoteConfigStringMapper implements Function<FirebaseRemoteConfig, String> {
    private final String key;

    public RemoteConfigStringMapper(String str) {
        this.key = str;
    }

    @Override
    public final String apply(FirebaseRemoteConfig remoteConfig) {
        return remoteConfig.getString(this.key);
    }
}
