package fm.welvilin.audio.radio.podcast.ui.views.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's progress dialog: a message beside a spinner while a request runs.
 */
public class CustomProgressDialog extends ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context);
    }
}
