/*
 * On each emission, value ignored, and only while the call content's status is 2, it writes the
 * time since startConnectTime into the status view and reports the call content and start time to
 * callStatusCallback if one is set.
 */
package app.room.fragment.listener;

import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.room.listener.VoiceCallFragment;

import app.util2.TimeFormatter;

import io.reactivex.functions.Consumer;

public final class VoiceCallTickConsumer<T> implements Consumer {
    public final VoiceCallFragment voiceCallFragment;

    public VoiceCallTickConsumer(VoiceCallFragment fragment) {
        this.voiceCallFragment = fragment;
    }

    @Override
    public void accept(Object o) {
        if (VoiceCallFragment.getCallContent(this.voiceCallFragment).status == 2) {
            TextView textView = (TextView) this.voiceCallFragment._$_findCachedViewById(R$id.status);
            // The status view can be absent; the callback is then still notified.
            if (textView != null) {
                // Elapsed time is current wall-clock milliseconds minus startConnectTime, e.g.
                // 65000 when the call connected 65 seconds ago.
                textView.setText(TimeFormatter.formatDuration(System.currentTimeMillis() - this.voiceCallFragment.startConnectTime));
            }
            VoiceCallFragment.CallStatusCallback callStatusCallback = this.voiceCallFragment.callStatusCallback;
            if (callStatusCallback != null) {
                callStatusCallback.onCallStatusChanged(VoiceCallFragment.getCallContent(this.voiceCallFragment), this.voiceCallFragment.startConnectTime);
            }
        }
    }
}
