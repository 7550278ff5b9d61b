/*
 * Single-choice listener that forwards a dialog selection to
 * SettingsFragment.onSingleChoiceSelected, together with a position and an item list fixed at
 * construction.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

import java.util.List;

public class DialogItemSelectedListener implements WelvilinMaterialDialog.MaterialDialogSingleChoiceListener {
    private final SettingsFragment presenter;
    private final int position;
    private final List items;

    public DialogItemSelectedListener(SettingsFragment presenter, int position, List items) {
        this.presenter = presenter;
        this.position = position;
        this.items = items;
    }

    /**
     * position is the value captured when the listener was built, while position1 is the index the
     * dialog just reported; both are passed on.
     */
    @Override public void onSelection(WelvilinMaterialDialog dialog, int position1, CharSequence charSequence) {
        presenter.onSingleChoiceSelected(position, items, dialog, position1, charSequence);
    }
}
