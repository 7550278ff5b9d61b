package app.di.factory;

import android.app.Application;
import android.text.TextUtils;
import app.deeplink.AppUtils;
import app.playback.event.FlagHolder;
import app.core.ui.AppPreferences;
import app.store.reducers.StoreState;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import java.util.LinkedHashMap;
import java.util.Map;
import app.rss.UserAgentHelper;

/**
 * Adds identity and session headers to each outgoing request. It also rebuilds each response so
 * its body is rebuilt from a String.
 */
public final class HeaderInterceptor implements s3.x {
   public final Application application;
   public final AppPreferences deviceInfo;
   public final RxEventBus eventBus;
   public final StoreState rootStore;

   public HeaderInterceptor(StoreState rootStore, Application application, AppPreferences deviceInfo, RxEventBus eventBus) {
      this.rootStore = rootStore;
      this.application = application;
      this.deviceInfo = deviceInfo;
      this.eventBus = eventBus;
   }

   @Override
   public s3.g0 a(s3.x.a chain) {
      try {
         p3.u.b.p.d(chain, "chain");
         // The device id, country and A/B test values go through toString(), so a null from the
         // store throws here before any request is sent.
         String deviceId = this.rootStore.getDeviceId().toString();
         Account account = this.rootStore.getAccount();
         p3.u.b.p.a(account, "account");
         String uid = account.getUid();
         int suid = account.getSuid();
         String accessToken = account.getAccessToken();
         String accessSecret = account.getAccessSecret();
         String country = this.rootStore.getCountry().toString();
         String abTest = this.rootStore.getAbTest().toString();
         // The account is read a second time; countryCode comes from this read, not from the
         // account read above.
         Account rootAccount = this.rootStore.getAccount();
         p3.u.b.p.a(rootAccount, "rootStore.account");
         String countryCode = rootAccount.getCountryCode();
         s3.c0 request = chain.c();
         if(request == null) {
            throw new NullPointerException();
         } else {
            p3.u.b.p.d(request, "request");
            Map tags;
            // An empty tag map is replaced by a new LinkedHashMap.
            if(request.f_2.isEmpty()) {
               tags = new LinkedHashMap();
            } else {
               tags = p3.p.g.a(request.f_2);
            }

            s3.v.a headers = request.d_5.b();
            String userAgent = UserAgentHelper.getUserAgent(this.application, deviceId, country, countryCode, uid, AppUtils.getInstallChannel(this.deviceInfo));
            // The user-agent header is always set. The headers below are added only when their
            // value is non-empty, and X-Suid only when suid is nonzero.
            headers.a("X-WelviLin-UA", userAgent);
            if(TextUtils.isEmpty((CharSequence)uid) ^ true) {
               headers.a("X-Uid", uid);
            }

            if(suid != 0) {
               headers.a("X-Suid", String.valueOf(suid));
            }

            if(TextUtils.isEmpty((CharSequence)accessToken) ^ true) {
               headers.a("X-Access-Token", accessToken);
            }

            if(TextUtils.isEmpty((CharSequence)accessSecret) ^ true) {
               headers.a("X-Access-Token-Secret", accessSecret);
            }

            if(TextUtils.isEmpty((CharSequence)abTest) ^ true) {
               headers.a("X-AB-Test", abTest);
            }

            s3.w url = request.b_3;
            if(url == null) {
               throw new IllegalStateException("url == null");
            } else {
               s3.v newHeaders = headers.a();
               Map tagsCopy = s3.j0.b.a(tags);
               s3.c0 newRequest = new s3.c0(url, request.c, newHeaders, request.e_3, tagsCopy);
               s3.g0 response = chain.a(newRequest);
               // A 401 posts FlagHolder(false) on the event bus, but the response is still
               // returned to the caller as usual.
               if(response.e_3 == 401) {
                  this.eventBus.post(new FlagHolder(false));
               }

               s3.h0 body = response.h;
               if(body == null) {
                  p3.u.b.p.c();
               }

               s3.y contentType = body.e();
               // The whole body is read into one String, and a new body with the same content type
               // takes its place in the returned response.
               String content = body.g();
               s3.g0.a responseBuilder = new s3.g0.a(response);
               responseBuilder.g = s3.h0.b_3.a(content, contentType);
               return responseBuilder.a();
            }
         }
      } catch (Throwable throwable) {
         // Every failure, checked or not, leaves this method unchanged through rethrow.
         throw rethrow(throwable);
      }
   }

   // Rethrows checked exceptions from the chain without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
