/*
 * Runs the wheel's scroll messages on the thread that owns the handler. The fling and
 * smooth-scroll tasks send 1000 for a redraw, the fling task sends 2000 when it ends, and the
 * smooth-scroll task sends 3000 when it reaches an item.
 */
package app.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import fm.welvilin.audio.radio.podcast.ui.views.wheelview.WheelView;

/**
 * 接受消息
 */
public class WheelHandler extends Handler {

    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //刷新界面
            case 1000:
                wheelView.invalidate();
                break;

            //惯性滚动结束
            case 2000:
                // Starts the aligning smooth scroll that follows a fling.
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            //平滑滚动结束，回调选中项
            case 3000:
                if (wheelView.onItemSelectedListener != null) {
                    // The selection callback runs 200 ms later, on the view's thread, and only
                    // when a listener is set.
                    wheelView.postDelayed(new ItemSelectedTask(wheelView), 200L);
                }
                break;

            default:
                break;
        }
    }
}
