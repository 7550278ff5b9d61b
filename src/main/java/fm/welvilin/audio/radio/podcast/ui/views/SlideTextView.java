/*
 * Paints the text with a horizontal gradient of text color, white and text color that slides
 * across the text over and over. onSizeChanged builds the gradient and its matrix once, on the
 * first nonzero width. After that, each onDraw moves the gradient by a fraction of the width and
 * schedules the next frame about 33 ms later.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SlideTextView extends AppCompatTextView {

    public LinearGradient gradient;

    public Matrix matrix;

    public int translateX;

    public Paint paint;

    public int viewWidth;

    /**
     * The divisor of the width per frame. With 10 and a width of 200, the gradient moves 20 px per
     * frame, from -200 until it passes 400, then wraps back to -200.
     */
    public int step = 10;

    public SlideTextView(Context context) {
        super(context);
    }

    public SlideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != matrix) {
            this.translateX += viewWidth/step;
            if (this.translateX > viewWidth*2) {
                this.translateX = -(viewWidth);
            }
            this.matrix.setTranslate(this.translateX, 0);
            this.gradient.setLocalMatrix(this.matrix);
            postInvalidateDelayed(33);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the first nonzero width builds the gradient. Later size changes keep the old width
        // and gradient.
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            if (viewWidth > 0) {
                this.paint = getPaint();
                gradient = new LinearGradient(0, 0, this.viewWidth, 0,
                        new int[] {getCurrentTextColor(), -1, getCurrentTextColor()},
                        null,
                        Shader.TileMode.CLAMP);
                this.paint.setShader(gradient);
                matrix = new Matrix();
            }
        }


    }
}
