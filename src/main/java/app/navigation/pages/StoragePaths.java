/*
 * Builds two fixed storage paths once at class load: an app root folder under external storage,
 * and a "record" folder inside it.
 */
package app.navigation.pages;

import java.io.File;

import app.deeplink.AppUtils;

public class StoragePaths {

    public static final String rootDir = AppUtils.getExternalStoragePath() + "WelviLin";

    /**
     * Ends with File.separator, so a file name can be appended directly to build a full path.
     */
    public static final String recordDir = rootDir + File.separator + "record" + File.separator;

}
