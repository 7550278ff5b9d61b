/*
 * An AppCompatImageView that recolors its image from a ColorStateList as its drawable state
 * changes. The list comes from the view's styleable attributes when it is built with attributes,
 * or from the ColorStateList overload of setColorFilter. On each state change, the color a
 * stateful list gives for the current state is applied as a color filter.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import fm.welvilin.audio.radio.podcast.R;

public class TintableImageView extends AppCompatImageView {
    public ColorStateList tintList;

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs){
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, 0, 0);
        // Index 0 is the first attribute of the TintableImageView styleable. If that attribute is
        // absent, the list is null and state changes apply no tint.
        tintList = a.getColorStateList(0);
        a.recycle();
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyleAttr, 0);
        tintList = a.getColorStateList(0);
        a.recycle();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        if (null != tintList && tintList.isStateful()) {
            // States with no matching entry fall back to a color of 0.
            int color = tintList.getColorForState(getDrawableState(), 0);
            setColorFilter(color);
        }
    }

    public void setColorFilter(ColorStateList tint) {
        this.tintList = tint;
        // tint must be non-null. Unlike drawableStateChanged, this applies the color for the
        // current state even when the list is not stateful.
        super.setColorFilter(tintList.getColorForState(getDrawableState(), 0));
    }
}
