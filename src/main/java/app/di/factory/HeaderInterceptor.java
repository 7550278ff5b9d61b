/*
 * Rewrites each outgoing OkHttp request with identity headers drawn from the RootStore's account
 * and state, then rebuilds the response around a fully buffered body. The store is read fresh on
 * every call, so the headers follow the current account. The request keeps its URL, method, body
 * and tags and only gains headers. A 401 reply also posts FlagHolder(false) on the RxEventBus, and
 * any throwable leaves through rethrow unchanged.
 */
package app.di.factory;

import android.app.Application;
import android.text.TextUtils;
import app.deeplink.AppUtils;
import app.playback.event.FlagHolder;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import java.util.LinkedHashMap;
import java.util.Map;
import app.rss.UserAgentHelper;

public final class HeaderInterceptor implements okhttp3.Interceptor {
   public final Application application;
   public final AppPreferences deviceInfo;
   public final RxEventBus eventBus;
   public final RootStore rootStore;

   public HeaderInterceptor(RootStore rootStore, Application application, AppPreferences deviceInfo, RxEventBus eventBus) {
      this.rootStore = rootStore;
      this.application = application;
      this.deviceInfo = deviceInfo;
      this.eventBus = eventBus;
   }

   @Override
   public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) {
      try {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(chain, "chain");
         // The user-agent builder's device-id argument is the string form of the sync state, and
         // the country argument below is likewise the player state's string form.
         String deviceId = this.rootStore.getSyncState().toString();
         Account account = this.rootStore.getAccount();
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(account, "account");
         String uid = account.getUid();
         int suid = account.getSuid();
         String accessToken = account.getAccessToken();
         String accessSecret = account.getAccessSecret();
         String country = this.rootStore.getPlayerStateValue().toString();
         String abTest = this.rootStore.getAbTest().toString();
         Account rootAccount = this.rootStore.getAccount();
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(rootAccount, "rootStore.account");
         String countryCode = rootAccount.getCountryCode();
         okhttp3.Request request = chain.request();
         if(request == null) {
            throw new NullPointerException();
         } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(request, "request");
            Map tags;
            // Tags are copied, with an empty map becoming a fresh LinkedHashMap, so the new
            // request never shares a mutable map with the original.
            if(request.getTags$okhttp().isEmpty()) {
               tags = new LinkedHashMap();
            } else {
               tags = kotlin.collections.MapsKt.toMutableMap(request.getTags$okhttp());
            }

            okhttp3.Headers.Builder headers = request.headers().newBuilder();
            String userAgent = UserAgentHelper.getUserAgent(this.application, deviceId, country, countryCode, uid, AppUtils.getInstallChannel(this.deviceInfo));
            headers.add("X-WelviLin-UA", userAgent);
            // uid, accessToken, accessSecret and abTest are added only when non-empty:
            // TextUtils.isEmpty is true for null or "", and ^ true negates it. suid is added only
            // when non-zero, so 42 yields X-Suid: 42 and 0 adds nothing.
            if(TextUtils.isEmpty((CharSequence)uid) ^ true) {
               headers.add("X-Uid", uid);
            }

            if(suid != 0) {
               headers.add("X-Suid", String.valueOf(suid));
            }

            if(TextUtils.isEmpty((CharSequence)accessToken) ^ true) {
               headers.add("X-Access-Token", accessToken);
            }

            if(TextUtils.isEmpty((CharSequence)accessSecret) ^ true) {
               headers.add("X-Access-Token-Secret", accessSecret);
            }

            if(TextUtils.isEmpty((CharSequence)abTest) ^ true) {
               headers.add("X-AB-Test", abTest);
            }

            okhttp3.HttpUrl url = request.url();
            if(url == null) {
               throw new IllegalStateException("url == null");
            } else {
               okhttp3.Headers newHeaders = headers.build();
               Map tagsCopy = okhttp3.internal.Util.toImmutableMap(tags);
               okhttp3.Request newRequest = new okhttp3.Request(url, request.method(), newHeaders, request.body(), tagsCopy);
               okhttp3.Response response = chain.proceed(newRequest);
               // A 401 only posts the event; the response still flows back to the caller with its
               // status intact.
               if(response.code() == 401) {
                  this.eventBus.post(new FlagHolder(false));
               }

               okhttp3.ResponseBody body = response.body();
               if(body == null) {
                  kotlin.jvm.internal.Intrinsics.throwNpe();
               }

               okhttp3.MediaType contentType = body.contentType();
               // string() reads the whole body into memory and consumes it. The response is
               // therefore rebuilt with a new body made from the same text and content type, so
               // callers can still read it.
               String content = body.string();
               okhttp3.Response.Builder responseBuilder = new okhttp3.Response.Builder(response);
               responseBuilder.body(okhttp3.ResponseBody.Companion.create(content, contentType));
               return responseBuilder.build();
            }
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows checked exceptions from the chain without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the throwable is thrown as-is; the RuntimeException
      // return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
