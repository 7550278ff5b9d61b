/*
 * Class implementing WheelView.d_2 that adds no members of its own.
 */
package app.wheel.listener;

import cn.qqtheme.framework.widget.WheelView;

public class WheelChangeAdapter implements WheelView.d_2 {
}
