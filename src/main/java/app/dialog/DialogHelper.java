package app.dialog;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import app.store.reducers.StoreState;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

import o3.b.i;

public class DialogHelper {
    @Inject
    public DialogHelper(DataManager dataManager, StoreState storeState, o3.b.s.b<i> bVar) {
    }

    public void showDialog(Activity activity) {
        // A null or finishing activity gets no dialog, because showing a window on a finishing
        // activity can fail.
        if (activity != null && !activity.isFinishing()) {
            MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.u);
            // The button action is CloseDialogFunction, so pressing it dismisses the dialog.
            materialDialog.d(CommonHelpers.showDialogPair(R.string.a0v, materialDialog, null, R.string.a0w, null, null, R.string.n6), null, CloseDialogFunction.INSTANCE);
            materialDialog.b(true);
            materialDialog.show();
        }
    }
}
