/*
 * Kotlin Function1 callback that casts its argument to MaterialDialog, calls onClearAllConfirmed
 * on the HistoryMoreActivity given at construction, and returns that method's result.
 */
package app.personal.history;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;

import kotlin.jvm.functions.Function1;

public final class HistoryDialogFunction implements Function1 {
    private final HistoryMoreActivity activity;

    public HistoryDialogFunction(final HistoryMoreActivity activity) { this.activity = activity; }

    @Override
    public final Object invoke(Object obj) {
        return this.activity.onClearAllConfirmed((MaterialDialog) obj);
    }
}
