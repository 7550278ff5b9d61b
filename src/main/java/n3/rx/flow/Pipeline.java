package n3.rx.flow;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import io.reactivex.Observable;

/**
 * Defines a set of subjects to be updated after executing all steps of the enclosed stages
 * for a given event
 */
public class Pipeline  {
    /**
     * The stages every event runs through in order, and then unwinds through in reverse order
     */
    public final List<Stage> stages;
    public final List<Subject> observers;

    public Pipeline(List<Stage> stages, Subject ... observers) {
        // Stored as passed, so later changes to this list show up in runs subscribed after them.
        this.stages = stages;
        // Fixed-size list over the varargs array, so adding or removing observers throws.
        this.observers = Arrays.asList(observers);
    }

    public Observable<Event> run(Event event) {
        return Observable.just(event)
                        // run the event through every stage in order
                        .flatMap(pipeLoopSubject -> {
                            Observable<Event> stream = Observable.just(pipeLoopSubject);
                            for (Stage stage : stages) {
                                // Stages chain in list order. With maxConcurrency
                                // Integer.MAX_VALUE every inner stream may run at once, and with
                                // delayErrors false the first error ends the run.
                                stream = stream.flatMap(new StageFunction(this, stage), false, Integer.MAX_VALUE);
                            }
                            return stream;
                        }, false, Integer.MAX_VALUE)
                        .doOnNext(pipeLoopSubject -> {
                            // Each observer sees every event left after the forward pass, before
                            // any unwinding. With no stages, that is the input event itself.
                            for (Subject subject : observers) {
                                subject.handle(pipeLoopSubject);
                            }
                        })
                        // start unwinding chain of stages
                        .flatMap(eachUnwindEvent -> {
                            Observable<Event> stream = Observable.just(eachUnwindEvent);
                            // iterate on the reversed loop
                            ListIterator<Stage> iterator = stages.listIterator(stages.size());
                            while (iterator.hasPrevious()) {
                                Stage stage = iterator.previous();
                                stream = stream.flatMap(new UnwindStage(this, stage), false, Integer.MAX_VALUE);
                            }
                            return stream;
                        }, false, Integer.MAX_VALUE);
    }
}
