/*
 * Checks that R$id.zen_mode_card_view has the same number as R.id.zen_mode_card_view, that the
 * app's resources name that number zen_mode_card_view, and that app_name reads Welvilin.
 */
package fm.welvilin.audio.radio.podcast;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void theIdsOfRidKeepTheirNumbersInTheResourceTable() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(R$id.zen_mode_card_view, R.id.zen_mode_card_view);
        assertEquals("zen_mode_card_view", context.getResources().getResourceEntryName(R$id.zen_mode_card_view));
        assertEquals("Welvilin", context.getString(R.string.app_name));
    }
}
