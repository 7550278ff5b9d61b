/*
 * After each edit, the watched field's whole text becomes the title of the channel update
 * activity's channel; the before and on-change callbacks are left empty.
 */
package app.podcast.client.mobile.core.ui.personal.upload.channel.listener;

import android.text.Editable;
import android.text.TextWatcher;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

/**
 * Keeps the edited channel's title in step with its field on the channel update screen.
 */
public final class ChannelTitleWatcher implements TextWatcher {
    public final ChannelUpdateActivity activity;

    public ChannelTitleWatcher(ChannelUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The full text replaces the title each time, and the channel is read from the activity
        // per call, so a replaced channel gets the next edit.
        activity.channel.setTitle(s.toString());
    }
}
