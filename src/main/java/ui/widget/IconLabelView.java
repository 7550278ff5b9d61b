/*
 * Lays out a text label and an icon as one tooltip body, the icon on the side the gravity names.
 * Measuring sizes both children at their natural size and narrows the label when the total exceeds
 * maxWidth. Layout centers the label across the view and, once the anchor center and popup
 * position are set, slides the icon toward the anchor, clamped inside the edges. Setting the
 * gravity also sets the icon's rotation.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.WindowUtils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class IconLabelView extends ViewGroup {
    public TextView label;
    public RotatableImageView icon;

    public int textColor = Color.WHITE;
    public int textSize = 16;

    // 0 = left, 1 = top, 2 = right, 3 = bottom
    public int gravity;

    /**
     * Width cap in pixels used by onMeasure.
     */
    public int maxWidth;
    /**
     * Screen coordinates of the anchor's center; with popupPosition they give the icon's offset
     * inside this view.
     */
    public int[] anchorCenter;
    /**
     * Screen coordinates of the popup's top-left corner.
     */
    public int[] popupPosition;
    /**
     * Smallest gap kept between the icon and the view's edges when the icon is slid toward the
     * anchor.
     */
    public int edgeMargin;
    /**
     * How far the icon overlaps the label in the stacked layouts, and the icon's top inset when it
     * sits above the label.
     */
    public int padding;


    public IconLabelView(Context context) {
        super(context);
        icon = new RotatableImageView(getContext());
        icon.setId(R.id.i0);
        icon.setImageResource(R.drawable.a3r);
        edgeMargin = WindowUtils.dipToPx(2);
        padding = WindowUtils.dipToPx(5);
        WindowUtils.dipToPx(16);

        label = new TextView(getContext());
        label.setId(R.id.i2);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setTextColor(textColor);
        label.setBackgroundResource(R.drawable.av);

        addView(icon);
        addView(label);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int labelLeft, labelTop, labelRight, labelBottom;
        int iconLeft, iconTop, iconRight, iconBottom;

        if (gravity != 0 && gravity != 2) {
            // icon above or below the label, overlapping it by the padding
            if (gravity == 1) {
                // Gravity 1: label on top, icon below it, moved up by padding so the two overlap.
                labelTop = t;
                labelBottom = labelTop + label.getMeasuredHeight();
                iconTop = labelBottom - padding;
                iconBottom = iconTop + icon.getMeasuredHeight();
            } else {
                // Gravity 3, or any value other than 0, 1 and 2: icon first, inset by padding,
                // label below overlapping it.
                iconTop = t + padding;
                iconBottom = iconTop + icon.getMeasuredHeight();
                labelTop = iconBottom - padding;
                labelBottom = labelTop + label.getMeasuredHeight();
            }
            int width = r - l;
            labelLeft = l + (width - label.getMeasuredWidth()) / 2;
            labelRight = labelLeft + label.getMeasuredWidth();
            if (popupPosition != null && anchorCenter != null) {
                // point the icon at the anchor's center, kept inside the edges
                iconLeft = anchorCenter[0] - popupPosition[0] - icon.getMeasuredWidth() / 2;
                // Example: anchor center x 500, popup x 300 and icon width 20 give 190; with r 180
                // and edgeMargin 2, 190 + 20 + 2 ≥ 180, so the icon moves to 158.
                if (iconLeft + icon.getMeasuredWidth() + edgeMargin >= r) {
                    iconLeft = r - edgeMargin - icon.getMeasuredWidth();
                } else if (iconLeft - edgeMargin < l) {
                    iconLeft = l + edgeMargin;
                }
            } else {
                iconLeft = l + (width - icon.getMeasuredWidth()) / 2;
            }
            iconRight = iconLeft + icon.getMeasuredWidth();
        } else {
            // icon beside the label
            if (gravity == 0) {
                // Gravity 0: label then the icon to its right; gravity 2 puts the icon first.
                labelLeft = l;
                labelRight = labelLeft + label.getMeasuredWidth();
                iconLeft = labelRight;
                iconRight = iconLeft + icon.getMeasuredWidth();
            } else {
                iconLeft = l;
                iconRight = iconLeft + icon.getMeasuredWidth();
                labelLeft = iconRight;
                labelRight = labelLeft + label.getMeasuredWidth();
            }
            int height = b - t;
            labelTop = t + (height - label.getMeasuredHeight()) / 2;
            labelBottom = labelTop + label.getMeasuredHeight();
            if (popupPosition != null && anchorCenter != null) {
                // point the icon at the anchor's center, kept inside the edges
                iconTop = anchorCenter[1] - popupPosition[1] - icon.getMeasuredHeight() / 2;
                if (iconTop + icon.getMeasuredHeight() + edgeMargin >= b) {
                    iconTop = b - edgeMargin - icon.getMeasuredHeight();
                } else if (iconTop - edgeMargin < t) {
                    iconTop = t + edgeMargin;
                }
            } else {
                iconTop = t + (height - icon.getMeasuredHeight()) / 2;
            }
            iconBottom = iconTop + icon.getMeasuredHeight();
        }
        label.layout(labelLeft, labelTop, labelRight, labelBottom);
        icon.layout(iconLeft, iconTop, iconRight, iconBottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        // A spec of 0 is UNSPECIFIED with size 0, so each child reports its natural size.
        icon.measure(0, 0);
        label.measure(0, 0);

        if (gravity == 0 || gravity == 2) {
            width = icon.getMeasuredWidth() + label.getMeasuredWidth();
            height = Math.max(icon.getMeasuredHeight(), label.getMeasuredHeight());
            if (width > maxWidth) {
                // The label gets the cap minus the icon's width: cap 300, icon 20 and a 400-pixel
                // label give a 280-pixel label and a 300-pixel view; remeasuring lets the text
                // wrap and the height grow.
                label.setWidth(maxWidth - icon.getMeasuredWidth());
                label.measure(0, 0);
                width = maxWidth;
                height = Math.max(icon.getMeasuredHeight(), label.getMeasuredHeight());
            }
        } else {
            width = Math.max(icon.getMeasuredWidth(), label.getMeasuredWidth());
            height = icon.getMeasuredHeight() + label.getMeasuredHeight();
            if (width > maxWidth) {
                label.setWidth(maxWidth);
                label.measure(0, 0);
                width = maxWidth;
                height = icon.getMeasuredHeight() + label.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setCompoundDrawablePadding(int padding) {
        label.setCompoundDrawablePadding(padding);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        // The icon takes the same gravity, which sets its rotation for the side it is drawn on.
        icon.setGravity(gravity);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setText(int id) {
        label.setText(id);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setTextSize(int sp) {
        // TextView.setTextSize with no unit takes scaled pixels, the unit the constructor also
        // uses.
        this.textSize = sp;
        label.setTextSize(sp);
    }

}
