/*
 * Draws sticky section headers over a RecyclerView. setItems copies the data, and getSectionTitle
 * maps an adapter position, minus offset, to an item and asks the config's TitleExtractor for its
 * title. getItemOffsets reserves headerHeight above each row whose title differs from the row
 * before. onDrawOver paints a header band and title for the first visible row of each section,
 * pinning it to the top and letting the next section push it up.
 */
package fm.welvilin.audio.radio.podcast.ui.views.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SectionItemDecoration<T> extends RecyclerView.ItemDecoration {

    public final Config config;
    public Paint backgroundPaint;
    public TextPaint textPaint;
    public int textMargin;
    public boolean isRtl = false;
    /**
     * Adapter positions before the first item; position p maps to items[p - offset], so offset 1
     * puts position 3 on items[2].
     */
    public int offset = 0;
    public List<T> items = new ArrayList<>();


    public SectionItemDecoration(Config config) {
        this.config = config;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(config.backgroundColor);

        // Direction is read once from the default locale, so a later locale change does not flip
        // the text alignment or anchor of this decoration.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(config.textSize);
        textPaint.setColor(config.textColor);
        textPaint.setTextAlign(this.isRtl ? Paint.Align.RIGHT : Paint.Align.LEFT);

        // Taken as absolute, so a negative configured margin still insets the text from the start
        // edge.
        textMargin = Math.abs(config.textMargin);
    }

    public String getSectionTitle(int position) {
        if (config.titleExtractor != null) {
            int index = position - offset;
            // Null, meaning no header, when there is no extractor, the index falls outside items,
            // or the item is null.
            if (index >= 0 && index < items.size() && items.get(index) != null) {
                return config.titleExtractor.extractTitle(items.get(index));
            }
        }
        return null;
    }

    public void setItems(List<T> items) {
        // Copies into the owned list, so later changes to the caller's list are not seen until
        // setItems runs again.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        String sectionTitle = getSectionTitle(position);
        if (sectionTitle == null) return;

        // Position 0 always starts a section; any other row starts one when its title differs from
        // the row above, so titles A, A, B give header space to positions 0 and 2.
        boolean isFirst = position == 0;
        if (!isFirst && position > 0) {
            String prevTitle = getSectionTitle(position - 1);
            isFirst = !TextUtils.equals(prevTitle, sectionTitle);
        }

        if (isFirst) {
            outRect.top = config.headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        state.getItemCount();
        // Walks the attached children in layout-manager order; preTitle holds the previous child's
        // title, so only the first visible child of each run of equal titles gets a header.
        int childCount = parent.getLayoutManager().getChildCount();

        String currentTitle = null;

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getLayoutManager().getChildAt(i);
            int position = parent.getLayoutManager().getPosition(child);
            String preTitle = currentTitle;
            currentTitle = getSectionTitle(position);
            if (currentTitle == null) continue;
            if (!TextUtils.equals(currentTitle, preTitle)) {
                // The header's bottom edge stays at least headerHeight from the top: with
                // headerHeight 80 and a child top of -30 it stays at 80, which keeps the header
                // stuck.
                float top = Math.max(config.headerHeight, child.getTop());
                if (position + 1 < items.size()) {
                    String nextTitle = getSectionTitle(position + 1);
                    float viewBottom = child.getBottom();
                    // When the next row belongs to another section and this row's bottom has risen
                    // above the sticky edge, the header follows that bottom, so a bottom of 50
                    // draws the band from -30 to 50 and pushes it off screen.
                    if (!currentTitle.equals(nextTitle) && viewBottom < top) {
                        top = viewBottom;
                    }
                }
                c.drawRect(left, top - config.headerHeight, right, top, backgroundPaint);

                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float fontHeight = fontMetrics.bottom - fontMetrics.top;
                // Centres the text in the band: headerHeight 80, top 80, font top -30 and bottom 8
                // give height 38 and baseline 80 - 21 - 8 = 51, so the glyphs span 21 to 59 around
                // the band's middle at 40.
                float baseLine = top - (config.headerHeight - fontHeight) / 2 - fontMetrics.bottom;

                if (isRtl) {
                    // In RTL the paint is right-aligned, so the text is anchored at the right edge
                    // minus the margin.
                    c.drawText(currentTitle, right - textMargin, baseLine, textPaint);
                } else {
                    c.drawText(currentTitle, left + textMargin, baseLine, textPaint);
                }
            }
        }
    }

    public interface TitleExtractor<T> {
        String extractTitle(T item);
    }

    /**
     * Sizes are used as pixels: a fully transparent background, white text, size 40, header height
     * 80 and margin 10; with no titleExtractor set, no headers appear.
     */
    public static class Config<T> {
        @ColorInt
        public int backgroundColor = Color.parseColor("#00FFFFFF");

        @ColorInt
        public int textColor = Color.parseColor("#FFFFFF");

        public int textSize = 40;
        public int headerHeight = 80;
        public int textMargin = 10;

        public TitleExtractor<T> titleExtractor;
    }

    /** Config under the name the downloaded and new-release lists build it. */
    public static class Config2<T> extends Config<T> {
    }

    /** The new-release list's name for setItems. */
    public void setData(List<T> items) {
        setItems(items);
    }
}
