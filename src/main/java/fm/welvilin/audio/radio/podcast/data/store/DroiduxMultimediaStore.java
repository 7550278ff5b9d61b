/*
 * Wraps one media-focus store, built from the builder's MediaFocus and reducer, in a Dispatcher
 * together with the builder's stages. transform feeds actions to that Dispatcher, focusStream
 * gives updates, and currentFocus gives the value at call time.
 */
package fm.welvilin.audio.radio.podcast.data.store;

import androidx.databinding.BaseObservable;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;

import java.util.ArrayList;
import java.util.List;

import app.store.reducers.MediaFocusReducer;
import app.store.reducers.MediaFocusSource;

import n3.rx.flow.Event;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.Stage;

import io.reactivex.Observable;

public final class DroiduxMultimediaStore extends BaseObservable
        implements
        MediaFocusSource
{

    public final MediaFocusReducer multimediaData;
    public final Dispatcher multimediaHub;

    /**
     * Has only the implicit no-argument constructor. Its reducer field is
     * app.store.media.MediaFocusReducer, a different type from the
     * app.store.reducers.MediaFocusReducer store it feeds.
     */
    public static final class DroiduxMultimediaStoreBuilder {
        public final List<Stage> stages = new ArrayList<>();
        public MediaFocus mediaFocus;
        public app.store.media.MediaFocusReducer mediaFocusReducer;
    }

    public DroiduxMultimediaStore(DroiduxMultimediaStoreBuilder builder) {
        //set up state stores
        multimediaData = new MediaFocusReducer(builder.mediaFocus,builder.mediaFocusReducer);
        multimediaHub = new Dispatcher(builder.stages,
                //stores
                multimediaData
                );
        //give every middleware the dispatcher
        for(Stage stage : builder.stages){
            // Only stages already listed here are wired to multimediaHub.
            stage.pipeline = multimediaHub;
        }
    }

    @Override
    public Observable<MediaFocus> focusStream() {
        return multimediaData.subject;
    }

    @Override
    public MediaFocus currentFocus() {
        return multimediaData.value;
    }

    @Override
    public Observable<Event> transform(Event action) {
        return multimediaHub.run(action);
    }
}
