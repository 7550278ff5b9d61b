/*
 * Adds account, device and experiment headers to each outgoing HTTP request, forwards it down the
 * chain, and returns the response with its body fully buffered in memory. Each call reads the uid,
 * suid, tokens, country, country code and A/B test value afresh from RootStore, so the headers
 * follow the current account state. A 401 response also posts a FlagHolder(false) on the
 * RxEventBus before it is returned. Any throwable, including I/O failures from the chain, leaves
 * through sneakyThrow unchanged.
 */
package app.di.factory;

import android.app.Application;
import android.text.TextUtils;

import app.core.ui.AppPreferences;
import app.deeplink.AppUtils;
import app.playback.event.FlagHolder;
import app.rss.UserAgentHelper;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HeaderInterceptor2 implements okhttp3.Interceptor {
    public final RootStore rootStore;
    /**
     * When true, no X-AB-Test header is sent, because abTest is left empty and fails the non-empty
     * check further down.
     */
    public final boolean skipAbTest;
    public final Application application;
    public final AppPreferences deviceInfo;
    public final RxEventBus eventBus;

    public HeaderInterceptor2(RootStore rootStore, boolean skipAbTest, Application application, AppPreferences deviceInfo, RxEventBus eventBus) {
        this.rootStore = rootStore;
        this.skipAbTest = skipAbTest;
        this.application = application;
        this.deviceInfo = deviceInfo;
        this.eventBus = eventBus;
    }

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) {
        try {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(chain, "chain");
            // The Kotlin null checks throw at once if the device id, account or country is null,
            // so a missing store value aborts the request before anything is sent.
            String deviceId = this.rootStore.getSyncState().deviceId;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(deviceId, "rootStore.deviceId.toString()");
            String uid, token, secret, boxToken, country, abTest, countryCode;
            int suid;
            Account account = this.rootStore.getAccount();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(account, "account");
            uid = account.getUid();
            suid = account.getSuid();
            token = account.getAccessToken();
            secret = account.getAccessSecret();
            boxToken = account.getBoxAccessToken();
            country = this.rootStore.getPlayerStateValue().text;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(country, "rootStore.country.toString()");

            if(this.skipAbTest) abTest = "";
            else {
                abTest = this.rootStore.getAbTest().toString();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(abTest, "rootStore.abTest.toString()");
            }
            Account account2 = this.rootStore.getAccount();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(account2, "rootStore.account");
            // The country code goes only into the UA string, not into a header of its own.
            countryCode = account2.getCountryCode();
            okhttp3.Request request = chain.request();
            request.getClass();
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(request, "request");
            Map tags;
            okhttp3.HttpUrl url;
            String method;
            okhttp3.RequestBody body;
            okhttp3.Headers.Builder headersBuilder;
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            url = request.url();
            method = request.method();
            body = request.body();
            // Tags are copied into a mutable map, or a new empty one, so that the rebuilt request
            // carries the same tags as the original.
            tags = request.getTags$okhttp().isEmpty() ? new LinkedHashMap(): kotlin.collections.MapsKt.toMutableMap(request.getTags$okhttp());
            // The builder starts from the request's existing headers, and add() appends rather
            // than replaces, so a header of the same name that is already present would be sent
            // twice.
            headersBuilder = request.headers().newBuilder();

            // X-WelviLin-UA is always sent, even without an account id; the headers below are sent
            // only when their value is non-empty.
            headersBuilder.add("X-WelviLin-UA", UserAgentHelper.getUserAgent(this.application, deviceId, country, countryCode, uid, AppUtils.getInstallChannel(this.deviceInfo)));
            if(!TextUtils.isEmpty(uid)){
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(uid, "uid");
                headersBuilder.add("X-Uid", uid);
            }
            // Only positive suids are sent: 0 or a negative value means no X-Suid header, while 42
            // is sent as "42".
            if(suid > 0){
                headersBuilder.add("X-Suid", String.valueOf(suid));
            }
            if(!TextUtils.isEmpty(token)){
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(token, "token");
                headersBuilder.add("X-Access-Token", token);
            }
            if(!TextUtils.isEmpty(secret)){
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(secret, "secret");
                headersBuilder.add("X-Access-Token-Secret", secret);
            }
            if(!TextUtils.isEmpty(boxToken)){
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(boxToken, "boxToken");
                headersBuilder.add("X-Box-Access-Token", boxToken);
            }
            if(!TextUtils.isEmpty(abTest)){
                headersBuilder.add("X-AB-Test", abTest);
            }
            if(url == null){
                throw new IllegalStateException("url == null");
            }
            // The request is rebuilt with the original url, method and body plus the new headers,
            // and its tags are frozen into an immutable map.
            okhttp3.Response response =
                    chain.proceed((new okhttp3.Request(url, method, headersBuilder.build(),
                            body, okhttp3.internal.Util.toImmutableMap(tags))));
            // Unauthorized responses are reported on the event bus
            if(response.code() == 401){
                // The response is still returned after posting, so the caller sees the 401 as
                // well.
                this.eventBus.post(new FlagHolder(false));
            }
            // Read the body once and hand back a fresh copy of it
            okhttp3.ResponseBody responseBody = response.body();
            okhttp3.MediaType contentType = responseBody.contentType();
            // The whole body, text or binary, is held in memory as bytes; the copy keeps the original
            // content type.
            okio.ByteString content = responseBody.byteString();
            okhttp3.Response.Builder responseBuilder = new okhttp3.Response.Builder(response);
            responseBuilder.body(okhttp3.ResponseBody.Companion.create(content, contentType));
            return responseBuilder.build();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // caught throwable leaves with its own type rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the chain without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
