/*
 * Runnable that passes field G to the d_2 listener, then passes true, G and the name of element G
 * of list l to the e listener; each listener is skipped when null.
 */
package app.wheel.scroll2;

import cn.qqtheme.framework.widget.WheelView;

public class WheelScrollTask implements Runnable {
    public final WheelView wheelView;

    public WheelScrollTask(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        WheelView.d_2 onItemSelectListener = wheelView.c;

        if (null != onItemSelectListener) {
            onItemSelectListener.a(wheelView.G);
        }

        WheelView.e onWheelListener = wheelView.d_5;

        if (null != onWheelListener) {
            int selectedIndex = wheelView.G;
            // get needs G to be within l's bounds.
            onWheelListener.a(true, selectedIndex, wheelView.l.get(selectedIndex).getName());
        }
    }
}
