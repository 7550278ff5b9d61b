package app.wheel.scroll;

/**
 * item滚动停止回调
 */
public interface OnItemSelectedListener {

    /**
     * @param selectedPosition 当前选中item position
     */
    void onItemSelected(int selectedPosition);
}
