/*
 * Image view that paints a filled right triangle over the bottom of the image it shows, in a
 * colour read from a theme attribute. The triangle's vertical left edge scales with the screen
 * width, not with the view's own size, so it keeps the same proportion on every device.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.deeplink.AppUtils;
import app.ui.WindowUtils;

public class ChannelDetialHeaderMaskView extends AppCompatImageView {
    public Paint paint;

    public ChannelDetialHeaderMaskView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // The theme attribute is first turned into a colour resource id, then into the colour
        // itself.
        this.paint.setColor(ContextCompat.getColor(getContext(), AppUtils.getThemeResourceId(getContext(), R.attr.e7)));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first so the triangle lands on top of it.
        super.onDraw(canvas);
        // Triangle along the bottom edge, rising toward the left side
        Point topLeft = new Point(0, (int) (getMeasuredHeight() - WindowUtils.getScreenWidth(getContext()) * 25 / 720.0F));
        Point bottomLeft = new Point(0, getMeasuredHeight());
        Point bottomRight = new Point(getMeasuredWidth(), getMeasuredHeight());
        // A new Path and new Points are built on every draw, so a change of size is picked up with
        // no extra state.
        Path path = new Path();
        path.moveTo(topLeft.x, topLeft.y);
        path.lineTo(bottomLeft.x, bottomLeft.y);
        path.lineTo(bottomRight.x, bottomRight.y);
        path.lineTo(topLeft.x, topLeft.y);
        path.close();
        canvas.drawPath(path, this.paint);
    }
}
