/*
 * Adapts the running-downloads adapter's deleteAll to a Kotlin one-argument function, so a dialog
 * callback can call it. The argument must be the MaterialDialog, and Unit is always returned.
 */
package app.download.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadRunningAdapter;
import kotlin.jvm.functions.Function1;

public final class DownloadMaterialDialogFunction implements Function1 {
    private final DownloadRunningAdapter adapter;

    public DownloadMaterialDialogFunction(DownloadRunningAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        adapter.deleteAll((MaterialDialog) obj);
        return kotlin.Unit.INSTANCE;
    }
}
