/*
 * Handles the adapter's delete-episode callback for this tab. onDeleteEpisode sends the delete
 * request on the io scheduler and maps the reply through DataManager::deleteResultData. The result
 * arrives on the main thread: a confirmed deletion makes the fragment reload from the first page
 * through onRetry, and a failure is only logged.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.quaberia;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.account.DeleteResult;

import timber.log.Timber;

public class DeleteResultListener implements QuaberiaChannelEpisodeAdapter.OnEditChannelCallback {
    public final QuaberiaChannelEpisodeFragment fragment;

    public DeleteResultListener(final QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    public static void onDeleteError(Throwable throwable) throws Exception {
        Object[] args = new Object[0];
        Timber.e(throwable, "delete fail", args);
    }

    /**
     * Only a result whose isDeleted is true reloads. A result that is not deleted leaves the list
     * as it is and shows no message.
     */
    public void onDeleteResult(DeleteResult result) throws Exception {
        if (result.isDeleted()) {
            fragment.onRetry();
        }
    }

    /** The popup's confirmed delete: asks the server to delete the episode, then handles the result above. */
    @Override
    public void onDeleteEpisode(Episode episode) {
        fragment.mDataManager.welvilinApi.deleteMyEpisode(episode.getEid())
                .map(DataManager::deleteResultData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteResult, DeleteResultListener::onDeleteError);
    }
}
