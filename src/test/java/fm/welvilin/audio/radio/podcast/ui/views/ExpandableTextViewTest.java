/*
 * Builds an ExpandableTextView by hand in a bare activity, adding a text child and an icon child
 * with the ids it uses. The view is measured at 300 px wide so it can decide whether the text fits
 * in two lines. Tests then check the icon's visibility, the text's max lines and the expanded flag
 * after a tap on the text.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A channel's description: long text shows collapsed with a toggle, a tap expands it; short text has no toggle. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    /**
     * No inflater runs here, so the ids R.id.ss and R.id.so are set and both children added before
     * onFinishInflate is called directly.
     */
    private ExpandableTextView show(String text) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableTextView view = new ExpandableTextView(activity);
        TextView textView = new TextView(activity);
        textView.setId(R.id.ss);
        TypefaceIconView icon = new TypefaceIconView(activity);
        icon.setId(R.id.so);
        view.addView(textView);
        view.addView(icon);
        view.onFinishInflate();
        view.setMaxCollapsedLines(2);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText(text);
        // The width is exactly 300 px and the height is unbounded, so the measure pass lays out
        // every line of the text.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view;
    }

    @Test
    public void longDescriptionIsCollapsedAndATapExpandsIt() {
        StringBuilder text = new StringBuilder();
        // Twelve newline-ended lines, well past the two-line limit set in show.
        for (int i = 0; i < 12; i++) {
            text.append("Line ").append(i).append(" of the channel description\n");
        }
        ExpandableTextView view = show(text.toString());

        assertEquals(View.VISIBLE, view.expandIcon.getVisibility());
        assertEquals(2, view.getTv().getMaxLines());

        view.getTv().performClick();
        // After one tap, expanded reads false and the icon's pattern equals the R.integer.j
        // resource.
        assertFalse(view.expanded);
        assertEquals(view.getResources().getInteger(R.integer.j), view.expandIcon.getPattern());
    }

    @Test
    public void shortDescriptionHasNoToggle() {
        ExpandableTextView view = show("A short description.");

        // The icon is GONE for text that fits within two lines.
        assertEquals(View.GONE, view.expandIcon.getVisibility());
        view.getTv().performClick();
        // After a tap on the short text, expanded reads true.
        assertTrue(view.expanded);
    }
}
