/*
 * An image button that carries a checked flag. The flag is shown to drawables as android's
 * state_checked and to accessibility services through a delegate installed in the constructor.
 * setChecked changes the flag, refreshes the drawable state (which makes the framework call
 * onCreateDrawableState again) and sends a content-changed event. Writing the public `checked`
 * field directly skips both of these steps.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import fm.welvilin.audiobook.radio.podcastz.R;

public class CheckableImageButton extends AppCompatImageButton implements Checkable {
    /**
     * Merged into the drawable state only while `checked` is true, so selectors can pick their
     * checked item.
     */
    public static final int[] CHECKED_STATE_SET = new int[] {android.R.attr.state_checked};

    public boolean checked;

    public CheckableImageButton(Context context) {
        this(context, null);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        // Falls back to the theme's imageButtonStyle attribute, so inflated buttons get the usual
        // image-button styling.
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public CheckableImageButton(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The delegate reads `checked` each time an event or node info is built, so it always
        // reports the current value without separate bookkeeping. The node is always marked
        // checkable, even while unchecked.
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(checked);
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(checked);
            }
        });
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;
        if (checked) {
            // Asks super for CHECKED_STATE_SET.length extra slots first, because
            // mergeDrawableStates writes the checked state into the spare slots at the end of the
            // array. Without that room there is nowhere to put the checked state.
            drawableState = mergeDrawableStates(
                    super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length),
                    CHECKED_STATE_SET);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again returns early, so repeated setChecked(true) calls cause no
        // redraw and no accessibility event.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }
}
