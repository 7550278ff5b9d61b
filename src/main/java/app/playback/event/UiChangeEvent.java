/*
 * Pairs an activity with the kind of UI change; ActivityHolder stores the activity, and changeType
 * must be non-null.
 */
package app.playback.event;

import android.app.Activity;

import fm.welvilin.audio.radio.podcast.data.event.UIChangeType;

import kotlin.jvm.internal.Intrinsics;

public class UiChangeEvent extends ActivityHolder {
    public final UIChangeType changeType;

    public UiChangeEvent(Activity activity, UIChangeType changeType) {
        super(activity);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(changeType, "changeType");
        this.changeType = changeType;
    }
}
