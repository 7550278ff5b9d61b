/*
 * Stateless Function1 singleton, since the private constructor leaves INSTANCE as the only
 * instance. It casts its argument to a MaterialDialog and returns the result of the static
 * AudioRecordActivity.dismissDialog.
 */
package app.record.listeners;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordActivity;

public final class RecordSaveDialogCallback implements kotlin.jvm.functions.Function1 {
    public static final RecordSaveDialogCallback INSTANCE = new RecordSaveDialogCallback();

    private RecordSaveDialogCallback() {
    }

    public final Object invoke(Object obj) {
        return AudioRecordActivity.dismissDialog((MaterialDialog) obj);
    }
}
