/*
 * RxJava error consumer for channel loading in OpmlSelectChannelActivity. It carries the
 * LoadingDialog and Activity context chosen when subscribing and passes them, with the Throwable,
 * to handleLoadError, so the error path gets the same dialog and context the load started with.
 */
package app.ui.settings.opml.adapter;

import android.app.Activity;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelActivity;

import ui.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

public final class OpmlImportErrorHandler implements Consumer {
    private final Activity $context;
    private final LoadingDialog $loading;
    private final OpmlSelectChannelActivity activity;

    public OpmlImportErrorHandler(OpmlSelectChannelActivity activity, LoadingDialog loading, Activity context) {
        this.activity = activity;
        $loading = loading;
        $context = context;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        activity.handleLoadError($loading, $context, (Throwable) obj);
    }
}
