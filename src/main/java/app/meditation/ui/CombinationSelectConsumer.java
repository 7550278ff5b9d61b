package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;

public final class CombinationSelectConsumer<T> implements io.reactivex.functions.Consumer {
    public final MeditationPlayerActivity activity;

    public CombinationSelectConsumer(MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public void accept(Object obj) {
        MeditationCombination meditationCombination = (MeditationCombination) obj;
        MeditationPlayerActivity meditationPlayerActivity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull((Object) meditationCombination, "it");
        // Each emitted combination goes to checkAndAddCombination; this consumer keeps no state of
        // its own.
        MeditationPlayerActivity.checkAndAddCombination(meditationPlayerActivity, meditationCombination);
    }
}
