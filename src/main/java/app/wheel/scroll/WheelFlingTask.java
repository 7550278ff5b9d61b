/*
 * Scrolls a WheelView after a fling. The task starts from the fling speed capped at 2000 px/s and
 * reduces it by 20 on each 10 ms run. On each run it moves totalScrollY by one tick's distance and
 * asks the handler to redraw. In non-looping mode it clamps totalScrollY to the first and last
 * item and nearly stops the fling there. Once the speed is 20 or less, it cancels itself and sends
 * 2000 so that the wheel snaps onto an item.
 */
package app.wheel.scroll;

import fm.welvilin.audio.radio.podcast.ui.views.wheelview.WheelView;

/**
 * 处理滚动
 */
public class WheelFlingTask implements Runnable {

    public final WheelView wheelView;

    public float velocity;

    public final float initialVelocity;

    public WheelFlingTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // MAX_VALUE marks "not started", so the cap below is applied on the first run only.
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public void run() {
        if (velocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }

        // The speed step is 20, so this band always catches the decay. For example, from 2000 it
        // takes 99 runs, about one second of ticks.
        if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            //滚动结束，交给平滑滚动对齐
            wheelView.handler.sendEmptyMessage(2000);
            return;
        }

        // Pixels moved in one 10 ms tick: 2000 px/s gives 20 px. A positive velocity lowers
        // totalScrollY.
        int offset = (int) (velocity * 10F / 1000F);
        wheelView.totalScrollY -= offset;

        if (!wheelView.isLoop) {
            float itemHeight = wheelView.lineSpacingMultiplier * wheelView.maxTextHeight;
            // Item height times the start index gives the top edge. For example, with initPosition
            // 3 and an item height of 40, the limit is -120.
            int minimum = (int) (-wheelView.initPosition * itemHeight);
            if (wheelView.totalScrollY <= minimum) {//到达顶部边界
                // After the decrement below, 40 becomes 20, so the next run stops without moving
                // and hands off to alignment.
                velocity = 40F;
                wheelView.totalScrollY = minimum;
            } else {
                int maximum = (int) ((wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight);
                if (wheelView.totalScrollY >= maximum) { //到达底部边界
                    wheelView.totalScrollY = maximum;
                    // The speed goes -40, then -20, and stops on the following run, as at the top
                    // edge.
                    velocity = -40F;
                }
            }
        }

        // The speed decays toward zero from either side by the same 20 per run.
        if (velocity < 0.0F) {
            velocity += 20F;
        } else {
            velocity -= 20F;
        }
        //刷新界面
        wheelView.handler.sendEmptyMessage(1000);
    }
}
