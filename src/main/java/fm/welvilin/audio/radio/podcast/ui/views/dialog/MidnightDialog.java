/*
 * Dialog subclass whose only constructor passes a null Context upward.
 */
package fm.welvilin.audio.radio.podcast.ui.views.dialog;

import android.app.Dialog;

public class MidnightDialog extends Dialog {

    protected MidnightDialog() {
        super(null);
    }
}
