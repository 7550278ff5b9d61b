/*
 * Builds OkHttp disk caches under the app's cache storage, picking the external cache directory
 * when the storage check allows it and the internal one otherwise. The cache factories call
 * createCache with a subdirectory name and a byte limit, and each call returns a new Cache over
 * that directory.
 */
package app.network.di;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkModule {
    public final okhttp3.Cache createCache(Application app, String dirName, int size) {
        String path = null;
        try {
            // External cache is used unless storage is unmounted and removable
            if (Intrinsics.areEqual((Object) "mounted", (Object) Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                File externalCacheDir = app.getExternalCacheDir();
                if (externalCacheDir == null) {
                    // A null external cache directory raises a NullPointerException that the catch
                    // below swallows, leaving path null so the internal cache directory is used.
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(externalCacheDir, "application.externalCacheDir!!");
                path = externalCacheDir.getPath();
            }
        } catch (NullPointerException e) {
            e.getMessage();
        } catch (Throwable th) {
            if (TextUtils.isEmpty(null)) {
                File fallbackDir = app.getCacheDir();
                Intrinsics.checkExpressionValueIsNotNull(fallbackDir, "application.cacheDir");
                fallbackDir.getPath();
            }
            // Any other failure is rethrown, so createCache returns no cache in that case.
            throw th;
        }
        if (TextUtils.isEmpty(path)) {
            File internalCacheDir = app.getCacheDir();
            Intrinsics.checkExpressionValueIsNotNull(internalCacheDir, "application.cacheDir");
            path = internalCacheDir.getPath();
        }
        File cacheDir = new File(path, dirName);
        // A plain file with the target name would stop mkdirs, so it is deleted first; for
        // example, a file at the cache root named http_cache is removed and a directory of that
        // name created.
        if (cacheDir.exists() && cacheDir.isFile()) {
            cacheDir.delete();
        }
        cacheDir.mkdirs();
        return new okhttp3.Cache(cacheDir, size);
    }
}
