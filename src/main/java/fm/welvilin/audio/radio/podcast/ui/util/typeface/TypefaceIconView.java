/*
 * Shows one glyph of an icon font as the text of a TextView. The icon is an int code point kept in
 * `pattern` and set as a one-character text, so the icon's color and size are the text color and
 * text size. The three-argument constructor reads the first code point from styled attribute 0,
 * falling back to the integer resource R.integer.bd, and the color from attribute 1, falling back
 * to black. It then applies the typeface loaded for "welvilin_icons.ttf". Any exception in that
 * setup is printed and swallowed, and the TypedArray is recycled in the finally block either way.
 */
package fm.welvilin.audio.radio.podcast.ui.util.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.font.TypefaceLoader;
import fm.welvilin.audiobook.radio.podcastz.R;

public class TypefaceIconView extends AppCompatTextView {

    /**
     * The code point now shown. Only setPattern keeps it in step with the text, so assigning this
     * public field directly does not change the glyph on screen.
     */
    public int pattern;

    public String fontName;

    public TypefaceIconView(Context context) {
        this(context, null);
    }

    public TypefaceIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefaceIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, fm.welvilin.audio.radio.podcast.R.styleable.TypefaceIconView,
                defStyle, 0);

        fontName = "welvilin_icons.ttf";
        try {
            setPattern(a.getInteger(0, context.getResources().getInteger(R.integer.bd)));
            setPatternColor(a.getColor(1, Color.BLACK));

            Typeface iconTypeface = TypefaceLoader.loadTypeface(context, "welvilin_icons.ttf");
            setTypeface(iconTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }

    }

    private void setTypeface(int weight) {
        if (!TextUtils.isEmpty(fontName)) {
            Typeface typeface = TypefaceLoader.loadTypeface(getContext(), fontName);
            if (typeface != null) {
                setTypeface(typeface, weight);
            }
        }
    }

    final public int getIcon() {
        return pattern;
    }

    public int getPattern() {
        return pattern;
    }

    public int getPatternColor() {
        return getCurrentTextColor();
    }

    public float getPatternSize() {
        return getTextSize();
    }

    public void setPattern(int pattern) {
        // The cast keeps only the low 16 bits. A code point above 0xFFFF, such as 0x10041, is
        // drawn as 0x0041 while `pattern` still holds 0x10041.
        char[] chars = new char[]{(char) pattern};
        this.pattern = pattern;
        this.setText(chars, 0, 1);
    }

    public void setPatternColor(int color) {
        super.setTextColor(color);
    }

    /**
     * Takes scaled pixels, but getPatternSize returns getTextSize in raw pixels. A value read back
     * therefore equals the one set only when the font scale times the density is 1.
     */
    public void setPatternSize(float sizeSp) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }
}
