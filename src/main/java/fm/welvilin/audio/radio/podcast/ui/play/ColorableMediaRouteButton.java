/*
 * A media route button that tints any non-null remote indicator drawable white before passing it
 * to the superclass; the constructors only forward their arguments.
 */
package fm.welvilin.audio.radio.podcast.ui.play;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteButton;

public class ColorableMediaRouteButton extends MediaRouteButton {

    public ColorableMediaRouteButton(Context context) {
        super(context);
    }

    public ColorableMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorableMediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRemoteIndicatorDrawable(Drawable d) {
        // For a null drawable the method returns here, so super.setRemoteIndicatorDrawable is not
        // called at all.
        if (d == null) {
            return;
        }
        try {
           // DrawableCompat.wrap gives a drawable that setTint can tint on older API levels as
           // well.
           d = DrawableCompat.wrap(d);
           if (d != null) {
               DrawableCompat.setTint(d, Color.WHITE);
           }
        } catch (Throwable e) {
            // Any failure is printed and swallowed; d then holds the original or the wrapped
            // drawable and is passed on untinted.
            e.printStackTrace();
        }
        super.setRemoteIndicatorDrawable(d);
    }
}
