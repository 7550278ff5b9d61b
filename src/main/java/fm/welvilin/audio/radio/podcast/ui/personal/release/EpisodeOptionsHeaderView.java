/*
 * Keeps three options on one header row: a filter index, an order flag and an optional list style,
 * each shown on its own label. Clicks change the stored value and report it through
 * optionsListener; bind sets all three at once from outside. refresh reads the fields into the
 * labels, so any field written directly needs a refresh to show.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.release;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.channel.episode.callbacks.FilterPopupWindow;
import app.newrelease.episodes.HeaderOptionListener;
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The options row above an episode list: the filter (all, unplayed, downloaded; a popup picks it),
 * the order (newest or oldest first) and, when given, the list style. A change goes to the
 * Listener set with setOptionsChangedListener.
 */
public class EpisodeOptionsHeaderView extends LinearLayout {
    /** The filter picked: 0 all, 1 unplayed, 2 downloaded. */
    public int selectedIndex;
    /** 1 newest first, 0 oldest first. */
    public int order = 1;
    public EpisodesListUIStyle style;
    /**
     * A pick in the popup is passed on as onFilterChanged only; selectedIndex and its label are
     * left for a later bind.
     */
    public OptionListener listener = index -> {
        if (this.optionsListener != null) {
            this.optionsListener.onFilterChanged(index);
        }
    };
    public Listener optionsListener;
    public TextView filterView;
    public TextView orderView;
    public View styleView;

    public EpisodeOptionsHeaderView(Context context) {
        super(context);
    }

    public EpisodeOptionsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        filterView = findViewById(R.id.options_filter);
        orderView = findViewById(R.id.options_order);
        styleView = findViewById(R.id.options_style);
        filterView.setOnClickListener(v -> {
            FilterPopupWindow popup = new FilterPopupWindow(getContext());
            popup.setListener(new HeaderOptionListener(this));
            popup.show(v, getRootView(), selectedIndex);
        });
        orderView.setOnClickListener(v -> {
            // Flips 1 to 0 and 0 to 1, and updates the label before the listener hears of it.
            order = order == 1 ? 0 : 1;
            refresh();
            if (optionsListener != null) {
                optionsListener.onOrderChanged(order);
            }
        });
        styleView.setOnClickListener(v -> {
            if (style != null) {
                // The style only cycles while one is bound. Visibility does not change, so no
                // refresh is needed.
                style = style.next();
                if (optionsListener != null) {
                    optionsListener.onStyleChanged(style);
                }
            }
        });
        // Values given to bind before inflation finished were kept but not shown, because refresh
        // returns early while filterView is null.
        refresh();
    }

    /** Sets the options shown; a null style hides the style switch. */
    public void bind(Integer filter, Integer order, EpisodesListUIStyle style) {
        // A null filter means all and a null order means newest first.
        this.selectedIndex = filter != null ? filter : 0;
        this.order = order != null ? order : 1;
        this.style = style;
        refresh();
    }

    public void setOptionsChangedListener(Listener listener) {
        this.optionsListener = listener;
    }

    public void refresh() {
        if (filterView == null) {
            return;
        }
        int[] filters = {R.string.filter_all, R.string.filter_unplayed, R.string.filter_downloaded};
        // An out-of-range index is clamped: 5 shows the downloaded label and -1 shows all.
        filterView.setText(filters[Math.max(0, Math.min(selectedIndex, 2))]);
        orderView.setText(order == 1 ? R.string.order_newest : R.string.order_oldest);
        styleView.setVisibility(style == null ? View.GONE : View.VISIBLE);
    }

    public interface OptionListener {
        void onOptionSelected(int index);
    }

    public interface Listener {
        void onFilterChanged(int filter);

        void onStyleChanged(EpisodesListUIStyle style);

        void onOrderChanged(int order);
    }

    /** Shows the number of episodes listed (e.g. "12 episodes"). */
    public void setCountViewText(CharSequence text) {
        // The count view is looked up on every call; in a layout without it, the call does
        // nothing.
        TextView countView = findViewById(R.id.options_count);
        if (countView != null) {
            countView.setText(text);
        }
    }
}
