/*
 * Snackbar callback bound to one draft entity and its fragment. It does nothing when shown. On
 * dismissal it starts a 500 ms timer whose tick runs DraftClearConsumer on the main thread, with
 * errors sent to IgnoreErrorConsumer.
 */
package k.a.a.a.a.a.n.quaberia.draft;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.draft.DraftBoxFragment;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DraftDeleteSnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final RecordDraftEntity entity;
    public final DraftBoxFragment fragment;

    public DraftDeleteSnackbarCallback(DraftBoxFragment draftBoxFragment, RecordDraftEntity recordDraftEntity) {
        this.fragment = draftBoxFragment;
        this.entity = recordDraftEntity;
    }

    @Override
    public void onShown(Snackbar snackbar) {
    }

    /**
     * Runs for every dismissal, because the reason code i is never checked; after a click that
     * took the entity out of the drafts, the cleanup skips that entity.
     */
    @Override
    public void onDismissed(Snackbar snackbar, int i) {
        this.entity.getEpisodeId();
        this.entity.getTitle();
        // The timer's Disposable is given to the fragment through setSnackbarDisposable instead of
        // being kept by this callback.
        DraftBoxFragment draftBoxFragment = this.fragment;
        // Deletes the pending drafts on the main thread 500 ms after the snackbar is gone.
        draftBoxFragment.setSnackbarDisposable(Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new DraftClearConsumer(this), IgnoreErrorConsumer.INSTANCE));
    }
}
