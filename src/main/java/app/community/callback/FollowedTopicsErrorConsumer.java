/*
 * Logs a failure of the followed-topic state stream through Timber. When MyFollowedTopicActivity's
 * adapter has no rows, it shows the activity's no-data view as the empty view; rows already shown
 * are kept.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.ui.community.MyFollowedTopicActivity;

import app.util.CommonHelpers;
import io.reactivex.functions.Consumer;

public final class FollowedTopicsErrorConsumer implements Consumer<Throwable> {
    public final MyFollowedTopicActivity activity;

    public FollowedTopicsErrorConsumer(MyFollowedTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        String message = "observeFollowedTopicState error : " + throwable.getMessage();
        timber.log.Timber.e(message, new Object[0]);
        if (this.activity.getMyFollowedAdapter().getData().isEmpty()) {
            this.activity.getMyFollowedAdapter().setEmptyView(this.activity.noDataView);
        }
    }
}
