/*
 * Resolves a named cache directory. It prefers the app's external cache when external storage is
 * mounted or not removable, and otherwise uses the internal cache; it also uses the internal cache
 * when the external path is empty or its lookup throws NullPointerException. It then makes sure a
 * directory exists at parent/name.
 */
package app.di.factory;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class CacheModule {
  public static final File createCacheDir(CacheModule module, Application application, String name) {
    String p = null;
    try {
      if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
        p = application.getExternalCacheDir().getPath();
      }
    } catch (NullPointerException e) {
      e.getMessage();
    } finally {
      // falls back to the internal cache when no external cache path was found
      if (TextUtils.isEmpty(p)) {
        p = application.getCacheDir().getPath();
      }
    }
    File r = new File(p, name);
    r.getAbsolutePath();
    r.exists();
    r.isDirectory();
    // A plain file already at the path is deleted and replaced with a directory, while an existing
    // directory is returned as it is.
    if (!r.exists()) {
      r.mkdirs();
    } else if (!r.isDirectory()) {
      r.delete();
      r.mkdirs();
    }
    return r;
  }
}
