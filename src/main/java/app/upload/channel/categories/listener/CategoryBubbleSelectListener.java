/*
 * Bridges the bubble view's key-selection callback to the picker, so each selected key string is
 * handed unchanged to the picker's onCategoryToggled.
 */
package app.upload.channel.categories.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.categoriespicker.CategoriesColorfulBubbleView;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.categoriespicker.CategoriesPicker;

public final class CategoryBubbleSelectListener implements CategoriesColorfulBubbleView.KeySelectedListener {
    private final CategoriesPicker picker;

    public CategoryBubbleSelectListener(CategoriesPicker categoriesPicker) {
        this.picker = categoriesPicker;
    }

    @Override // fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.categoriespicker.CategoriesColorfulBubbleView.KeySelectedListener
    public final void onKeySelected(String str) {
        // The key passes through untouched, so a null or empty key reaches onCategoryToggled
        // exactly as it arrived.
        this.picker.onCategoryToggled(str);
    }
}
