/*
 * The children list is the model: getTagList rebuilds the tag names by walking the committed
 * children in display order, and getTagCount counts them the same way. The input field is wired
 * back to this group as its change and input listener, so each commit from the keyboard goes
 * through addTag(String). Typing changes are turned into select and deselect calls on the optional
 * OnTagActionListener. onMeasure and onLayout share one wrapping rule, so each row's measured
 * height matches where its children end up.
 */
package fm.welvilin.audio.radio.podcast.ui.views.tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The post editor's hashtags: committed {@link TagTextView}s laid out in wrapping rows, followed by
 * one input TagTextView ({@link #getEditTag()}) where the user types the next tag. A tag stands at
 * most once.
 */
public class TagViewGroup extends ViewGroup implements TagTextView.OnTagChangeListener, TagTextView.OnTagInputListener {

    /**
     * A 6dp gap used both between tags in a row and between rows.
     */
    private final int spacing;
    /**
     * This field is never a committed tag; getTagList and removeTag skip it by identity.
     */
    private final TagTextView editTag;
    private TagTextView.OnTagActionListener onTagActionListener;

    public TagViewGroup(Context context) {
        this(context, null);
    }

    public TagViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        editTag = new TagTextView(context);
        // startEditing registers this group as the field's change listener; the extra line also
        // routes the Enter key here.
        editTag.startEditing(this);
        editTag.onTagInputListener = this;
        // The field is added first, and committed tags are inserted at indices 0..count, so the
        // field always stays last.
        addView(editTag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TagTextView getEditTag() {
        return editTag;
    }

    public void setOnMentionInputListener(TagTextView.OnTagActionListener listener) {
        this.onTagActionListener = listener;
    }

    /**
     * Adds a committed tag at index (clamped to the committed tags). Returns the tag without '#',
     * or null when it is blank or already there.
     */
    public String addTag(String tag, int index) {
        if (tag == null) {
            return null;
        }
        // Only one leading '#' is removed, and whitespace is only checked, not trimmed, so " pop"
        // is kept as typed. The duplicate check is an exact, case-sensitive match, e.g. "#music"
        // is rejected when "music" is already there.
        String name = tag.startsWith("#") ? tag.substring(1) : tag;
        if (TextUtils.isEmpty(name.trim()) || getTagList().contains(name)) {
            return null;
        }
        TagTextView view = new TagTextView(getContext());
        view.setHashTag(name);
        int count = getTagCount();
        // Clamping to the committed count keeps the input field behind every tag, even for index
        // -1 or 99.
        addView(view, Math.max(0, Math.min(index, count)), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return name;
    }

    public void removeTag(TagTextView view) {
        // Removing the input field is ignored, so the group always keeps one.
        if (view != editTag) {
            removeView(view);
        }
    }

    public int getTagCount() {
        return getTagList().size();
    }

    public List<String> getTagList() {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagTextView && child != editTag && ((TagTextView) child).hashTag != null) {
                tags.add(((TagTextView) child).hashTag);
            }
        }
        return tags;
    }

    /**
     * An empty tag means the typed text was not valid: nothing is added, but the listener is still
     * told to deselect, passing "" for null, so a suggestion list can close.
     */
    @Override
    public void addTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            addTag(tag, getTagCount());
        }
        if (onTagActionListener != null) {
            onTagActionListener.onTagDeselected(tag == null ? "" : tag);
        }
    }

    @Override
    public void updateTag(String text) {
        if (onTagActionListener == null) {
            return;
        }
        // Cleared text deselects with ""; any other text is forwarded as the current selection.
        if (TextUtils.isEmpty(text)) {
            onTagActionListener.onTagDeselected("");
        } else {
            onTagActionListener.onTagSelected(text);
        }
    }

    @Override
    public void onTextChanged(String text) {
        updateTag(text);
    }

    /**
     * The Enter key commits through the same path as a typed newline.
     */
    @Override
    public void onTagInput(String tag) {
        addTag(tag);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int left = getPaddingLeft();
        int right = unbounded ? Integer.MAX_VALUE : maxWidth - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A child moves to a new row only when it would pass the right edge and is not first
            // in its row, so a child wider than the whole row sits alone on one row instead of
            // wrapping forever. For example, with right 300, x 250 and width 80, 330 > 300, so it
            // wraps.
            if (x > left && x + w > right) {
                x = left;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            // The trailing gap is subtracted so widest is the true extent of the longest row.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingBottom();
        // With a bounded spec the group claims the full width, which keeps the wrap points stable.
        int width = unbounded ? widest + getPaddingRight() : maxWidth;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This must stay identical to the rule in onMeasure, or children would be placed past
            // the measured height.
            if (x > left && x + w > right) {
                x = left;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
