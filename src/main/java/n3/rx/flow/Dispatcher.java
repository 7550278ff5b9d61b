package n3.rx.flow;

import java.util.List;

/**
 * The pipeline of a store: runs each dispatched action through its stages and then hands it to
 * every subject (reducer) of the store.
 */
public class Dispatcher extends Pipeline {

    public Dispatcher(List<Stage> stages, Subject... observers) {
        super(stages, observers);
    }
}
