package n3.rx.flow.operators;

import n3.rx.flow.Event;
import n3.rx.flow.Pipeline;
import io.reactivex.Observable;

/**
 * An operator triggers actions on the rx flow.
 */
public interface Operator extends Event{
    /**
     * StageFunction runs each event emitted here through the stage's pipeline.
     */
    Observable<Event> execute(Pipeline pipeline);
}
