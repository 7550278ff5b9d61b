/*
 * Decides where an episode download is stored and which HTTP headers its request carries.
 * buildDownloadPath makes sure the channels folder and the download root hold .nomedia marker
 * files, then joins the channels path with the channel and episode ids and the URL's file
 * extension. buildRequestHeaders always sets a User-Agent and turns user:password info in the URL
 * into basic auth. For premium episode URLs it also adds account headers read from the RootStore.
 * The two methods share no mutable state.
 */
package app.data;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.deeplink.AppUtils;
import app.download.DownloadRequestProvider;
import app.cache3.MediaFile;
import app.UserAgentFilter;
import app.rss.UserAgentHelper;
import app.storage.StorageManager;
import app.store.reducers.RootStore;
import download.rx.AppLogger;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadHelper implements DownloadRequestProvider {
    public final StorageManager storageLocator;
    public final RootStore accountRepository;
    public final AppPreferences stateStore;
    public final EpisodeDownloadController owner;
    public final UserAgentFilter userAgentProvider;
    public final RemoteConfigRepository downloadCache;
    public final Context context;

    public DownloadHelper(EpisodeDownloadController owner, UserAgentFilter userAgentProvider,
                          RootStore accountRepository, Context context,
                          AppPreferences stateStore, StorageManager storageLocator,
                          RemoteConfigRepository downloadCache, okhttp3.OkHttpClient.Builder extra) {
        this.owner = owner;
        this.userAgentProvider = userAgentProvider;
        this.accountRepository = accountRepository;
        this.context = context;
        this.stateStore = stateStore;
        this.storageLocator = storageLocator;
        this.downloadCache = downloadCache;
    }

    /**
     * Example: with channels path "/d/ch/", cid "42", eid "7" and a URL whose path ends in
     * "ep.mp3", the result is "/d/ch/42/7.mp3" if MediaFile.getFileExtension yields "mp3". If no
     * extension comes back, the result stays "/d/ch/42/7".
     */
    public String buildDownloadPath(String cid, String eid, String url) {
        StorageManager storage = storageLocator;
        if (storage == null) {
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cid, "cid");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(eid, "eid");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        // cid is appended straight after this path, so the result only has a separator there if
        // this string already ends with one.
        String channelsDirPath = storage.getChannelsDirPath();
        // Keep media scanners out of the download folders.
        try {
            File f = new File(channelsDirPath);
            if (!f.exists()) {
                f.mkdirs();
            } else if (!f.isDirectory()) {
                f.delete();
                f.mkdirs();
            }
            File f2 = new File(f, ".nomedia");
            if (!f2.exists()) {
                f2.createNewFile();
            }
            File f3 = new File(storage.getDownloadRoot(), ".nomedia");
            if (!f3.exists()) {
                f3.createNewFile();
            }
        } catch (Throwable unused) {
            AppLogger.wt("DownloadStorage", "ensureNomediaFileExisted error!");
        }
        StringBuilder bldr = new StringBuilder();
        bldr.append(channelsDirPath);
        bldr.append(cid);
        bldr.append(File.separator);
        bldr.append(eid);
        String downloadStr = bldr.toString();
        try {
            // Only the URL path supplies the extension, so query strings and fragments do not
            // affect it, and a URL with an empty path gets no extension.
            Uri parse = Uri.parse(url);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(url)");
            String path = parse.getPath();
            if (TextUtils.isEmpty(path)) {
                return downloadStr;
            }
            if (path != null) {
                String ext = MediaFile.getFileExtension(path);
                if (!TextUtils.isEmpty(ext)) {
                    downloadStr = downloadStr + '.' + ext;
                }
                return downloadStr;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
        } catch (Throwable unused2) {
            return downloadStr;
        }
        throw null;
    }

    public Map<String, String> buildRequestHeaders(String url) {
        // The encoded form is used, so percent-escapes in the user name or password reach
        // Credentials.basic unchanged.
        String userInfo = Uri.parse(url).getEncodedUserInfo();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgentProvider.getUserAgent(url));
        // Credentials embedded in the URL become a basic auth header.
        if (userInfo != null && userInfo.contains(":")) {
            // split drops trailing empty strings. "user:" yields one part and no header, "a:b:c"
            // yields three parts and no header, and ":pw" yields two parts and sends an empty user
            // name.
            String[] parts = userInfo.split(":");
            if (parts.length == 2) {
                headers.put("Authorization", okhttp3.Credentials.basic(parts[0], parts[1]));
            }
        }
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        // This is a plain substring test on the whole URL, so it also matches when that text
        // appears only in the query.
        if (url.contains("media.example/premium/episode")) {
            String autoCachepid = accountRepository.getSyncState().deviceId;
            Account account = accountRepository.getAccount();
            String uid = account.getUid();
            String accessToken = account.getAccessToken();
            String accessSecret = account.getAccessSecret();
            String stateValue = accountRepository.getPlayerStateValue().text;
            String apiValue = accountRepository.getAbTest().toString();
            String countryCode = accountRepository.getAccount().getCountryCode();
            // X-WelviLin-UA is always added for these URLs. The optional headers after it are
            // skipped when their value is empty.
            headers.put("X-WelviLin-UA", UserAgentHelper.getUserAgent((Application) context.getApplicationContext(), autoCachepid, stateValue, countryCode, uid, AppUtils.getInstallChannel(stateStore)));
            if (!TextUtils.isEmpty(uid)) {
                headers.put("X-Uid", uid);
            }
            if (!TextUtils.isEmpty(accessToken)) {
                headers.put("X-Access-Token", accessToken);
            }
            if (!TextUtils.isEmpty(accessSecret)) {
                headers.put("X-Access-Token-Secret", accessSecret);
            }
            if (!TextUtils.isEmpty(apiValue)) {
                headers.put("X-AB-Test", apiValue);
            }
        }
        return headers;
    }
}
