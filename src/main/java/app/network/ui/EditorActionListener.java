/*
 * Delegates editor actions from a TextView to NetworkChannelAdapter.onSearchEditorAction and
 * returns its result unchanged, where true tells Android that the action was consumed.
 */
package app.network.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelAdapter;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    private final NetworkChannelAdapter adapter;

    public EditorActionListener(NetworkChannelAdapter networkChannelAdapter) {
        this.adapter = networkChannelAdapter;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The KeyEvent may be null when the action came from the IME rather than from a key.
        return this.adapter.onSearchEditorAction(textView, i, keyEvent);
    }
}
