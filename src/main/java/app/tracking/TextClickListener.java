package app.tracking;

import android.view.View;

/**
 * Text click carrying a deep link plus a log type and id.
 */
public interface TextClickListener {
    void onTextClick(View view, String deepLink, String logType, String logId);
}
