/*
 * Dialog callback that, when invoked with a MaterialDialog, calls the owning controller's
 * downloadBatchOverWifi with the captured list, the source string and that dialog, then returns
 * Unit.
 */
package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public final class BatchActionDialogAction implements kotlin.jvm.functions.Function1 {
    private final EpisodeDownloadController owner;
    private final List items;
    private final String source;

    public BatchActionDialogAction(EpisodeDownloadController owner, List items, String source) {
        this.owner = owner;
        this.items = items;
        this.source = source;
    }

    @Override
    public final Object invoke(Object receiver) {
        // Any receiver that is not a MaterialDialog fails here with ClassCastException.
        MaterialDialog it = (MaterialDialog) receiver;
        owner.downloadBatchOverWifi(items, source, it);
        return kotlin.Unit.INSTANCE;
    }
}
