/*
 * Runs each event through the owner stage's whole pipeline: forward stages, observers, then
 * unwinding, which can nest pipeline runs.
 */
package n3.rx.flow.operators;

import n3.rx.flow.Event;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ForwardMapper implements Function<Event, Observable<Event>> {

    public final OperatorStage owner;

    public ForwardMapper(OperatorStage owner) {
        this.owner = owner;
    }

    @Override
    public Observable<Event> apply(Event event) throws Exception {
        return owner.pipeline.run(event);
    }
}
