/*
 * Relays a single-choice selection from the dialog to SettingsFragment.onItemSelected. It adds the
 * item list captured at construction, so the fragment receives the chosen position together with
 * the list it came from.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

import java.util.ArrayList;

public class CategoryItemSelectedListener implements WelvilinMaterialDialog.MaterialDialogSingleChoiceListener {
    private final SettingsFragment presenter;
    private final ArrayList items;

    public CategoryItemSelectedListener(SettingsFragment presenter, ArrayList items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override public void onSelection(WelvilinMaterialDialog dialog, int position, CharSequence charSequence) {
        presenter.onItemSelected(items, dialog, position, charSequence);
    }
}
