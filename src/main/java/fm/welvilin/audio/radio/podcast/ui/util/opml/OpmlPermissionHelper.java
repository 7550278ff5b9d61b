package fm.welvilin.audio.radio.podcast.ui.util.opml;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

/**
 * Reading a shared OPML file needs the storage read permission. checkPermission tells whether the
 * app holds it; when it does not, it asks for it with request code 123, whose answer the activity's
 * onRequestPermissionsResult handles (it opens the kept OPML uri once granted).
 */
public class OpmlPermissionHelper {
    public static final int REQUEST_CODE = 123;

    @Inject
    public OpmlPermissionHelper() {
    }

    public boolean checkPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
        return false;
    }
}
