/*
 * Callback for a click inside a dialog. It receives the bound holder, the view that was clicked
 * and the dialog itself.
 */
package ads.dialog.listener;

import android.view.View;

import fm.welvilin.adsdialog.AdsDialog;
import fm.welvilin.adsdialog.base.BindViewHolder;

public interface DialogItemClickListener {

    void onItemClick(BindViewHolder viewHolder, View view, AdsDialog dialog);
}
