/*
 * Turns each tick count from a timer stream into remaining time and passes it to
 * MeditationPlayerActivity.access$updateTimer. It subtracts the elapsed milliseconds from the
 * starting budget held in texture.
 */
package app.meditation.ui;

import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import o3.a.i0.Consumer;

public final class RemainingTimeConsumer<T> implements Consumer<Long> {
    public final MeditationPlayerActivity publicKey;
    public final long texture;

    public RemainingTimeConsumer(MeditationPlayerActivity meditationPlayerActivity, long j) {
        this.publicKey = meditationPlayerActivity;
        this.texture = j;
    }

    // Each tick is one elapsed second.
    @Override // o3.a.i0.Consumer
    public void accept(Long l) {
        // For example, texture 600000 and tick 5 give 595000 ms. Ticks past the budget give
        // negative values, because nothing floors the result at zero.
        MeditationPlayerActivity.access$updateTimer(this.publicKey, this.texture - (l.longValue() * 1000));
    }
}
