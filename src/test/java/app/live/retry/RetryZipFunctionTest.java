/*
 * Tests RetryZipFunction as the retryWhen handler of a load that fails on every subscription.
 * Virtual time comes from a TestScheduler installed as the computation scheduler, so the waits can
 * be stepped through. The tries counter records each subscription and so shows when a retry
 * happened. tearDown resets RxJavaPlugins so later tests get the real schedulers.
 */
package app.live.retry;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live profile's load retry (RetryWithBackoff: two retries, waits growing by 15 s). */
@RunWith(RobolectricTestRunner.class)
public class RetryZipFunctionTest {
    private final TestScheduler time = new TestScheduler();
    /**
     * Counts subscriptions to failingLoad. JUnit makes a new test object for each test, so the
     * count starts at 0 each time.
     */
    private final AtomicInteger tries = new AtomicInteger();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private Observable<String> failingLoad(Throwable... errors) {
        // Subscription n, counted from 0, fails with errors[n], and every subscription past the
        // end reuses the last error. With three errors, a fourth try would also throw the third.
        return Observable.defer(() -> Observable.<String>error(errors[Math.min(tries.getAndIncrement(), errors.length - 1)]));
    }

    @Test
    public void aFailingLoadIsTriedAgainAtOnceThenAfter15sThenItsLastErrorPassesOn() {
        IOException last = new IOException("third");
        TestObserver<String> observer = failingLoad(new IOException("first"), new IOException("second"), last)
                .retryWhen(new RetryZipFunction(2, 15, TimeUnit.SECONDS, true, Collections.emptySet()))
                .test();

        // triggerActions runs what is due at time 0. The first retry has no wait, so there are two
        // tries.
        time.triggerActions();
        assertEquals(2, tries.get());
        // At 14 s the 15 s wait is not over, so there are still two tries and no error yet.
        time.advanceTimeBy(14, TimeUnit.SECONDS);
        assertEquals(2, tries.get());
        observer.assertNoErrors();

        // At 15 s the third try fails, and with both retries used up, its error reaches the
        // observer.
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(3, tries.get());
        observer.assertError(last);
    }

    @Test
    public void anErrorOfAnInterruptingTypeEndsRetryingAtOnce() {
        IllegalStateException stop = new IllegalStateException("blocked");
        TestObserver<String> observer = failingLoad(stop)
                .retryWhen(new RetryZipFunction(2, 15, TimeUnit.SECONDS, true,
                        Collections.singleton(Reflection.getOrCreateKotlinClass(IllegalStateException.class))))
                .test();

        // A whole minute passes, yet only the first try ran, because the error's Kotlin class is
        // in the interrupting set.
        time.advanceTimeBy(1, TimeUnit.MINUTES);
        assertEquals(1, tries.get());
        observer.assertError(stop);
    }
}
