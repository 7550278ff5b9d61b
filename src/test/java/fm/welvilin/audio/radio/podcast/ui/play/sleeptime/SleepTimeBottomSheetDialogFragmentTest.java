/*
 * Opens the sleep timer sheet over a bare BaseActivity host and taps rows in its list. The test
 * checks that the app's player starts and stops its sleep countdown, and that the sheet's header
 * text shows or hides with it. choose builds each sheet with the arguments the player screen would
 * give, lays its list out by hand so that rows exist, and clicks one row. await then steps the
 * main looper until the player's state changes. Each choice opens a fresh sheet on the same host.
 */
package fm.welvilin.audio.radio.podcast.ui.play.sleeptime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.player.WelviLinPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sleep timer sheet: a wait chosen in its list starts the player's countdown, shown in the
 * sheet's header; "off" stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimeBottomSheetDialogFragmentTest {

    /** The player screen that opens the sheet, reduced to the sheet's host. */
    public static class Screen extends BaseActivity {
        /**
         * Injects through the ActivityComponent, as BaseActivity asks of each screen.
         */
        @Override
        public void injectActivity(fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent component) {
            component.inject(this);
        }

        @Override
        public int getLayoutResId() {
            return 0;
        }
    }

    /**
     * Polls for up to 10 s of wall time, advancing the looper 20 ms and sleeping 20 ms a round; it
     * returns silently on timeout, so the assertions that follow report the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Opens the sheet as the player screen does and taps the row at position. */
    static SleepTimeBottomSheetDialogFragment choose(Screen screen, int position) {
        SleepTimeBottomSheetDialogFragment sheet = new SleepTimeBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putInt("bgColor", 0xff336699);
        args.putBoolean("isRadio", false);
        // Arguments are set before show; the idle that follows runs the show transaction, so
        // recyclerView exists when it is read.
        sheet.setArguments(args);
        sheet.show(screen.getSupportFragmentManager(), "sleep");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sheet.recyclerView;
        // Without being measured and laid out on a 1080 by 1920 area, the list would have no row
        // views and findViewHolderForAdapterPosition would find no holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return sheet;
    }

    @Test
    public void aChosenWaitStartsTheCountdownAndOffStopsIt() throws Exception {
        WelviLinPlayer player = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getWelviLinPlayer();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // off, the episode's end, then 5, 10, 15... minutes
        SleepTimeBottomSheetDialogFragment sheet = choose(screen, 2);
        await(player::isSleepTimerActive);
        assertTrue(player.isSleepTimerActive());
        // Row 2 is 5 minutes, 300000 ms; requiring more than 290000 ms left allows up to 10 s to
        // pass between the tap and this check.
        assertTrue("left " + player.getSleepTimerTimeLeft(), player.getSleepTimerTimeLeft() > 290_000L);
        assertEquals(View.VISIBLE, sheet.textSleepTime.getVisibility());
        // The adapter marks the tapped row as the selected one.
        assertEquals(2, sheet.sleepTimeAdapter.selectedPosition);

        // Row 0 is off; once the timer stops, the new sheet's header text goes INVISIBLE rather
        // than GONE.
        sheet = choose(screen, 0);
        await(() -> !player.isSleepTimerActive());
        assertFalse(player.isSleepTimerActive());
        assertEquals(View.INVISIBLE, sheet.textSleepTime.getVisibility());
    }
}
