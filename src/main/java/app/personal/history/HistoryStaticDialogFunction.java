/*
 * Stateless Kotlin Function1 singleton that casts its argument to MaterialDialog and returns the
 * result of the static HistoryMoreActivity.dismissDialog, so it needs no activity instance.
 */
package app.personal.history;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;

import kotlin.jvm.functions.Function1;

public final class HistoryStaticDialogFunction implements Function1 {
    public static final HistoryStaticDialogFunction INSTANCE = new HistoryStaticDialogFunction();

    private HistoryStaticDialogFunction() { }

    @Override
    public final Object invoke(Object obj) { return HistoryMoreActivity.dismissDialog((MaterialDialog) obj); }
}
