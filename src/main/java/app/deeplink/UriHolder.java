/*
 * Holds one process-wide Uri in a mutable static field, which is null until assigned.
 */
package app.deeplink;

import android.net.Uri;

public final class UriHolder {
    public static Uri pendingUri = null;
}
