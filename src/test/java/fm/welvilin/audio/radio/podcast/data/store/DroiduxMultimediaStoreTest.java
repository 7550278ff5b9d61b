/*
 * Checks a store built from a MediaFocus state, a MediaFocusReducer and one OperatorStage. An
 * update action passed to transform, either directly or from an AsyncAction's observable, must
 * change currentFocus, and focusStream must emit the change.
 */
package fm.welvilin.audio.radio.podcast.data.store;

import static org.junit.Assert.assertEquals;

import app.store.media.MediaFocusReducer;
import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import n3.rx.flow.operators.AsyncAction;
import n3.rx.flow.operators.OperatorStage;
import org.junit.Test;

public class DroiduxMultimediaStoreTest {

    /**
     * Each test gets a fresh store whose mode and previous mode both start as Default.
     * OperatorStage is the only entry in the builder's stages, so every action passed to transform
     * goes through that one stage.
     */
    private static DroiduxMultimediaStore newStore() {
        DroiduxMultimediaStore.DroiduxMultimediaStoreBuilder builder = new DroiduxMultimediaStore.DroiduxMultimediaStoreBuilder();
        builder.mediaFocus = new MediaFocus(MediaFocus.Mode.Default, MediaFocus.Mode.Default);
        builder.mediaFocusReducer = new MediaFocusReducer();
        builder.stages.add(new OperatorStage());
        return new DroiduxMultimediaStore(builder);
    }

    @Test
    public void anActionDispatchedToTheStoreChangesItsState() {
        DroiduxMultimediaStore store = newStore();
        TestObserver<MediaFocus> focus = store.focusStream().test();

        // transform returns something that has to be subscribed. Without subscribe() here the
        // assertions below would run against the unchanged Default state.
        store.transform(new MediaFocusReducer.UpdateMediaFocusAction(MediaFocus.Mode.Live)).subscribe();

        assertEquals(MediaFocus.Mode.Live, store.currentFocus().mode);
        // The reducer keeps the old mode as previousMode, so going from Default to Live leaves
        // previousMode at Default.
        assertEquals(MediaFocus.Mode.Default, store.currentFocus().previousMode);
        // The stream was subscribed before the action was dispatched, and it must have delivered
        // exactly two values by now.
        focus.assertValueCount(2);
    }

    @Test
    public void theActionsOfAnAsyncActionReachTheStoresReducer() {
        DroiduxMultimediaStore store = newStore();
        // The AsyncAction ignores its dispatcher and returns a one-item observable holding an
        // update action. The test passes only if that inner action reaches the reducer once
        // transform's result is subscribed.
        AsyncAction meditate = dispatcher -> Observable.just(new MediaFocusReducer.UpdateMediaFocusAction(MediaFocus.Mode.Meditation));

        store.transform(meditate).subscribe();

        assertEquals(MediaFocus.Mode.Meditation, store.currentFocus().mode);
    }
}
