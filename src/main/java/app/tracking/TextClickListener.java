package app.tracking;

import android.view.View;

/**
 * Text click carrying a deep link plus a log type and id.
 */
public interface TextClickListener {
    void onTextClick(View view, String deepLink, String logType, String logId);

    /** onTextClick under the name the featured adapters call. */
    default void onClick(View view, String deepLink, String logType, String logId) {
        onTextClick(view, deepLink, logType, logId);
    }
}
