/*
 * Eases a WheelView the remaining pixel distance onto an item by moving a tenth of what is left on
 * each run. Each step asks the handler for a redraw, and reaching zero asks it to report the
 * selected item. The task is meant to be run repeatedly by a scheduler until it cancels itself
 * through cancelFuture.
 */
package app.wheel.scroll;

import fm.welvilin.audio.radio.podcast.ui.views.wheelview.WheelView;

/**
 * 处理滚动选择
 */
public class SmoothScrollTask implements Runnable {

    public final WheelView wheelView;

    /**
     * 需要滚动的总距离
     */
    public int complete2center;

    /**
     * 剩余滚动距离
     */
    public int realTotal;

    /**
     * 移动步幅
     */
    public int realOffset;

    public SmoothScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.complete2center = offset;
        // MAX_VALUE marks "not started", so the first run copies the requested offset into
        // realTotal.
        realTotal = Integer.MAX_VALUE;
        realOffset = 0;
    }

    @Override
    public void run() {
        if (realTotal == Integer.MAX_VALUE) {
            realTotal = complete2center;
        }
        //把要滚动的范围细分成要滚动的次数
        realOffset = (int) ((float) realTotal * 0.1F);
        // Truncation yields 0 once less than 10 pixels remain, so a step of one pixel in the right
        // direction keeps the wheel moving. For example, 25 moves 2 (leaving 23), while 5 moves 1.
        if (realOffset == 0) {
            if (realTotal < 0) {
                realOffset = -1;
            } else {
                realOffset = 1;
            }
        }
        // When nothing is left, the repeating task is stopped and message 3000 triggers the
        // selection callback.
        if (Math.abs(realTotal) <= 0) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(3000);
        } else {
            // The view is only invalidated through the handler, so the scroll change is drawn on
            // the handler's thread.
            wheelView.totalScrollY += realOffset;
            wheelView.handler.sendEmptyMessage(1000);
            realTotal -= realOffset;
        }
    }
}
