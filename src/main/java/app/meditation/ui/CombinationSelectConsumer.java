/*
 * Receives a MeditationCombination and passes it, together with the player activity held since
 * construction, to MeditationPlayerActivity.checkAndAddCombination.
 */
package app.meditation.ui;

import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;

public final class CombinationSelectConsumer<T> implements o3.a.i0.g {
    public final MeditationPlayerActivity activity;

    public CombinationSelectConsumer(MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public void accept(Object obj) {
        MeditationCombination meditationCombination = (MeditationCombination) obj;
        MeditationPlayerActivity meditationPlayerActivity = this.activity;
        // p3.u.b.p.a is called with the combination and the label "it" before the combination is
        // handed on; a value that is not a MeditationCombination has already failed at the cast.
        p3.u.b.p.a((Object) meditationCombination, "it");
        MeditationPlayerActivity.checkAndAddCombination(meditationPlayerActivity, meditationCombination);
    }
}
