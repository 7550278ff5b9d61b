/*
 * Forwards a click to the click listener held by the holder's dialog controller. It passes along
 * the holder, the stored view and the dialog, and does nothing when no listener is set.
 */
package ads.dialog.click;

import android.view.View;

import fm.welvilin.adsdialog.base.BindViewHolder;

public class ViewHolderClickListener implements View.OnClickListener {

    public final BindViewHolder holder;

    public final View view;


    public ViewHolderClickListener(BindViewHolder viewHolder, View v) {
        holder = viewHolder;
        view = v;
    }

    // Reports the view given at construction, not the clicked one
    @Override
    public void onClick(View v) {
        if (null != holder.dialog.controller.getOnViewClickListener()) {
            holder.dialog.controller.getOnViewClickListener().onItemClick(holder, view, holder.dialog);
        }
    }

}
