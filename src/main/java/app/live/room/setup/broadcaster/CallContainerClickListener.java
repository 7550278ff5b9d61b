/*
 * Handles a click on the voice call container. It closes the voice call tooltip if one is shown,
 * forgets it, and then forwards the click to the fragment's own click handler as if the container
 * view had been clicked.
 */
package app.live.room.setup.broadcaster;

import android.view.View;
import android.widget.FrameLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.room.broadcaster.BroadcasterFragment;

import ui.widget.TooltipPopup;

public final class CallContainerClickListener implements View.OnClickListener {
    public final BroadcasterFragment fragment;

    public CallContainerClickListener(BroadcasterFragment broadcasterFragment) {
        this.fragment = broadcasterFragment;
    }

    @Override
    public final void onClick(View view) {
        TooltipPopup tooltipPopup = this.fragment.mVoiceCallTipPopup;
        if (tooltipPopup != null) {
            tooltipPopup.dismiss();
        }
        BroadcasterFragment broadcasterFragment = this.fragment;
        // The field is cleared even when it was already null, so no tooltip reference remains
        // after any click.
        broadcasterFragment.mVoiceCallTipPopup = null;
        broadcasterFragment.onClick((FrameLayout) broadcasterFragment.findView(R$id.callContainer));
    }
}
