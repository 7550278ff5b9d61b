package n3.rx.flow.operators;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.Event;
import n3.rx.flow.Pipeline;
import io.reactivex.Observable;

/**
 * An operator whose call emits the actions that the store then dispatches.
 */
public interface AsyncAction extends Operator, Action {

    Observable<Action> call(Dispatcher dispatcher);

    @Override
    default Observable<Event> execute(Pipeline pipeline) {
        return call((Dispatcher) pipeline).cast(Event.class);
    }
}
