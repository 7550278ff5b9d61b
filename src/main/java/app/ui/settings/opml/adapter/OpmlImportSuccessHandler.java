/*
 * Success consumer that passes each emitted List, together with the LoadingDialog captured at
 * construction, to OpmlSelectChannelActivity.onChannelsLoaded; the list's element type is not
 * checked here.
 */
package app.ui.settings.opml.adapter;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelActivity;

import java.util.List;

import ui.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

public final class OpmlImportSuccessHandler implements Consumer {
    private final LoadingDialog $loading;
    private final OpmlSelectChannelActivity activity;

    public OpmlImportSuccessHandler(OpmlSelectChannelActivity activity, LoadingDialog loading) {
        this.activity = activity;
        $loading = loading;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        activity.onChannelsLoaded($loading, (List) obj);
    }
}
