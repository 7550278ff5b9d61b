/*
 * Turns a vertical fling gesture on the wheel into a repeating WheelFlingTask that decays the
 * fling's vertical speed; the scheduled future is stored on the view so it can be cancelled later.
 */
package app.wheel.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

import fm.welvilin.audio.radio.podcast.ui.views.wheelview.WheelView;

import java.util.concurrent.TimeUnit;

/**
 * 手势处理 实现onFling快速滚动
 */
public class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     滑动事件：手指触摸屏幕，迅速移动后松开。
     e1：第1个ACTION_DOWN MotionEvent
     e2：最后一个ACTION_MOVE MotionEvent
     velocityX：X轴上的移动速度，像素/秒
     velocityY：Y轴上的移动速度，像素/秒
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A running fling or alignment task is stopped first, so that two tasks never move
        // totalScrollY at once.
        wheelView.cancelFuture();
        // The task starts immediately and then runs 10 ms after each run ends; only velocityY is
        // used.
        wheelView.future = wheelView.executor.scheduleWithFixedDelay(new WheelFlingTask(wheelView, velocityY), 0L, 10, TimeUnit.MILLISECONDS);
        return true;
    }
}
