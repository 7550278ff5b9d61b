/*
 * Row click listener for the streaming mode list. It stores the row's mode value as the adapter's
 * selection, invokes the adapter callback with the view and item when one is set, and redraws the
 * list.
 */
package app.settings.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.settings.StreamingModeAdapter;

public class StreamingModeClickListener implements View.OnClickListener {
    public final StreamingModeAdapter adapter;
    public final StreamingModeAdapter.ChoiceMode item;

    public StreamingModeClickListener(StreamingModeAdapter adapter, StreamingModeAdapter.ChoiceMode item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override public void onClick(View view) {
        adapter.selectedMode = item.value;
        p3.u.a.p callback = adapter.callback;
        if (callback != null) {
            p3.n unused = (p3.n) callback.invoke(view, item);
        }
        // The list is redrawn after the state change, so every row reflects the new selectedMode.
        adapter.notifyDataSetChanged();
    }
}
