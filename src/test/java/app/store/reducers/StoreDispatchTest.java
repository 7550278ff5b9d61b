package app.store.reducers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.util.ArrayList;
import java.util.Collections;
import k.a.a.a.a.b.a.player.ListItemStyle;
import k.a.a.a.a.b.a.player.PlaybackState2;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.Stage;
import n3.rx.flow.operators.AsyncAction;
import n3.rx.flow.operators.OperatorStage;
import org.junit.Test;

public class StoreDispatchTest {

    @Test
    public void anActionDispatchedToTheStoreChangesItsState() {
        ConfigReducer reducer = new ConfigReducer(new ListItemStyle(), new PlaybackState2());
        ListItemStyle before = reducer.value;
        TestObserver<ListItemStyle> states = reducer.subject.test();
        Dispatcher store = new Dispatcher(new ArrayList<>(), reducer);

        store.run(new PlaybackState2.EpisodeProgress("e1", 0xff0000)).subscribe();

        assertSame(before, reducer.value);
        assertEquals("e1", reducer.value.title);
        assertEquals(0xff0000, reducer.value.color);
        states.assertValueCount(2);
    }

    @Test
    public void theActionsOfAnAsyncActionReachTheReducersThroughTheThunkStage() {
        ConfigReducer reducer = new ConfigReducer(new ListItemStyle(), new PlaybackState2());
        OperatorStage thunk = new OperatorStage();
        Dispatcher store = new Dispatcher(Collections.<Stage>singletonList(thunk), reducer);
        thunk.pipeline = store;
        AsyncAction load = dispatcher -> Observable.just(new PlaybackState2.EpisodeProgress("e2", 5));

        store.run(load).subscribe();

        assertEquals("e2", reducer.value.title);
        assertEquals(5, reducer.value.color);
    }
}
