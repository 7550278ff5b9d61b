/*
 * Click handler for one suggestion row in the tag name editor that applies the chosen suggestion
 * to the adapter's fragment.
 */
package app.channel.tag;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.tag.EditTagNameFragment;

public final class EditTagSuggestClickListener implements View.OnClickListener {

    public final EditTagNameFragment.SuggestAdapter adapter;
    /**
     * Fixed when the row is bound, and used to index the adapter's suggestions list at click time.
     */
    public final int position;

    public EditTagSuggestClickListener(EditTagNameFragment.SuggestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        EditTagNameFragment.applySuggestion(adapter.fragment, adapter.suggestions.get(position));
    }
}
