/*
 * Draws a RotatableImageView onto a 10 by 10 bitmap canvas twice, once with no drawable and once
 * with an opaque green ColorDrawable; the test passes if neither onDraw call throws.
 */
package ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RotatableImageViewTest {

    @Test
    public void drawingBeforeAnImageOrWithAColorDrawableDoesNotCrash() {
        RotatableImageView view = new RotatableImageView(RuntimeEnvironment.getApplication());
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        view.onDraw(canvas);
        view.setImageDrawable(new ColorDrawable(0xff00ff00));
        view.onDraw(canvas);
    }
}
