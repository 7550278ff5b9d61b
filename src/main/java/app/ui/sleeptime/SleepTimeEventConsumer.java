/*
 * RxJava consumer that forwards each SleepTimeEvent to the bottom sheet fragment's
 * onSleepTimeEvent, keeping a reference to that fragment while the consumer is held.
 */
package app.ui.sleeptime;

import fm.welvilin.audio.radio.podcast.data.event.SleepTimeEvent;
import fm.welvilin.audio.radio.podcast.ui.play.sleeptime.SleepTimeBottomSheetDialogFragment;

import io.reactivex.functions.Consumer;

public final class SleepTimeEventConsumer implements Consumer<SleepTimeEvent> {
    private final SleepTimeBottomSheetDialogFragment fragment;

    public SleepTimeEventConsumer(SleepTimeBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(SleepTimeEvent event) {
        fragment.onSleepTimeEvent(event);
    }
}
