/*
 * RxJava mapping function that turns each emitted Firebase Remote Config instance into the boolean
 * stored under one fixed key, through RemoteConfigRepository.fetchBoolean.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.functions.Function;

public final class RemoteConfigBooleanMapper implements Function<FirebaseRemoteConfig, Boolean> {
    private final String key;

    public RemoteConfigBooleanMapper(String str) {
        this.key = str;
    }

    @Override
    public final Boolean apply(FirebaseRemoteConfig remoteConfig) throws Exception {
        return RemoteConfigRepository.fetchBoolean(this.key, remoteConfig);
    }
}
