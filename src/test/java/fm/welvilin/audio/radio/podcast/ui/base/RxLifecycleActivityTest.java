/*
 * Robolectric test that subscriptions made through RxLifecycleActivity.lifecycleSubscribe are
 * disposed when the screen is destroyed. It also checks that an error on a subscription with a
 * null error handler does not break the screen.
 */
package fm.welvilin.audio.radio.podcast.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.os.Bundle;

import fm.welvilin.audiobook.radio.podcastz.R;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class RxLifecycleActivityTest {
    /**
     * A minimal subclass that applies the R.style.m4 theme before super.onCreate, so the base
     * class runs under that theme.
     */
    public static class Screen extends RxLifecycleActivity {
        @Override
        public void onCreate(Bundle bundle) {
            setTheme(R.style.m4);
            super.onCreate(bundle);
        }
    }

    /** A screen's subscriptions end with it; an error with no handler of the screen's own does not crash it. */
    @Test
    public void subscriptionsEndWithTheScreen() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        PublishSubject<Integer> values = PublishSubject.create();
        PublishSubject<Integer> failing = PublishSubject.create();
        List<Integer> seen = new ArrayList<>();
        controller.get().lifecycleSubscribe(values, value -> {
            seen.add(value);
            return Unit.INSTANCE;
        }, null);
        controller.get().lifecycleSubscribe(failing, value -> Unit.INSTANCE, null);

        values.onNext(1);
        // The error arrives while the screen is live. The test goes on to destroy it normally, so
        // an exception here would fail the test.
        failing.onError(new IllegalStateException("no network"));
        controller.pause().stop().destroy();
        values.onNext(2);

        // Only 1 is seen, because the 2 sent after destroy reaches no one. hasObservers being
        // false shows the subscription was disposed, not just ignored.
        assertEquals(Arrays.asList(1), seen);
        assertFalse(values.hasObservers());
    }
}
