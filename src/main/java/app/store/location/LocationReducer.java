/*
 * Decides whether to refresh the location from the location API or reuse the cached one, and
 * returns the outcome as a stream of actions for the dispatcher. RefreshLocationAction's call
 * compares the current time with the later of two times: the stored fetch time and the cached
 * location's stamp. Once an hour has passed, it records the new fetch time, requests the location,
 * stamps and caches it, and maps it through LocationToActionMapper. Otherwise it emits one action
 * at once, either an OnLocationChangedAction or a NoOpCallback.
 */
package app.store.location;

import android.text.TextUtils;

import app.cache.ContentCache;
import app.data.NoOpCallback;
import app.geo.GeoLocation;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

@n3.rx.flow.annotations.Monitored
public final class LocationReducer {

    //region actions

    public static final class OnLocationChangedAction implements n3.rx.flow.Action {

        public final GeoLocation location;

        public OnLocationChangedAction(GeoLocation location) {
            Intrinsics.checkParameterIsNotNull(location, "location");
            this.location = location;
        }
    }

    public static final class RefreshLocationAction implements n3.rx.flow.operators.AsyncAction {

        public final DataManager dataManager;

        public final ContentCache stateCache;

        public final PreferencesManager preferencesManager;

        public RefreshLocationAction(DataManager dataManager, ContentCache stateCache, PreferencesManager preferencesManager) {
            Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
            Intrinsics.checkParameterIsNotNull(stateCache, "stateCache");
            Intrinsics.checkParameterIsNotNull(preferencesManager, "preferencesManager");
            this.dataManager = dataManager;
            this.stateCache = stateCache;
            this.preferencesManager = preferencesManager;

        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            n3.rx.flow.Action action;
            Observable<n3.rx.flow.Action> observable;
            String str;
            GeoLocation location = this.stateCache.get("location_info", GeoLocation.class);
            long now = System.currentTimeMillis();
            PreferencesManager preferencesManager = this.preferencesManager;
            Long lastFetch = preferencesManager.getLastLocationRefreshTime();
            Long locationTimestamp;
            // Null values count as 0. For example, lastFetch 1,000 and a stamp of 5,000 give
            // 5,000, and with both missing cacheTs is 0, so a fetch follows.
            long cacheTs = Math.max(lastFetch != null ? lastFetch.longValue() : 0L, location == null || (locationTimestamp = location.timestamp) == null ? 0L : locationTimestamp.longValue());
            // Fetch again only when the newer of the stored fetch time and the cached location is an hour old
            if (now - cacheTs >= 3600000) {
                PreferencesManager preferencesManager2 = this.preferencesManager;
                Long timestamp = Long.valueOf(now);
                // Saved before the request is made, so a failed or timed-out request still holds
                // off another attempt for the hour.
                preferencesManager2.setLastLocationRefreshTime(timestamp);
                // Runs on the IO scheduler with a 30 second timeout; any error, including the
                // timeout, becomes a NoOpCallback, so the stream completes without an error.
                observable = this.dataManager.locationApi.ip().subscribeOn(io.reactivex.schedulers.Schedulers.io()).timeout(30L, TimeUnit.SECONDS).doOnNext(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        GeoLocation freshLocation = (GeoLocation) o;
                        // This stamp is what the age check reads the next time this cached
                        // location is loaded.
                        freshLocation.timestamp = System.currentTimeMillis();
                        ContentCache cache = RefreshLocationAction.this.stateCache;
                        // Uses the same key that is read at the start of call.
                        cache.writeAsync(cache.defaultDisk, "location_info", freshLocation);
                    }
                }).map(LocationToActionMapper.INSTANCE).onErrorReturnItem(new NoOpCallback());
                str = "dataManager.refreshLocat…ReturnItem(EmptyAction())";
            } else {
                if (location != null && !TextUtils.isEmpty(null)) {
                    action = new OnLocationChangedAction(location);
                } else {
                    action = new NoOpCallback();
                }
                observable = Observable.just(action);
                str = "Observable.just(action)";
            }
            // Throws if the observable is null; str only names the expression in that message.
            Intrinsics.checkExpressionValueIsNotNull(observable, str);
            return observable;
        }
    }
    //endregion
}
