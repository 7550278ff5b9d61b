/*
 * Watches the text of the tag dialog's input field. Each edit forwards the current text, with the
 * fragment and dialog, to ChannelDetailFragment's static onTagTextChanged handler. The before and
 * after hooks do nothing.
 */
package app.channel.detail.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

/**
 * Re-validates the tag dialog's input on every text change.
 */
public final class TagTextWatcher implements TextWatcher {
    public final ChannelDetailFragment fragment;
    public final WelvilinMaterialDialog dialog;

    public TagTextWatcher(ChannelDetailFragment fragment, WelvilinMaterialDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The fragment's static method receives the whole current text, so it sees every change,
        // including deletions.
        ChannelDetailFragment.onTagTextChanged(fragment, dialog, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
