/*
 * Shows a list of text bubbles as chips that wrap into rows, optionally led by an add button, and
 * tracks which bubbles are selected. populate rebuilds one TextView per item, with click and
 * long-click listeners that call back into onBubbleClick and onBubbleLongClick. Those callbacks
 * update selectedBubbles, restyle the views through updateBubbleStyle and notify the
 * BubbleListener. onMeasure fills contentBounds and lineCount, and onLayout then reuses
 * contentBounds to place the children, so layout relies on measure having run first. The flags set
 * through setFlags decide the selection mode and whether the add button appears.
 */
package fm.welvilin.audio.radio.podcast.ui.base.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.WindowUtils;
import app.ui.bubble.BubbleClickListener;
import app.ui.bubble.BubbleLongClickListener;
import app.ui.bubble.BubbleTextProvider;
import app.ui.bubble.BubbleViewClickListener;
import app.deeplink.AppUtils;

public class BubbleLayout extends FrameLayout {
	public BubbleListener listener;
	public ImageView addImageView;
	/**
	 * Content area inside the padding, set in onMeasure and read by onLayout.
	 */
	public final Rect contentBounds = new Rect();
	public boolean selectable = false;
	public boolean multiSelect = false;
	public boolean singleSelect = false;
	public boolean highlightAll = false;
	/**
	 * Both spacings are replaced from dimension resources in the constructor.
	 */
	public int verticalSpacing = -1;
	public int horizontalSpacing = -1;
	/**
	 * The default 1 sets none of the bits that setFlags or populate test, so every mode starts
	 * off.
	 */
	public int flags = 1;
	/**
	 * Zero or below means no row limit; with a positive value, children on later rows are dropped
	 * in onLayout.
	 */
	public int maxLines = -1;
	/**
	 * Row count from the last onMeasure pass; it can end one above maxLines, because it is
	 * incremented before the limit check breaks the loop.
	 */
	public int lineCount = 0;
	/**
	 * Zero makes updateBubbleStyle fall back to the built-in theme attributes; textColorAttr works
	 * the same way.
	 */
	public int bgAttr = 0;
	public int textColorAttr = 0;
	public List<BubbleTextProvider> selectedBubbles = new ArrayList<>();
	/**
	 * In single-select mode, holds the TextView of the current selection so that the next click
	 * can restyle it as unselected.
	 */
	public List<TextView> selectedViews = new ArrayList<>();

	public BubbleLayout(@NonNull Context context) {
		this(context, null);
	}

	public BubbleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BubbleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.fe);
		this.horizontalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.gi);
	}

	public ImageView getAddImageView() {
		return this.addImageView;
	}

	public int getLineCount() {
		return this.lineCount;
	}

	// Bits: 2 selectable, 4 multi-select, 8 single-select, 16 add button, 32 highlight all.
	public BubbleLayout setFlags(@NonNull int flags) {
		this.flags = flags;
		this.selectable = (flags & 2) == 2;
		this.multiSelect = (flags & 4) == 4;
		this.singleSelect = (flags & 8) == 8;
		this.highlightAll = (flags & 32) == 32;
		return this;
	}

	public void onAddClick(View view) {
		BubbleListener listener = this.listener;
		if (listener != null) {
			listener.onAddClicked();
		}
	}

	public final void updateBubbleStyle(TextView textView, BubbleTextProvider bubbleTextProvider, boolean selectable, boolean multiSelect) {
		// Theme attributes are resolved to resource ids first; the selected-state branches below
		// override them with fixed resources.
		int resId = AppUtils.getThemeResourceId(this.getContext(), this.bgAttr > 0 ? this.bgAttr : R.attr.bw);
		int colorRes = AppUtils.getThemeResourceId(this.getContext(), this.textColorAttr > 0 ? this.textColorAttr : R.attr.co);
		// The selectable style takes precedence; otherwise a bubble is highlighted when
		// highlightAll is set or, in a select mode, when its item is in selectedBubbles.
		if (selectable) {
			resId = R.drawable.ql;
			colorRes = R.color.l7;
		} else if (this.highlightAll || multiSelect && this.selectedBubbles.contains(bubbleTextProvider)) {
			resId = R.drawable.qk;
			colorRes = R.color.l7;
		}

		textView.setBackground(ContextCompat.getDrawable(this.getContext(), resId));
		textView.setTextColor(this.getResources().getColorStateList(colorRes));
		if (selectable) {
			// Bounds come from the bitmap size because setCompoundDrawables, unlike its
			// WithIntrinsicBounds variant, uses the bounds already set on the drawable.
			Drawable drawable = this.getResources().getDrawable(R.drawable.rl);
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
			textView.setCompoundDrawablePadding(WindowUtils.dipToPx(12));
		}

	}

	public <T extends BubbleTextProvider> void populate(@Nullable List<T> bubbles) {
		// Null leaves the current children untouched, while an empty list clears them.
		if (bubbles == null) {
			return;
		}
		this.removeAllViews();
		// Bit 16 is read straight from flags; no boolean field mirrors it.
		if ((this.flags & 16) == 16) {
			// The add button is built once and reused across rebuilds; adding it first makes it
			// child 0, so it is placed at the start of the first row.
			if (this.addImageView == null) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, WindowUtils.dipToPx(32));
				this.addImageView = new ImageView(this.getContext());
				this.addImageView.setLayoutParams(params);
				this.addImageView.setImageResource(R.drawable.rk);
				this.addImageView.setScaleType(ImageView.ScaleType.CENTER);
				this.addImageView.setOnClickListener(new BubbleViewClickListener(this));
			}
			this.addView(this.addImageView);
		}

		for (T itm : bubbles) {
			boolean selectable = this.selectable;
			// Single-select and multi-select share one styling path, so both are passed on as one
			// flag.
			boolean multiSelect = this.singleSelect || this.multiSelect;
			TextView textView = new TextView(this.getContext());
			textView.setLayoutParams(new LinearLayout.LayoutParams(-2, WindowUtils.dipToPx(32)));
			textView.setTextAppearance(this.getContext(), R.style.ka);
			textView.setGravity(17);
			textView.setSingleLine();
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(),
					this.getResources().getDimensionPixelOffset(R.dimen.f1));
			textView.setTag(itm);
			textView.setText(itm.getBubbleText());
			textView.setOnLongClickListener(new BubbleLongClickListener(this, textView));
			textView.setOnClickListener(new BubbleClickListener(this, itm, selectable, multiSelect, textView));
			// Matching uses equals against the first selected entry, so a rebuilt list with an
			// equal item keeps its new view tracked for later restyling.
			if (this.singleSelect && this.selectedBubbles.size() > 0 && itm.equals(this.selectedBubbles.get(0))) {
				this.selectedViews.clear();
				this.selectedViews.add(textView);
			}

			updateBubbleStyle(textView, itm, selectable, multiSelect);
			this.addView(textView);
		}
	}

	public List<BubbleTextProvider> getSelectedBubbleList() {
		return this.selectedBubbles;
	}

	public <T extends BubbleTextProvider> BubbleLayout setSelectedBubbles(@Nullable List<T> bubbles) {
		if (bubbles != null) {
			// Items are copied into the existing list; views already shown are not restyled until
			// the next populate or click.
			this.selectedBubbles.clear();
			this.selectedBubbles.addAll(bubbles);
		} else {
			this.selectedBubbles.clear();
		}

		return this;
	}

	public void onBubbleClick(BubbleTextProvider bubble, boolean selectable, boolean multiSelect, TextView textView, View view) {
		// The mode comes from the fields, not the parameters, so multi-select wins when both bits
		// are set; each click toggles the bubble's membership.
		if (this.multiSelect) {
			if (this.selectedBubbles.contains(bubble)) {
				this.selectedBubbles.remove(bubble);
			} else {
				this.selectedBubbles.add(bubble);
			}
		} else if (this.singleSelect) {
			// Clicking the selected bubble again deselects it but leaves its view in
			// selectedViews.
			if (this.selectedBubbles.contains(bubble)) {
				this.selectedBubbles.remove(bubble);
			} else {
				// The new selection is stored before the previous view is restyled, so that
				// restyle no longer finds its item in selectedBubbles and draws it unselected.
				this.selectedBubbles.clear();
				this.selectedBubbles.add(bubble);
				if (this.selectedViews.size() > 0) {
					TextView previousView = this.selectedViews.remove(0);
					if (previousView != null) {
						updateBubbleStyle(previousView, (BubbleTextProvider) previousView.getTag(), selectable, multiSelect);
					}
				}

				this.selectedViews.add(textView);
			}
		}

		// The clicked view is restyled after the selection changes in every mode, and only then is
		// the listener told.
		updateBubbleStyle(textView, bubble, selectable, multiSelect);
		BubbleListener listener = this.listener;
		if (listener != null) {
			listener.onBubbleSelected(bubble);
		}
	}

	public boolean onBubbleLongClick(TextView textView, View view) {
		BubbleListener listener = this.listener;
		// Consumes the long click only when a listener is set.
		if (listener != null) {
			listener.onBubbleLongClicked((BubbleTextProvider) textView.getTag());
			return true;
		}

		return false;
	}

	// Wraps the children into rows; children beyond maxLines are removed.
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Wraps with the same cursor rules as onMeasure, so children land on the rows that were
		// measured.
		int left = this.contentBounds.left;
		int top = this.contentBounds.top;
		int childCount = getChildCount();
		List<View> overflowViews = new ArrayList<>();
		int line = 1;
		for (int index = 0; index < childCount; index++) {
			View child = getChildAt(index);
			// Once line passes maxLines it never drops back, so every later child is collected as
			// overflow.
			if (this.maxLines > 0 && line > this.maxLines) {
				overflowViews.add(child);
			} else {
				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();
				// Spacing is counted on both sides, but the child is placed at the cursor with no
				// leading gap, so neighbours sit 2×horizontalSpacing apart. Example: right 300,
				// spacing 10, three 100-wide children: the first two go at 0 and 120, then
				// 240+120=360 > 300 moves the third to a new row.
				int itemWidth = childWidth + this.horizontalSpacing + this.horizontalSpacing;
				// The left > 0 test keeps a row-start child from wrapping when left padding is
				// zero, even if it is wider than the row.
				if (left > 0 && left + itemWidth > this.contentBounds.right) {
					left = this.contentBounds.left;
					// The next row starts lower by the height of the child that wraps plus the
					// vertical spacing.
					top += this.verticalSpacing + childHeight;
					line++;
					if (this.maxLines > 0 && line > this.maxLines) {
						overflowViews.add(child);
						continue;
					}
				}
				child.layout(left, top, childWidth + left, childHeight + top);
				left += itemWidth;
			}
		}
		// Removal waits until after the loop so that the indices used by getChildAt stay valid
		// while iterating.
		for (View view : overflowViews) {
			removeView(view);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure measures the children, which supplies the measured sizes read below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		this.contentBounds.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
		int left = this.contentBounds.left;
		int top = this.contentBounds.top;
		int childCount = getChildCount();
		this.lineCount = 1;
		int childHeight = 0;
		for (int index = 0; index < childCount; index++) {
			View child = getChildAt(index);
			int childWidth = child.getMeasuredWidth();
			childHeight = child.getMeasuredHeight();
			int itemWidth = childWidth + this.horizontalSpacing + this.horizontalSpacing;
			if (left > 0 && left + itemWidth > this.contentBounds.right) {
				int line = ++this.lineCount;
				if (this.maxLines > 0 && line > this.maxLines) {
					break;
				}
				left = this.contentBounds.left;
				top = this.verticalSpacing + childHeight + top;
			}
			left += itemWidth;
		}
		// Height is the last row's top plus the height of the last child read plus one vertical
		// spacing; when the row limit breaks the loop, top stays at the last allowed row. Example
		// with no padding, 32px children and spacing 8 over two rows: top goes 0 then 40, so
		// height is 40+32+8=80.
		setMeasuredDimension(width, childHeight + this.verticalSpacing + top);
	}

	public interface BubbleListener {
		void onAddClicked();

		void onBubbleSelected(BubbleTextProvider bubble);

		void onBubbleLongClicked(BubbleTextProvider bubble);
	}

	/** populate under the name PersonalEditActivity calls. */
	public <T extends BubbleTextProvider> void setBubbles(@Nullable List<T> bubbles) {
		populate(bubbles);
	}

	/** Plain names (a channel's tags), each shown as a BubbleString bubble. */
	public void populate(@Nullable java.util.Collection<String> names) {
		// Null leaves the current bubbles unchanged; otherwise each name is wrapped and passed to
		// the list overload, which rebuilds the children.
		if (names == null) {
			return;
		}
		List<app.ui.bubble.BubbleString> bubbles = new ArrayList<>();
		for (String name : names) {
			bubbles.add(new app.ui.bubble.BubbleString(name));
		}
		populate(bubbles);
	}
}
