/*
 * Kotlin Function1 that casts its argument to a MaterialDialog and returns the result of
 * openAppSettings on the held AudioRecordActivity; an argument that is not a MaterialDialog fails
 * the cast with ClassCastException.
 */
package app.record.listeners;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordActivity;

public final class RecordDialogCancelCallback implements kotlin.jvm.functions.Function1 {
    private final AudioRecordActivity activity;

    public RecordDialogCancelCallback(AudioRecordActivity audioRecordActivity) {
        this.activity = audioRecordActivity;
    }

    public final Object invoke(Object obj) {
        return this.activity.openAppSettings((MaterialDialog) obj);
    }
}
