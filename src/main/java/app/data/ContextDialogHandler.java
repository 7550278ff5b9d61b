/*
 * Callback bound to one download controller and one Context; when invoked with a MaterialDialog,
 * it forwards both to the controller's a method and returns that method's result unchanged.
 */
package app.data;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ContextDialogHandler implements p3.u.a.l {

    private final EpisodeDownloadController controller;

    private final Context context;

    public ContextDialogHandler(EpisodeDownloadController episodeDownloadController, Context context) {
        this.controller = episodeDownloadController;
        this.context = context;
    }

    @Override // p3.u.a.l
    public final Object invoke(Object obj) {
        return this.controller.a(this.context, (MaterialDialog) obj);
    }
}
