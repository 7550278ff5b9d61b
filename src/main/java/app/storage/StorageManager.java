/*
 * Locates and names downloaded episode files on external storage, using the injected Context and
 * preferences. findDownloadFile searches a fixed set of channel folders for an existing non-empty
 * file. getDownloadRoot and the methods built on it derive the download folder from the saved
 * storage path, with a fallback when that path is missing. The class is a Dagger singleton built
 * by StorageManagerFactory and holds no state beyond the two injected references.
 */
package app.storage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.cache3.MediaFile;
import app.deeplink.AppUtils;
import download.lambda.DownloadExtKt;
import download.rx.AppLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.text.StringsKt;

@Singleton
public final class StorageManager {

    public final Context context;
    public final PreferencesManager preferences;

    /**
     * Returns the first existing non-empty file for episode eid of channel cid, or null. The
     * folders searched are MediaApp/channels/cid under the external storage path (concatenated
     * with no separator added), then the same under each app-specific external files dir; the
     * saved storage path is not consulted.
     */
    public final File findDownloadFile(String cid, String eid, String url) {

        ArrayList<File> dirs = new ArrayList<>();
        String channelsPath = "MediaApp" + File.separator + "channels" + File.separator + cid;

        File downloadDir = new File(AppUtils.getExternalStoragePath() + channelsPath);
        if (downloadDir.exists() && downloadDir.isDirectory()) {
            dirs.add(downloadDir);
        }

        // getExternalFilesDirs can hold null entries for volumes that are not available, hence the
        // per-entry check.
        File[] extDirs = context.getExternalFilesDirs(null);
        if (extDirs != null && extDirs.length != 0) {
            for (File dir : extDirs) {
                if (dir != null) {
                    File channelDir = new File(dir, channelsPath);
                    if (channelDir.exists() && channelDir.isDirectory()) {
                        dirs.add(channelDir);
                    }
                }
            }
        }

        if (dirs.isEmpty()) {
            return null;
        }

        // The extension comes from the URL's path, not its query; an unparseable or path-less URL
        // leaves it empty, so only the bare eid name is tried.
        String ext = "";
        try {
            Uri uri = Uri.parse(url);
            String urlPath = uri.getPath();
            if (!TextUtils.isEmpty(urlPath)) {
                ext = MediaFile.getFileExtension(urlPath);
            }
        } catch (Throwable e) {
            // no extension when the url can't be parsed
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Dirs size: ");
        sb.append(dirs.size());
        AppLogger.instance.debug("DownloadStorage", sb.toString());

        // Folders are tried in the order added, and in each the bare eid before eid.ext; e.g. with
        // extension mp3 the order is dir1/eid, dir1/eid.mp3, dir2/eid, and so on.
        for (File dir : dirs) {
            AppLogger logger = AppLogger.instance;
            logger.debug("DownloadStorage", "==> Dir: " + dir.getAbsolutePath());

            File file = new File(dir, eid);
            if (isValidFile(file)) {
                AppLogger.instance.debug("DownloadStorage", new StringBuilder("return file: ").append(file.getAbsolutePath()).toString());
                return file;
            }

            if (!TextUtils.isEmpty(ext)) {
                File newFile = new File(dir, eid + "." + ext);
                if (isValidFile(newFile)) {
                    sb = new StringBuilder();
                    sb.append("return file: ");
                    sb.append(newFile.getAbsolutePath());
                    AppLogger.instance.debug("DownloadStorage", sb.toString());
                    return newFile;
                }
            }
        }

        return null;
    }

    /**
     * Zero-length files count as missing, so an empty file never satisfies a lookup.
     */
    public final boolean isValidFile(File file) {
        return file.exists() && file.isFile() && file.length() > 0L;
    }

    /**
     * Ends with a separator, so callers can append a channel folder name directly.
     */
    public final String getChannelsDirPath() {
        return getDownloadRoot() + File.separator + "channels" + File.separator;
    }

    /**
     * Keeps the saved path as is when it starts with the external storage path (case-sensitive) or
     * exists on disk; otherwise falls back to the external storage path plus MediaApp.
     */
    public final String getDownloadRoot() {
        String path = preferences.getStoragePath();

        String sdcard = AppUtils.getExternalStoragePath();

        if (!StringsKt.startsWith(path, sdcard, false)) {
            File file = new File(path);
            if (!file.exists()) {
                context.getExternalFilesDirs(null);
                file.exists();
                if (!file.exists()) {
                    DownloadExtKt.getAppName();
                    path = sdcard + "MediaApp";
                }
            }
        }
        return path;
    }

    @Inject
    public StorageManager(Context context, PreferencesManager preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /** The folder downloads go to (read from the settings on every call). */
    public final String getDownloadPath() {
        return getDownloadRoot();
    }

    public final String storagePath() {
        return getDownloadRoot();
    }

    /** The file an episode (md5 of its id) of a channel downloads to, keeping the extension of its path. */
    public final File getDownloadFile(String md5id, String channelTitle, String filePath) {
        // An empty extension yields the bare md5id, and channelTitle is used unchanged as the
        // folder name under the download root.
        String ext = MediaFile.getFileExtension(filePath);
        return new File(getDownloadRoot() + File.separator + channelTitle, TextUtils.isEmpty(ext) ? md5id : md5id + "." + ext);
    }
}
