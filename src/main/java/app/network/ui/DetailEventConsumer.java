/*
 * RxJava consumer that hands each RecentEpisodeResult to NetworkDetailActivity.renderPageState for
 * the activity given at construction; it has no state of its own beyond that reference.
 */
package app.network.ui;

import app.network.content.RecentEpisodeResult;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailEventConsumer implements Consumer {
    private final NetworkDetailActivity activity;

    public DetailEventConsumer(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.activity.renderPageState((RecentEpisodeResult) obj);
    }
}
