/*
 * Maps the app's three theme codes (LIGHT, DARK, BLACK) to label resources and names, and reports
 * which theme is in effect from two sources. The static methods read the theme attribute of a
 * Context's current theme, and the instance methods read the value kept in preferences. Both paths
 * fall back to LIGHT for any code outside validThemes, so callers only ever see 1, 2 or 3. Every
 * dark check counts both DARK and BLACK as dark.
 */
package app.data.wallet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ThemeManager {
    public static final int LIGHT = 1;
    public static final int DARK = 2;
    public static final int BLACK = 3;

    /**
     * Kept in step with themeLabelRes: the label for validThemes.get(i) is themeLabelRes.get(i),
     * so any new theme must be added to both lists in the same position.
     */
    public static final List<Integer> validThemes = new ArrayList<>();
    public static final List<Integer> themeLabelRes = new ArrayList<>();

    static {
        validThemes.add(LIGHT);
        validThemes.add(DARK);
        validThemes.add(BLACK);

        themeLabelRes.add(R.string.theme_light);
        themeLabelRes.add(R.string.theme_dark);
        themeLabelRes.add(R.string.theme_black);
    }

    /**
     * Filled by the injector, not by the constructor; the stored-theme methods read it, so they
     * only work on an injected instance.
     */
    @Inject
    public PreferencesManager preferences;

    @Inject
    public ThemeManager() {
    }

    public static int getCurrentTheme(Context context) {
        // Stays 0 when there is no context or no attribute array, and 0 is not a valid code, so
        // those cases end as LIGHT.
        int current = 0;
        if (context != null) {
            TypedValue value = new TypedValue();
            // Resolves theme_key against the current theme, then treats the resolved data as a
            // style resource and reads theme_key from that style.
            context.getTheme().resolveAttribute(R.attr.theme_key, value, true);
            int[] attribute = new int[]{R.attr.theme_key};
            TypedArray typedArray = context.obtainStyledAttributes(value.data, attribute);
            if (typedArray != null) {
                current = typedArray.getInt(0, 0);
                // Recycled right after the single read; the array must not be touched after this.
                typedArray.recycle();
            }
        }
        // A read value of 2 stays DARK, while 0 or 7 becomes LIGHT.
        return validThemes.contains(current) ? current : LIGHT;
    }

    public static String getThemeName(Context context) {
        String theme;
        switch (getCurrentTheme(context)) {
            case DARK:
                theme = "dark";
                break;
            case BLACK:
                theme = "black";
                break;
            // Only LIGHT reaches this branch, because getCurrentTheme never returns any other
            // code.
            default:
                theme = "light";
                break;
        }
        return theme;
    }

    public static boolean isDarkTheme(Context context) {
        int theme = getCurrentTheme(context);
        return DARK == theme || BLACK == theme;
    }

    public int getStoredTheme() {
        int theme = preferences.getAppTheme();
        // An unknown stored value, for example 5, is replaced by LIGHT, the same fallback
        // getCurrentTheme uses.
        if (!validThemes.contains(theme)) {
            theme = LIGHT;
        }
        return theme;
    }

    public boolean isDarkStoredTheme() {
        int theme = getStoredTheme();
        return DARK == theme || BLACK == theme;
    }
    /** Whether the context's current theme is a dark one (DARK or BLACK). */
    public static boolean isNightMode(Context context) {
        return isDarkTheme(context);
    }

    /**
     * Gives the same answer as isNightMode(Context); both delegate to isDarkTheme.
     */
    public static boolean isNightTheme(Context context) {
        return isDarkTheme(context);
    }

    /** The resource id the current theme gives the attribute (0 when it gives none). */
    public static int resolveAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    /** Whether the stored theme is DARK or BLACK. */
    public boolean isNightMode() {
        return isDarkStoredTheme();
    }

    public boolean isDark() {
        return isDarkStoredTheme();
    }
}
