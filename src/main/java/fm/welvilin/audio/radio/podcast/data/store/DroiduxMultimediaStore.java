package fm.welvilin.audio.radio.podcast.data.store;

import androidx.databinding.BaseObservable;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;

import java.util.ArrayList;
import java.util.List;

import app.store.reducers.MediaFocusSource;
import app.store.reducers.MediaFocusStore;
import app.store.reducers.multimedia.MediaFocusReducer;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.Stage;

import io.reactivex.Observable;

/**
 * Single-store variant: one MediaFocus state with its reducer, plus the stage list.
 */
public final class DroiduxMultimediaStore extends BaseObservable
        implements
        MediaFocusSource
{

    public final MediaFocusStore multimediaData;
    public final c multimediaHub;

    public static final class DroiduxMultimediaStoreBuilder {
        public final List<g> stages = new ArrayList<>();
        public MediaFocus mediaFocus;
        public MediaFocusReducer mediaFocusReducer;
    }

    public DroiduxMultimediaStore(DroiduxMultimediaStoreBuilder builder) {
        //set up state stores
        multimediaData = new MediaFocusStore(builder.mediaFocus,builder.mediaFocusReducer);
        multimediaHub = new c(builder.stages,
                //stores
                multimediaData
                );
        //give every middleware the dispatcher
        for(g stage : builder.stages){
            // Assigned after multimediaHub exists. Each stage is pointed at this instance,
            // replacing any earlier value.
            stage.a = multimediaHub;
        }
    }

    @Override
    public Observable<MediaFocus> focusStream() {
        return multimediaData.observable;
    }

    /**
     * Returns the value held at call time. Subscribe to focusStream to follow changes.
     */
    @Override
    public MediaFocus currentFocus() {
        return multimediaData.value;
    }

    @Override
    public Observable<a> a(a action) {
        return multimediaHub.a(action);
    }
}
