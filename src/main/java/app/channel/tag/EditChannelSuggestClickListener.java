/*
 * Click handler for one suggestion row in the channel tag name editor that applies the chosen
 * suggestion to the adapter's fragment.
 */
package app.channel.tag;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.tag.EditChannelTagNameFragment;

public final class EditChannelSuggestClickListener implements View.OnClickListener {

    public final EditChannelTagNameFragment.SuggestAdapter adapter;
    public final int position;

    public EditChannelSuggestClickListener(EditChannelTagNameFragment.SuggestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        // The list is read at click time, so if it has shrunk below position since binding, get
        // throws.
        EditChannelTagNameFragment.applySuggestion(adapter.fragment, adapter.suggestions.get(position));
    }
}
