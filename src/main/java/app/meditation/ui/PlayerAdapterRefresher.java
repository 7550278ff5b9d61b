/*
 * Consumer that reads a Pair whose first element is a Boolean. Only when that Boolean is true does
 * it tell the player's combination adapter that its whole data set changed. The second element is
 * ignored.
 */
package app.meditation.ui;

import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import kotlin.Pair;

public final class PlayerAdapterRefresher<T> implements io.reactivex.functions.Consumer {
    public final MeditationPlayerActivity activity;

    public PlayerAdapterRefresher(MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public void accept(Object obj) {
        if (((Boolean) ((Pair) obj).getFirst()).booleanValue()) {
            this.activity.getCombinationAdapter().notifyDataSetChanged();
        }
    }
}
