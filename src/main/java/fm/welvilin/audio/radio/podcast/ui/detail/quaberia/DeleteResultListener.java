package fm.welvilin.audio.radio.podcast.ui.detail.quaberia;

import fm.welvilin.audio.radio.podcast.data.model.account.DeleteResult;

import timber.log.Timber;

/**
 * When a delete result reports a deletion, it reloads the episode tab from offset 0; other results
 * leave the list as it is.
 */
public class DeleteResultListener implements QuaberiaChannelEpisodeAdapter.OnResumeBarCallBack {
    public final QuaberiaChannelEpisodeFragment fragment;

    public DeleteResultListener(final QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    public static void onDeleteError(Throwable throwable) throws Exception {
        Object[] args = new Object[0];
        Timber.e(throwable, "delete fail", args);
    }

    public void onDeleteResult(DeleteResult result) throws Exception {
        if (result.isDeleted()) {
            fragment.onRetry();
        }
    }
}
