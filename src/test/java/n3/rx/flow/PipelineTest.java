/*
 * Checks how a Pipeline delivers events to a Subject. A plain event passes through to the output
 * and is handled by the subject, which updates its value, its inner subject and its listeners. An
 * Operator sent through a pipeline that has an OperatorStage first has each event it makes
 * dispatched through the same pipeline.
 */
package n3.rx.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import n3.rx.flow.operators.Operator;
import n3.rx.flow.operators.OperatorStage;
import org.junit.Test;

public class PipelineTest {

    /**
     * A minimal Event carrying one int, so CountSubject can recognise its own events and record
     * their number.
     */
    static final class Counted implements Event {
        final int count;

        Counted(int count) {
            this.count = count;
        }
    }

    /** Keeps the count of the last Counted event it handled. */
    static final class CountSubject extends Subject<Integer, String> {
        CountSubject() {
            super(0, "count");
        }

        @Override
        public void handle(Event event) {
            // Any other event is ignored and the value stays as it was.
            if (event instanceof Counted) {
                setValue(((Counted) event).count);
            }
        }
    }

    @Test
    public void anEventReachesTheSubjectAndItsListeners() {
        CountSubject subject = new CountSubject();
        List<Integer> heard = new ArrayList<>();
        subject.listeners.add(heard::add);

        Event event = new Counted(3);
        // With an empty operator list only the subject sees the event; toList().blockingGet()
        // waits for the Observable returned by run to complete.
        List<Event> out = new Pipeline(Collections.emptyList(), subject).run(event).toList().blockingGet();

        // The event comes out unchanged and exactly once.
        assertEquals(Collections.singletonList(event), out);
        assertEquals(Integer.valueOf(3), subject.value);
        assertEquals(Integer.valueOf(3), subject.subject.getValue());
        assertEquals(Collections.singletonList(3), heard);
    }

    @Test
    public void anOperatorRunsItsOwnEventsThroughThePipelineFirst() {
        CountSubject subject = new CountSubject();
        List<Integer> seen = new ArrayList<>();
        subject.listeners.add(seen::add);
        OperatorStage stage = new OperatorStage();
        Pipeline pipeline = new Pipeline(Collections.singletonList(stage), subject);
        // The stage is given the pipeline after construction because the pipeline needs the stage
        // first; the stage uses it to dispatch the operator's own events.
        stage.pipeline = pipeline;
        // The pipeline argument p is unused; the operator simply emits Counted(1) and then
        // Counted(2).
        Operator operator = p -> Observable.just(new Counted(1), new Counted(2));

        List<Event> out = pipeline.run(operator).toList().blockingGet();

        // each event the operator makes is dispatched first; the operator then goes on once for each
        assertEquals(2, out.size());
        assertSame(operator, out.get(0));
        // Both of the operator's events reached the subject, in order, so the last value held is
        // 2.
        assertEquals(List.of(1, 2), seen);
        assertEquals(Integer.valueOf(2), subject.value);
    }
}
