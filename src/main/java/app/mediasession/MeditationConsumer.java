/*
 * Decides the focus after a meditation data change. It scans the new item list for the first item
 * whose isStop is false. If one exists it posts Meditation; otherwise it posts Default when the
 * player state is 1, else Live when live is ready, else nothing.
 */
package app.mediasession;

import fm.welvilin.audio.radio.podcast.data.model.MeditationMusic;
import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;
import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.meditation.manager.DataTrace;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.playback.player.PlayerState;
import app.player.util.AppLogger;

public final class MeditationConsumer<T> implements Consumer {
    public final MediaFocusManager manager;

    public MeditationConsumer(MediaFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object value) {
        // Holds the index of the first item that is not stopped, or -1 when the list is null,
        // empty or all stopped.
        int stopIndex = -1;

        List<MeditationMusic> meditationItemList = ((DataTrace) value).getNewData().getMeditationItemList();
        if (meditationItemList != null) {
            Sequence items = CollectionsKt.asSequence((Iterable) meditationItemList);

            int index = 0;
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                // Guards against the index wrapping past Integer.MAX_VALUE into negative values.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                if (!((MeditationMusic) item).isStop()) {
                    // Example: items [stopped, stopped, not stopped] end the scan at index 2,
                    // which posts Meditation.
                    stopIndex = index;
                    break;
                }
                index++;
            }
        }

        AppLogger.instance.debug("WelviLinMediaFocus", "meditation stop index: " + stopIndex, true);
        if (stopIndex >= 0) {
            MediaFocusManager.postMode(this.manager, MediaFocus.Mode.Meditation);
        } else {
            BehaviorSubject playerStateSubject = this.manager.player.getObservableState();
            Intrinsics.checkExpressionValueIsNotNull(playerStateSubject, "player.observableState");

            // State 1 is the same value that PlayerStateConsumer answers with Default, so both
            // paths agree.
            if (((PlayerState) playerStateSubject.getValue()).state == 1) {
                MediaFocusManager.postMode(this.manager, MediaFocus.Mode.Default);
            } else if (LiveConfig.instance.isLiveReady()) {
                MediaFocusManager.postMode(this.manager, MediaFocus.Mode.Live);
            }
        }
    }
}
