/*
 * Routes clicks from an Android view into the categories picker by calling its applySelection
 * method with the view that was clicked.
 */
package app.upload.channel.categories.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.categoriespicker.CategoriesPicker;

public final class CategoriesPickerClickListener implements View.OnClickListener {
    /**
     * Picker that receives every click; it is set once in the constructor and never reassigned.
     */
    private final CategoriesPicker picker;

    public CategoriesPickerClickListener(CategoriesPicker categoriesPicker) {
        this.picker = categoriesPicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.picker.applySelection(view);
    }
}
