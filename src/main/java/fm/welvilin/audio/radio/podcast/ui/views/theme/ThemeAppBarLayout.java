/*
 * Gives an app bar its own theme, chosen by a numeric layout attribute. Each constructor wraps the
 * incoming context in a ContextThemeWrapper before passing it to the superclass, then calls
 * applyTheme with getContext(), so setTheme only changes this wrapper and not the caller's
 * context.
 */
package fm.welvilin.audio.radio.podcast.ui.views.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import fm.welvilin.audiobook.radio.podcastz.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeAppBarLayout extends AppBarLayout {

    public ThemeAppBarLayout(Context context) {
        super(new ContextThemeWrapper(context, null));
        applyTheme(getContext(), null);
    }

    public ThemeAppBarLayout(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, null), attrs);
        applyTheme(getContext(), attrs);
    }

    public final void applyTheme(Context ctx, AttributeSet attrs) {
        int theme = 0;
        if (attrs != null) {
            // Only the first attribute of the styleable array is read (index 0); with no
            // attributes, or none set, theme stays 0.
            TypedArray typedArray = ctx.obtainStyledAttributes(attrs, fm.welvilin.audio.radio.podcast.R.styleable.ThemeAppBarLayout);
            if (typedArray != null) {
                int themeType = typedArray.getInt(0, 0);

                // Values 1 to 3 each pick one style; zero, negatives and anything above 3 leave
                // theme at 0, so the context is left as it was.
                if (themeType > 0) {
                    switch (themeType) {
                        case 1:
                            theme = R.style.lw;
                            break;
                        case 2:
                            theme = R.style.lv;
                            break;
                        case 3:
                            theme = R.style.lu;
                            break;
                        default:
                            theme = 0;
                    }
                }
                // The TypedArray is recycled on every path once read, before the theme is set.
                typedArray.recycle();
            }
        }

        if (theme != 0) {
            ctx.setTheme(theme);
        }
    }
}
