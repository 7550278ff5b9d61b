/*
 * Click listener for one dialog item. The fragment, position, item list and dialog are fixed when
 * it is built, so every click reports that same position and list, together with the clicked view,
 * to onDialogItemClick.
 */
package app.settings.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

import java.util.List;

public final class DialogItemClickListener implements View.OnClickListener {
    private final WelvilinMaterialDialog dialog;
    private final List items;
    private final int position;
    private final SettingsFragment fragment;

    /**
     * The constructor takes its arguments in a different order from the one in which
     * onDialogItemClick receives them.
     */
    public DialogItemClickListener(SettingsFragment settingsFragment, int i, List list, WelvilinMaterialDialog welvilinMaterialDialog) {
        this.fragment = settingsFragment;
        this.position = i;
        this.items = list;
        this.dialog = welvilinMaterialDialog;
    }

    public final void onClick(View view) {
        this.fragment.onDialogItemClick(this.position, this.items, this.dialog, view);
    }
}
