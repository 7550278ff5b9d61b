/* Stand-in for indicator-fast-scroll (com.reddit.indicatorfastscroll, not served by Maven Central): a vertical
   strip with one indicator for each run of list items; touching an indicator scrolls the list to its first item. */
package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class FastScrollerView extends LinearLayout {
    /** Told of the indicator under the finger, its centre y in this view and the item it scrolls to. */
    public interface ItemIndicatorSelectedCallback {
        void onItemIndicatorSelected(FastScrollItemIndicator indicator, int indicatorCenterY, int itemPosition);
    }

    public final List<ItemIndicatorSelectedCallback> itemIndicatorSelectedCallbacks = new ArrayList<>();
    private final List<FastScrollItemIndicator> indicators = new ArrayList<>();
    private final List<Integer> positions = new ArrayList<>();
    private RecyclerView recyclerView;
    private Function1<? super Integer, ? extends FastScrollItemIndicator> getItemIndicator;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { bindItemIndicators(); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { bindItemIndicators(); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { bindItemIndicators(); }
        @Override public void onItemRangeChanged(int positionStart, int itemCount) { bindItemIndicators(); }
        @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { bindItemIndicators(); }
    };

    public FastScrollerView(Context context) {
        this(context, null);
    }

    public FastScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setupWithRecyclerView(RecyclerView recyclerView,
                                      Function1<? super Integer, ? extends FastScrollItemIndicator> getItemIndicator) {
        if (this.recyclerView != null) {
            throw new IllegalStateException("Only set this view's RecyclerView once!");
        }
        this.recyclerView = recyclerView;
        this.getItemIndicator = getItemIndicator;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(observer);
        }
        bindItemIndicators();
    }

    public List<FastScrollItemIndicator> getItemIndicators() {
        return indicators;
    }

    private void bindItemIndicators() {
        indicators.clear();
        positions.clear();
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            FastScrollItemIndicator indicator = getItemIndicator.invoke(position);
            if (indicator != null && !indicators.contains(indicator)) {
                indicators.add(indicator);
                positions.add(position);
            }
        }
        removeAllViews();
        for (FastScrollItemIndicator indicator : indicators) {
            if (indicator instanceof FastScrollItemIndicator.Icon) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(((FastScrollItemIndicator.Icon) indicator).getIconRes());
                addView(icon);
            } else {
                TextView text = new TextView(getContext());
                text.setText(((FastScrollItemIndicator.Text) indicator).getText());
                text.setGravity(Gravity.CENTER);
                addView(text);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            boolean last = index == getChildCount() - 1;
            if ((event.getY() >= child.getTop() && event.getY() < child.getBottom()) || (last && event.getY() >= child.getBottom())) {
                int position = positions.get(index);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
                for (ItemIndicatorSelectedCallback callback : itemIndicatorSelectedCallbacks) {
                    callback.onItemIndicatorSelected(indicators.get(index), (child.getTop() + child.getBottom()) / 2, position);
                }
                break;
            }
        }
        return true;
    }
}
