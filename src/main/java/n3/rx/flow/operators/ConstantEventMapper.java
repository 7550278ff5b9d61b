/*
 * Replaces each event emitted by a forwarded flow with the stored triggering event, so a flow that
 * emits three events yields three copies of the trigger.
 */
package n3.rx.flow.operators;

import n3.rx.flow.Event;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ConstantEventMapper implements Function<Event, Observable<Event>> {

    public final Event event;

    public ConstantEventMapper(OperatorStage owner, Event event) {
        this.event = event;
    }

    @Override
    public Observable<Event> apply(Event event) throws Exception {
        return Observable.just(this.event); // keep the triggerer event flowing on all other stages
    }
}
