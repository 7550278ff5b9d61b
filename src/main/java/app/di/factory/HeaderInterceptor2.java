package app.di.factory;

import android.app.Application;
import android.text.TextUtils;

import app.core.ui.AppPreferences;
import app.deeplink.AppUtils;
import app.playback.event.FlagHolder;
import app.rss.UserAgentHelper;
import app.store.reducers.StoreState;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rebuilds each request with account and device headers from the store, forwards it, and returns a
 * copy of the response with its body read.
 */
public final class HeaderInterceptor2 implements s3.x {
    public final StoreState rootStore;
    public final boolean skipAbTest;
    public final Application application;
    public final AppPreferences deviceInfo;
    public final RxEventBus eventBus;

    public HeaderInterceptor2(StoreState rootStore, boolean skipAbTest, Application application, AppPreferences deviceInfo, RxEventBus eventBus) {
        this.rootStore = rootStore;
        this.skipAbTest = skipAbTest;
        this.application = application;
        this.deviceInfo = deviceInfo;
        this.eventBus = eventBus;
    }

    @Override
    public s3.g0 a(s3.x.a chain) {
        try {
            p3.u.b.p.d(chain, "chain");
            String deviceId = this.rootStore.getSyncState().deviceId;
            p3.u.b.p.a(deviceId, "rootStore.deviceId.toString()");
            String uid, token, secret, boxToken, country, abTest, countryCode;
            int suid;
            Account account = this.rootStore.getAccount();
            p3.u.b.p.a(account, "account");
            uid = account.getUid();
            suid = account.getSuid();
            token = account.getAccessToken();
            secret = account.getAccessSecret();
            boxToken = account.getBoxAccessToken();
            country = this.rootStore.getPlayerStateValue().country;
            p3.u.b.p.a(country, "rootStore.country.toString()");

            // With skipAbTest the value stays empty, so the X-AB-Test header below is never added.
            if(this.skipAbTest) abTest = "";
            else {
                abTest = this.rootStore.getAbTest().toString();
                p3.u.b.p.a(abTest, "rootStore.abTest.toString()");
            }
            // The account is fetched again here rather than reused, so countryCode comes from this
            // second read.
            Account account2 = this.rootStore.getAccount();
            p3.u.b.p.a(account2, "rootStore.account");
            countryCode = account2.getCountryCode();
            s3.c0 request = chain.c();
            request.getClass();
            p3.u.b.p.d(request, "request");
            Map tags;
            s3.w url;
            String method;
            s3.f0 body;
            s3.v.a headersBuilder;
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            url = request.b_3;
            method = request.c;
            body = request.e_3;
            // Tags carry over to the rebuilt request; an empty tag map becomes a new
            // LinkedHashMap.
            tags = request.f_2.isEmpty() ? new LinkedHashMap(): p3.p.g.a(request.f_2);
            headersBuilder = request.d_5.b();

            // X-WelviLin-UA is always sent, even without an account id; the headers below are sent
            // only when their value is non-empty.
            headersBuilder.a("X-WelviLin-UA", UserAgentHelper.getUserAgent(this.application, deviceId, country, countryCode, uid, AppUtils.getInstallChannel(this.deviceInfo)));
            if(!TextUtils.isEmpty(uid)){
                p3.u.b.p.a(uid, "uid");
                headersBuilder.a("X-Uid", uid);
            }
            // An suid of zero or below is treated as absent.
            if(suid > 0){
                headersBuilder.a("X-Suid", String.valueOf(suid));
            }
            if(!TextUtils.isEmpty(token)){
                p3.u.b.p.a(token, "token");
                headersBuilder.a("X-Access-Token", token);
            }
            if(!TextUtils.isEmpty(secret)){
                p3.u.b.p.a(secret, "secret");
                headersBuilder.a("X-Access-Token-Secret", secret);
            }
            if(!TextUtils.isEmpty(boxToken)){
                p3.u.b.p.a(boxToken, "boxToken");
                headersBuilder.a("X-Box-Access-Token", boxToken);
            }
            if(!TextUtils.isEmpty(abTest)){
                headersBuilder.a("X-AB-Test", abTest);
            }
            // A missing URL ends the call with IllegalStateException before the chain proceeds.
            if(url == null){
                throw new IllegalStateException("url == null");
            }
            s3.g0 response =
                    chain.a((new s3.c0(url, method, headersBuilder.a(),
                            body, s3.j0.b.a(tags))));
            // Unauthorized responses are reported on the event bus
            if(response.e_3 == 401){
                // The response is still returned to the caller after the 401 is posted.
                this.eventBus.post(new FlagHolder(false));
            }
            // Read the body once and hand back a fresh copy of it
            s3.h0 responseBody = response.h;
            s3.y contentType = responseBody.e();
            // The whole body becomes one String held in memory; the copy keeps the original
            // content type.
            String content = responseBody.g();
            s3.g0.a responseBuilder = new s3.g0.a(response);
            responseBuilder.g = s3.h0.b_3.a(content, contentType);
            return responseBuilder.a();
        } catch (Throwable thrown) {
            // Any exception, checked ones from the chain included, propagates unchanged rather
            // than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the chain without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
