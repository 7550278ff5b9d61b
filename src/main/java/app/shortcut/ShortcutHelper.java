/*
 * Holds the context and, on API 25 and above, the system ShortcutManager; on older versions
 * shortcutManager stays null, so callers must check it before use.
 */
package app.shortcut;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

import javax.inject.Inject;

public class ShortcutHelper {
    public ShortcutManager shortcutManager;
    public Context context;

    @Inject
    public ShortcutHelper(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = context.getSystemService(ShortcutManager.class);
        }
    }
}
