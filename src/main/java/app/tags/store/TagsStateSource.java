/*
 * Singleton StateSource for tags. It reacts to a StatusListEvent whose enabled flag is false by
 * asking the tags actions to remove those cids from every tag. It ignores all other events.
 * stateStream returns AppSchedulers.DISPOSED.
 */
package app.tags.store;

import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;

import app.playback.event.BaseEvent;
import app.playback.event.StatusListEvent;
import app.store.reducers.StateSource;
import app.util2.AppSchedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class TagsStateSource implements StateSource {
    public final StoreHelper storeHelper;

    @Inject
    public TagsStateSource(StoreHelper storeHelper) {
        this.storeHelper = storeHelper;
    }

    @Override
    public io.reactivex.disposables.Disposable stateStream() {
        return AppSchedulers.DISPOSED;
    }

    @Override
    public void dispatch(BaseEvent event) {
        // Events of any other type fall through with no effect.
        if (event instanceof StatusListEvent) {
            StatusListEvent statusListEvent = (StatusListEvent) event;
            if (!statusListEvent.enabled) {
                this.storeHelper.getTagsActions().removeCidsInTags(statusListEvent.getCids());
            }
        }
    }
}
