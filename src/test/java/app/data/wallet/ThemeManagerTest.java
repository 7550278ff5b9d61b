/*
 * Resolves each theme constant to its label by finding its index in ThemeManager.validThemes and
 * reading the string resource at that same index of themeLabelRes, so the two lists must keep the
 * same order. Runs with a plain Application class, so the app's own Application is not used.
 */
package app.data.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each theme's label, looked up at the theme's place in the list of themes. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ThemeManagerTest {

    private static String label(int theme) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getString(ThemeManager.themeLabelRes.get(ThemeManager.validThemes.indexOf(theme)));
    }

    @Test
    public void eachThemeIsNamedByItsOwnLabel() {
        assertEquals("Light", label(ThemeManager.LIGHT));
        assertEquals("Dark", label(ThemeManager.DARK));
        assertEquals("Black", label(ThemeManager.BLACK));
    }
}
