package app.ui.empty;

import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The cover backgrounds that rows and bars show behind a missing cover, as drawable ids; callers pick one by
 * position, so neighbouring rows differ.
 */
public final class ColorPalette {
    public static int[] backgroundImages;

    static {
        init();
    }

    private ColorPalette() {
    }

    public static void init() {
        if (backgroundImages == null) {
            backgroundImages = new int[]{R.drawable.cover_bg_1, R.drawable.cover_bg_2, R.drawable.cover_bg_3,
                    R.drawable.cover_bg_4, R.drawable.cover_bg_5, R.drawable.cover_bg_6};
        }
    }

    public static int[] getColors() {
        return backgroundImages;
    }

    public static int[] getCoverBackgrounds() {
        return backgroundImages;
    }

    public static int[] getCoverBgImages() {
        return backgroundImages;
    }
}
