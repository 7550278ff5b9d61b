/*
 * Kotlin Function1 that casts its argument to a MaterialDialog and returns whatever onExitConfirm
 * on the held AudioRecordActivity returns; an argument that is not a MaterialDialog makes the cast
 * throw ClassCastException.
 */
package app.record.listeners;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordActivity;

public final class RecordDialogCallback implements kotlin.jvm.functions.Function1 {
    private final AudioRecordActivity activity;

    public RecordDialogCallback(AudioRecordActivity audioRecordActivity) {
        this.activity = audioRecordActivity;
    }

    public final Object invoke(Object obj) {
        return this.activity.onExitConfirm((MaterialDialog) obj);
    }
}
