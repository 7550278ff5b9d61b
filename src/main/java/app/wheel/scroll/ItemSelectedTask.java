/*
 * Delivers the wheel's currently selected item to its selection listener; the item is read when
 * the task runs, not when it is posted.
 */
package app.wheel.scroll;

import fm.welvilin.audio.radio.podcast.ui.views.wheelview.WheelView;

/**
 * 取选中元素
 */
public class ItemSelectedTask implements Runnable {

    public final WheelView wheelView;

    public ItemSelectedTask(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        //回调item选中
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getSelectedItem());
    }
}
