/*
 * Unwind step that Pipeline applies once per stage, in reverse order; apply re-emits each event
 * unchanged as a single-item Observable.
 */
package n3.rx.flow;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class UnwindStage implements Function<Event, Observable<Event>> {

    public final Stage stage;

    public UnwindStage(
            Pipeline pipeline,
            Stage stage) {

        this.stage = stage;

    }

    @Override
    public Observable<Event> apply(Event pipeLoopSubject) throws Exception {
        return Observable.just(pipeLoopSubject);
    }
}
