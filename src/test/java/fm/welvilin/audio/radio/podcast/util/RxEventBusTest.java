/*
 * Posts strings and integers to the shared bus and checks that each TestObserver gets only values
 * of its own type, and nothing posted before it subscribed.
 */
package fm.welvilin.audio.radio.podcast.util;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class RxEventBusTest {

    @Test
    public void anObserverSeesThePostedEventsOfItsTypeFromItsSubscriptionOn() {
        RxEventBus bus = RxEventBus.lazyInstance.getValue();
        bus.post("before");
        TestObserver<String> strings = bus.toObservable(String.class).test();
        TestObserver<Integer> numbers = bus.toObservable(Integer.class).test();

        bus.post("a");
        bus.post(1);

        strings.assertValues("a");
        numbers.assertValues(1);
    }
}
