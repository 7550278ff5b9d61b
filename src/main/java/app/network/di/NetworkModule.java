package app.network.di;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import p3.u.b.p;

public final class NetworkModule {
    /**
     * Chooses the external cache directory when usable, else the internal one, then creates the
     * dirName subdirectory under it and returns a cache of the given size there.
     */
    public final s3.d_2 createCache(Application app, String dirName, int size) {
        String path = null;
        try {
            // External cache is used unless storage is unmounted and removable
            if (p.a((Object) "mounted", (Object) Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                File externalCacheDir = app.getExternalCacheDir();
                if (externalCacheDir == null) {
                    p.c();
                    throw null;
                }
                p.a(externalCacheDir, "application.externalCacheDir!!");
                path = externalCacheDir.getPath();
            }
        } catch (NullPointerException e) {
            e.getMessage();
        } catch (Throwable th) {
            if (TextUtils.isEmpty(null)) {
                File fallbackDir = app.getCacheDir();
                p.a(fallbackDir, "application.cacheDir");
                fallbackDir.getPath();
            }
            throw th;
        }
        if (TextUtils.isEmpty(path)) {
            File internalCacheDir = app.getCacheDir();
            p.a(internalCacheDir, "application.cacheDir");
            path = internalCacheDir.getPath();
        }
        File cacheDir = new File(path, dirName);
        // A plain file with this name would block mkdirs, so it is removed first.
        if (cacheDir.exists() && cacheDir.isFile()) {
            cacheDir.delete();
        }
        cacheDir.mkdirs();
        return new s3.d_2(cacheDir, size);
    }
}
