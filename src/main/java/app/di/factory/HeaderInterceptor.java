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
public final class HeaderInterceptor implements okhttp3.Interceptor {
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
   public okhttp3.Response a(okhttp3.Interceptor.Chain chain) {
      try {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(chain, "chain");
         // The device id, country and A/B test values go through toString(), so a null from the
         // store throws here before any request is sent.
         String deviceId = this.rootStore.getDeviceId().toString();
         Account account = this.rootStore.getAccount();
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(account, "account");
         String uid = account.getUid();
         int suid = account.getSuid();
         String accessToken = account.getAccessToken();
         String accessSecret = account.getAccessSecret();
         String country = this.rootStore.getCountry().toString();
         String abTest = this.rootStore.getAbTest().toString();
         // The account is read a second time; countryCode comes from this read, not from the
         // account read above.
         Account rootAccount = this.rootStore.getAccount();
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(rootAccount, "rootStore.account");
         String countryCode = rootAccount.getCountryCode();
         okhttp3.Request request = chain.c();
         if(request == null) {
            throw new NullPointerException();
         } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(request, "request");
            Map tags;
            // An empty tag map is replaced by a new LinkedHashMap.
            if(request.f_2.isEmpty()) {
               tags = new LinkedHashMap();
            } else {
               tags = p3.p.g.a(request.f_2);
            }

            okhttp3.Headers.Builder headers = request.d_5.b();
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

            okhttp3.HttpUrl url = request.b_3;
            if(url == null) {
               throw new IllegalStateException("url == null");
            } else {
               okhttp3.Headers newHeaders = headers.a();
               Map tagsCopy = okhttp3.internal.Util.a(tags);
               okhttp3.Request newRequest = new okhttp3.Request(url, request.c, newHeaders, request.e_3, tagsCopy);
               okhttp3.Response response = chain.a(newRequest);
               // A 401 posts FlagHolder(false) on the event bus, but the response is still
               // returned to the caller as usual.
               if(response.e_3 == 401) {
                  this.eventBus.post(new FlagHolder(false));
               }

               okhttp3.ResponseBody body = response.h;
               if(body == null) {
                  kotlin.jvm.internal.Intrinsics.throwNpe();
               }

               okhttp3.MediaType contentType = body.e();
               // The whole body is read into one String, and a new body with the same content type
               // takes its place in the returned response.
               String content = body.g();
               okhttp3.Response.Builder responseBuilder = new okhttp3.Response.Builder(response);
               responseBuilder.g = okhttp3.ResponseBody.b_3.a(content, contentType);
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
