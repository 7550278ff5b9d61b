/*
 * Gesture listener that forwards each fling's vertical velocity with its held view to WheelView.a,
 * ignores horizontal velocity, and returns true to mark the fling consumed.
 */
package app.wheel.scroll2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.qqtheme.framework.widget.WheelView;

public class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {

        WheelView.a(wheelView, velocityY);

        return true;
    }
}
