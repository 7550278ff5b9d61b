/*
 * Callback that receives a view holder when that holder is bound.
 */
package ads.dialog.listener;

import fm.welvilin.adsdialog.base.BindViewHolder;

public interface HolderCallback {

    void onBind(BindViewHolder viewHolder);
}
