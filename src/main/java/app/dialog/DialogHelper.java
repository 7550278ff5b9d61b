/*
 * Shows a simple informational MaterialDialog with a title, a message and one button that closes
 * it.
 */
package app.dialog;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import app.store.reducers.RootStore;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

import io.requery.Persistable;

public class DialogHelper {
    @Inject
    public DialogHelper(DataManager dataManager, RootStore storeState, io.requery.reactivex.ReactiveEntityStore<Persistable> entityStore) {
    }

    public void showDialog(Activity activity) {
        // Does nothing for a null activity or one that is finishing, so no dialog is attached to a
        // window that is going away.
        if (activity != null && !activity.isFinishing()) {
            MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            materialDialog.title(R.string.a0v, null);
            materialDialog.message(R.string.a0w, null, null);
            materialDialog.positiveButton(R.string.n6, null, CloseDialogFunction.INSTANCE);
            // The back key or a tap outside the dialog also dismisses it.
            materialDialog.cancelable(true);
            materialDialog.show();
        }
    }
}
