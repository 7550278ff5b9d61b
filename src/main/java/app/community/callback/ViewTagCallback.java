/*
 * Callback for tag clicks on a view: a plain click, a click carrying an extra string, and a long
 * click.
 */
package app.community.callback;

import android.view.View;

public interface ViewTagCallback {
    void onTopicTagClick(View view, String tag);

    void onTopicTagClickWithExtra(View view, String tag, String extra);

    void onTopicTagLongClick(View view, String tag);
}
