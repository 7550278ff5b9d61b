/*
 * Shows category names as clickable text bubbles, wrapped into horizontal rows that fit within 80%
 * of the screen width, and tracks which names are selected, up to three. layoutCategories rebuilds
 * every row from scratch and can replace the stored lists. Each bubble starts in one of three
 * looks: selected, normal or disabled. A bubble is disabled once three others are chosen.
 * onBubbleClicked changes the selection list for one clicked bubble, restyles only that bubble,
 * and then passes its text to the registered KeySelectedListener. updateBubbleStyle is the only
 * place the three looks are defined, and both the layout pass and the click path use it.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.categoriespicker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.AppUtils;
import app.upload.channel.categories.listener.CategoryBubbleClickListener;
import app.ui.WindowUtils;

public class CategoriesColorfulBubbleView extends LinearLayout {

    /**
     * Copy of the names given to the most recent layoutCategories call that passed a non-null
     * list.
     */
    public ArrayList<String> categories;

    /**
     * Names currently shown as selected. layoutCategories replaces the contents when it gets a
     * non-null list, and onBubbleClicked toggles entries, adding only while fewer than three are
     * held.
     */
    public ArrayList<String> selectedCategories;

    public KeySelectedListener listener;

    /**
     * Receives the text of every clicked bubble, whether that click added, removed or was refused.
     */
    public interface KeySelectedListener {
        void onKeySelected(String key);
    }

    public CategoriesColorfulBubbleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.categories = new ArrayList<>();
        this.selectedCategories = new ArrayList<>();
    }

    /**
     * Builds one bubble row that spans the full width, wraps its height and has the gs dimension
     * as top and bottom margin.
     */
    public final LinearLayout createRow() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.gs);
        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.gs);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Toggles the clicked name. A selected name is removed and the bubble turns normal. With three
     * already held, nothing is added and the bubble turns disabled. Otherwise the name is added
     * and the bubble turns selected. For example, with [A, B, C] selected, clicking D leaves the
     * list unchanged, greys D out and still notifies the listener with "D".
     */
    public void onBubbleClicked(TextView textView, View view) {
        String key = textView.getText().toString();
        String text = textView.getText().toString();
        this.selectedCategories.toString();
        boolean enabled = true;
        boolean selected = false;
        if (this.selectedCategories.contains(text)) {
            this.selectedCategories.remove(text);
        } else if (this.selectedCategories.size() >= 3) {
            // At most three categories can be selected
            enabled = false;
        } else {
            this.selectedCategories.add(text);
            selected = true;
        }
        // Only the clicked bubble is restyled here, so the looks of the other bubbles stay as the
        // last layout pass left them.
        updateBubbleStyle(textView, selected, enabled);
        KeySelectedListener keySelectedListener = this.listener;
        if (keySelectedListener != null) {
            keySelectedListener.onKeySelected(key);
        }
    }

    public void setOnSelectedKeyListener(KeySelectedListener keySelectedListener) {
        this.listener = keySelectedListener;
    }

    /**
     * Clears all rows and lays out the bubbles again. names must not be null, because the loop
     * reads its size. A null selectedNames keeps the previous selection. At most maxCount names
     * are placed, in at most maxRows rows.
     */
    @TargetApi(16)
    public void layoutCategories(List<String> names, List<String> selectedNames, int maxCount, int maxRows) {
        removeAllViews();
        if (names != null) {
            this.categories.clear();
            this.categories.addAll(names);
            names.toString();
        }
        if (selectedNames != null) {
            this.selectedCategories.clear();
            this.selectedCategories.addAll(selectedNames);
            selectedNames.toString();
        }
        Resources resources = getContext().getResources();
        LinearLayout row = createRow();
        addView(row);
        // Usable row width is 80% of the screen minus the gs margin on both sides. For example, a
        // 1080 px screen with a 20 px margin gives 864 − 40 = 824 px.
        int screenWidth = (int) (WindowUtils.getScreenWidth(getContext()) * 0.8d);
        int margin = resources.getDimensionPixelOffset(R.dimen.gs);
        int horizontalPadding = margin * 2;
        int remainingWidth = screenWidth - horizontalPadding;
        int rowCount = 1;
        for (int index = 0; index < names.size() && index < maxCount; index++) {
            String str = names.get(index);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LayoutParams(-2, -2));
            textView.setText(str);
            textView.setTextColor(getResources().getColor(R.color.fs));
            textView.setGravity(16);
            textView.setTextSize(2, 14.0f);
            textView.setOnClickListener(new CategoryBubbleClickListener(this, textView));
            String text = textView.getText().toString();
            this.selectedCategories.toString();
            boolean selected;
            boolean enabled;
            // Starting look for each bubble: selected if the name is in the selection, disabled if
            // three other names are already selected, normal otherwise.
            if (this.selectedCategories.contains(text)) {
                selected = true;
                enabled = true;
            } else if (this.selectedCategories.size() >= 3) {
                selected = false;
                enabled = false;
            } else {
                selected = false;
                enabled = true;
            }
            updateBubbleStyle(textView, selected, enabled);
            // Measuring with 0, 0 (UNSPECIFIED in both directions) gives the bubble's natural
            // width before it is placed.
            textView.measure(0, 0);
            int measuredWidth = textView.getMeasuredWidth();
            // The bubble joins the current row only if some width is left after its width and one
            // margin. For example, with 824 left, width 200 and margin 20, 604 > 0, so it fits. A
            // non-first bubble then takes a left margin, leaving 804 − 200 = 604 minus the
            // background's minimum width.
            if (remainingWidth - measuredWidth - margin > 0) {
                if (index > 0) {
                    LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                    layoutParams.leftMargin = margin;
                    textView.setLayoutParams(layoutParams);
                    remainingWidth -= margin;
                }
                row.addView(textView);
                remainingWidth = (remainingWidth - measuredWidth) - textView.getBackground().getMinimumWidth();
            } else if (rowCount < maxRows) {
                // The current row is full, continue on a new one
                int rowWidth = ((int) (WindowUtils.getScreenWidth(getContext()) * 0.8d)) - horizontalPadding;
                row = createRow();
                row.addView(textView);
                remainingWidth = (rowWidth - measuredWidth) - textView.getBackground().getMinimumWidth();
                addView(row);
                rowCount++;
            } else {
                // Once maxRows rows are full, the rest of the names are dropped and the last-row
                // margin step below is skipped.
                return;
            }
        }
        // Sets the gs bottom margin again on the last child row. Any exception, such as a cast
        // failure on its layout params, is swallowed.
        if (getChildCount() > 0) {
            try {
                LayoutParams layoutParams2 = (LayoutParams) getChildAt(getChildCount() - 1).getLayoutParams();
                layoutParams2.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.gs);
                getChildAt(getChildCount() - 1).setLayoutParams(layoutParams2);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Picks the bubble look. Selected uses the rr drawable with kb for ripple and text. Normal
     * uses rq with fs. Disabled uses the drawable from theme attribute kn with an ag ripple and
     * the text color from theme attribute ek. In each case the ripple wrapper is set second, so it
     * is the background that remains.
     */
    public final void updateBubbleStyle(TextView textView, boolean selected, boolean enabled) {
        Drawable drawable = getResources().getDrawable(R.drawable.rq);
        // Turns the theme attribute kn into a concrete drawable resource id for the current theme.
        int themeResourceId = AppUtils.getThemeResourceId(textView.getContext(), R.attr.kn);
        Drawable drawable2 = ContextCompat.getDrawable(getContext(), themeResourceId);
        Drawable drawable3 = getResources().getDrawable(R.drawable.rr);
        if (enabled) {
            if (selected) {
                textView.setBackground(drawable3);
                textView.setBackgroundDrawable(new RippleDrawable(ColorStateList.valueOf(getResources().getColor(R.color.kb)), drawable3, null));
                textView.setTextColor(getContext().getResources().getColor(R.color.kb));
                return;
            }
            textView.setBackground(drawable);
            textView.setBackgroundDrawable(new RippleDrawable(ColorStateList.valueOf(getResources().getColor(R.color.fs)), drawable, null));
            textView.setTextColor(getContext().getResources().getColor(R.color.fs));
            return;
        }
        textView.setBackground(drawable2);
        textView.setBackgroundDrawable(new RippleDrawable(ColorStateList.valueOf(getResources().getColor(R.color.ag)), drawable2, null));
        int themeResourceId2 = AppUtils.getThemeResourceId(textView.getContext(), R.attr.ek);
        textView.setTextColor(ContextCompat.getColor(getContext(), themeResourceId2));
    }
}
