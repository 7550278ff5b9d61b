/*
 * Forward step that Pipeline applies once per stage. Events that are not Operators pass through as
 * a single item. For an Operator, execute runs on the stage's pipeline, each emitted event runs
 * through that pipeline again, and each result is replaced by the trigger.
 */
package n3.rx.flow;

import n3.rx.flow.operators.ConstantEventMapper;
import n3.rx.flow.operators.ForwardMapper;
import n3.rx.flow.operators.Operator;
import n3.rx.flow.operators.OperatorStage;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class StageFunction implements Function<Event, Observable<Event>> {

    public final Stage stage;

    public StageFunction(
            Pipeline pipeline,
            Stage stage) {

        this.stage = stage;

    }

    @Override
    public Observable<Event> apply(Event pipeLoopSubject) throws Exception {
        // Every stage must be an OperatorStage, or this cast throws ClassCastException.
        OperatorStage operatorStage = (OperatorStage) stage;
        // an operator runs its own flow, then the triggering event keeps flowing
        return pipeLoopSubject instanceof Operator
                ? ((Operator) pipeLoopSubject).execute(operatorStage.pipeline)
                    .flatMap(new ForwardMapper(operatorStage), false, Integer.MAX_VALUE)
                    .flatMap(new ConstantEventMapper(operatorStage, pipeLoopSubject), false, Integer.MAX_VALUE)
                : Observable.just(pipeLoopSubject);
    }
}
