package app.meditation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.views.wheelview.WheelView;

/**
 * The meditation timer picker: the wheel opens on the given duration (30 minutes when the duration is
 * not one of its choices), and confirming reports the duration under the wheel and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationTimerDialogTest {

    @Test
    public void confirmReportsTheDurationOnTheWheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long[] chosen = {-1L};

        MeditationTimerDialog dialog = new MeditationTimerDialog(activity, mills -> chosen[0] = mills, 3600000L);
        dialog.show();
        assertEquals(5, ((WheelView) dialog.findViewById(R$id.wheelview)).getSelectedItem());
        dialog.findViewById(R$id.confirmButton).performClick();
        assertEquals(3600000L, chosen[0]);
        assertFalse(dialog.isShowing());

        MeditationTimerDialog unknown = new MeditationTimerDialog(activity, mills -> chosen[0] = mills, 123L);
        unknown.show();
        unknown.findViewById(R$id.confirmButton).performClick();
        assertEquals(1800000L, chosen[0]);
    }
}
