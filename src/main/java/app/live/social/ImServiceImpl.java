/*
 * Implements ImService on three collaborators: LiveDataManager's liveApi and cache for requests
 * and tokens, RemoteConfigRepository for config values, and PreferencesManager for local storage.
 * IM tokens start at the cache via TokenLoader; TokenFallback reaches liveApi.fetchIMToken, and
 * TokenSaver writes every fetched token back under the same key. Several getters read a Firebase
 * Remote Config key and fall back to a fixed value when the config object is null or the value is
 * empty. Room calls send a body with a single room_id entry.
 */
package app.live.social;

import android.text.TextUtils;

import app.live.im.ImService;
import app.live.data.TokenFallback;
import app.live.data.TokenLoader;
import app.live.data.TokenSaver;
import app.live.data.VoidToZeroMapper;
import app.config.remote.RemoteConfigRepository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.data.token.IMToken;

import java.util.HashMap;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class ImServiceImpl implements ImService {
    public final LiveDataManager liveDataManager;
    public final PreferencesManager preferences;
    public final RemoteConfigRepository remoteConfig;

    public ImServiceImpl(LiveDataManager liveDataManager2, RemoteConfigRepository remoteConfigRepository, PreferencesManager preferencesManager) {
        Intrinsics.checkParameterIsNotNull(liveDataManager2, "liveDataManager");
        Intrinsics.checkParameterIsNotNull(remoteConfigRepository, "remoteConfig");
        Intrinsics.checkParameterIsNotNull(preferencesManager, "preferencesManager");
        this.liveDataManager = liveDataManager2;
        this.remoteConfig = remoteConfigRepository;
        this.preferences = preferencesManager;
    }

    /**
     * Returns liveApi.stopLiveRoom() with subscribeOn(Schedulers.io()), so subscribing, and
     * whatever work that starts, happens on an io thread rather than the caller's.
     */
    @Override // app.live.im.ImService
    public Completable connect() {
        Completable completable = this.liveDataManager.liveApi.stopLiveRoom().subscribeOn(Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "liveApi.stopLiveRoom()\n …scribeOn(Schedulers.io())");
        return completable;
    }

    /**
     * A visitor skips the cache read and gets the API observable directly. Either way, TokenSaver
     * writes each token the API emits back to the cache. TokenLoader emits one item, so flatMap
     * subscribes to at most one fallback per subscription. With delayErrors false, the first error
     * ends the stream.
     */
    @Override // app.live.im.ImService
    public Observable<IMToken> fetchImToken(boolean visitor) {
        LiveDataManager liveDataManager2 = this.liveDataManager;
        Observable cacheObservable = Observable.create(new TokenLoader(liveDataManager2));
        Observable<IMToken> apiObservable = liveDataManager2.liveApi.fetchIMToken().doOnNext(new TokenSaver(liveDataManager2));
        if (visitor) {
            return apiObservable;
        }
        // use the cached token while it is valid, else fetch a new one
        Observable<IMToken> observable = cacheObservable.flatMap(new TokenFallback(apiObservable), false, Integer.MAX_VALUE);
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "cacheObservable.flatMap …          }\n            }");
        return observable;
    }

    /**
     * Returns the remote config long "lv_pull_message_count" cast to int, or -1 when the
     * FirebaseRemoteConfig field is null. The cast keeps only the low 32 bits, so 4294967297 would
     * come back as 1.
     */
    @Override // app.live.im.ImService
    public int getConnectionState() {
        FirebaseRemoteConfig remoteConfig2 = this.remoteConfig.remoteConfig;
        if (remoteConfig2 != null) {
            return (int) remoteConfig2.getLong("lv_pull_message_count");
        }
        return -1;
    }

    /**
     * Gives Observable.empty() when LiveConfig has no user info, otherwise the heartbeat
     * observable. Traced with userInfo null: the compared value is null, so areEqual(roomId, null)
     * is false, its negation is true and userInfo == null is true, giving empty. With userInfo
     * set, the second test fails, so the heartbeat branch is taken whether or not roomId equals
     * the suid.
     */
    @Override // app.live.im.ImService
    public Observable<Integer> getUnreadCount(String str) {
        Observable observable;
        Intrinsics.checkParameterIsNotNull(str, "roomId");
        LiveUserInfo userInfo = LiveConfig.INSTANCE.getUserInfo();
        if (!Intrinsics.areEqual((Object) str, (Object) (userInfo != null ? String.valueOf(userInfo.getSuid()) : null)) && userInfo == null) {
            observable = ObservableEmpty.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull((Object) observable, "Observable.empty()");
        } else {
            LiveDataManager liveDataManager2 = this.liveDataManager;
            Intrinsics.checkParameterIsNotNull(str, "roomId");
            HashMap hashMap = new HashMap();
            hashMap.put("room_id", str);
            // sends a heartbeat for the room and maps the reply to 0
            observable = liveDataManager2.liveApi.heartbeat(hashMap).map(VoidToZeroMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull((Object) observable, "liveApi.heartbeat(body).map { 0 }");
        }
        return observable;
    }

    /**
     * Returns the remote config string "lv_navi_server_url". TextUtils.isEmpty treats null and ""
     * alike, so a null config object or an empty value both yield the built-in default host.
     */
    @Override // app.live.im.ImService
    public String getRoomId() {
        FirebaseRemoteConfig remoteConfig2 = this.remoteConfig.remoteConfig;
        String result = remoteConfig2 != null ? remoteConfig2.getString("lv_navi_server_url") : "";
        if (!TextUtils.isEmpty(result)) {
            Intrinsics.checkExpressionValueIsNotNull((Object) result, "result");
            return result;
        }
        return "navna02.cn.ronghub.com";
    }

    /**
     * Same lookup as getRoomId, but with the key "lv_file_server_url" and its own default.
     */
    @Override // app.live.im.ImService
    public String getToken() {
        FirebaseRemoteConfig remoteConfig2 = this.remoteConfig.remoteConfig;
        String result = remoteConfig2 != null ? remoteConfig2.getString("lv_file_server_url") : "";
        if (!TextUtils.isEmpty(result)) {
            Intrinsics.checkExpressionValueIsNotNull((Object) result, "result");
            return result;
        }
        return "up.qbox.me";
    }

    /**
     * Same pattern, with the key "lv_statistic_domain_url" and its own default.
     */
    @Override // app.live.im.ImService
    public String getUserId() {
        FirebaseRemoteConfig remoteConfig2 = this.remoteConfig.remoteConfig;
        String result = remoteConfig2 != null ? remoteConfig2.getString("lv_statistic_domain_url") : "";
        if (!TextUtils.isEmpty(result)) {
            Intrinsics.checkExpressionValueIsNotNull((Object) result, "result");
            return result;
        }
        return "statsna02.cn.ronghub.com";
    }

    @Override // app.live.im.ImService
    public void setUserId(String str) {
        Intrinsics.checkParameterIsNotNull(str, "roomId");
        PreferencesManager preferencesManager = this.preferences;
        // stores the room id in the preferences
        preferencesManager.setLiveJoinedRoom(str);
    }

    /**
     * Sends roomId as room_id to liveApi.leaveLiveRoom and returns that Completable subscribed on
     * Schedulers.io().
     */
    @Override // app.live.im.ImService
    public Completable sendMessage(String str) {
        Intrinsics.checkParameterIsNotNull(str, "roomId");
        LiveDataManager liveDataManager2 = this.liveDataManager;
        Intrinsics.checkParameterIsNotNull(str, "roomId");
        HashMap hashMap = new HashMap();
        hashMap.put("room_id", str);
        Completable completable = liveDataManager2.liveApi.leaveLiveRoom(hashMap).subscribeOn(Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "liveApi.leaveLiveRoom(bo…scribeOn(Schedulers.io())");
        return completable;
    }
}
