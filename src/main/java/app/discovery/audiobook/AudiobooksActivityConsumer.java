/*
 * Receives each emitted AudiobookSummaryAction, runs Intrinsics.a on it with the label "it", and
 * forwards it with the captured activity to the static AudiobooksActivity.updateSummaryState.
 */
package app.discovery.audiobook;

import app.data.audiobook.summary.AudiobookSummaryAction;

import fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks.AudiobooksActivity;

import o3.a.i0.Consumer;

import p3.u.b.Intrinsics;

public final class AudiobooksActivityConsumer<T> implements Consumer {
    public final AudiobooksActivity activity;

    public AudiobooksActivityConsumer(AudiobooksActivity audiobooksActivity) {
        this.activity = audiobooksActivity;
    }

    @Override
    public void accept(Object object) {
        // A value of any other type fails here with a ClassCastException.
        AudiobookSummaryAction audiobookSummaryAction = (AudiobookSummaryAction) object;
        AudiobooksActivity audiobooksActivity = this.activity;
        Intrinsics.a((Object) audiobookSummaryAction, "it");
        AudiobooksActivity.updateSummaryState(audiobooksActivity, audiobookSummaryAction);
    }
}
