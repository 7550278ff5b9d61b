/*
 * Raw-typed RxJava mapping function that reads the long under one fixed key from each emitted
 * Remote Config instance; apply casts its input, so any other type fails with ClassCastException.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.functions.Function;

public final class RemoteConfigLongMapper implements Function {
    private final String key;

    public RemoteConfigLongMapper(String str) {
        this.key = str;
    }

    @Override
    public final Object apply(Object remoteConfig) throws Exception {
        return RemoteConfigRepository.fetchLong(this.key, (FirebaseRemoteConfig) remoteConfig);
    }
}
