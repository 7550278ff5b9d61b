package fm.welvilin.audio.radio.podcast.ui.views.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

import app.tag.TagInputListener;
import app.tag.TagInputWatcher;

/**
 * One hashtag of a {@link TagViewGroup}: a committed tag ({@link #STATE_NORMAL}, not editable,
 * shows "#tag") or the group's input field ({@link #STATE_EDIT}), where TagInputWatcher turns a
 * typed newline into a committed tag and TagInputListener does the same for the keyboard's Enter.
 */
public class TagTextView extends AppCompatEditText {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_SELECTED = 1;
    public static final int STATE_EDIT = 2;

    /** A tag as typed: an optional '#' and then letters, digits or '_'. */
    public final Pattern isValid = Pattern.compile("#?[\\p{L}\\p{N}_]+");
    /** A tag with its '#' prefix, as the input field holds it. */
    public final Pattern tagRegex = Pattern.compile("#[\\p{L}\\p{N}_]+");

    public int state = STATE_NORMAL;
    /** The tag without '#'; null for the input field. */
    public String hashTag;
    public boolean isEditing;
    /** TagInputWatcher sets it after a newline committed the text, so the cleared text is not taken as new input. */
    public boolean hasTag;
    /** TagInputListener sets it when it consumed the Enter key. */
    public boolean keyHandled;
    public OnTagChangeListener listener;
    public OnTagInputListener onTagInputListener;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(pad * 2, pad, pad * 2, pad);
        setSingleLine(false);
        setMaxLines(1);
        setState(STATE_NORMAL);
    }

    /** Makes this view a committed tag showing "#" + tag. */
    public void setHashTag(String tag) {
        this.hashTag = tag;
        setText("#" + tag);
    }

    public void setState(int state) {
        this.state = state;
        boolean edit = state == STATE_EDIT;
        setFocusable(edit);
        setFocusableInTouchMode(edit);
        setCursorVisible(edit);
        setLongClickable(edit);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        if (edit) {
            background.setColor(Color.TRANSPARENT);
            setTextColor(Color.DKGRAY);
            setHint("#");
            setImeOptions(EditorInfo.IME_ACTION_NONE);
        } else {
            background.setColor(state == STATE_SELECTED ? 0xFF1E88E5 : 0xFFE3F2FD);
            setTextColor(state == STATE_SELECTED ? Color.WHITE : 0xFF1565C0);
        }
        setBackground(background);
    }

    /** Turns this view into the input field of its group: it takes text and commits tags. */
    public void startEditing(OnTagChangeListener listener) {
        this.listener = listener;
        this.hashTag = null;
        setState(STATE_EDIT);
        addTextChangedListener(new TagInputWatcher(this));
        setOnEditorActionListener(new TagInputListener(this));
    }

    /** What the input field reports to its group. */
    public interface OnTagChangeListener {
        /** A tag was committed; empty when the typed text was no valid tag. */
        void addTag(String tag);

        /** The text being typed changed (without its '#'). */
        void updateTag(String text);

        /** The input text was set from outside (a chosen suggestion clears it first). */
        void onTextChanged(String text);
    }

    /** Enter pressed in the input field: the tag typed so far, or "" when it was invalid. */
    public interface OnTagInputListener {
        void onTagInput(String tag);
    }

    /** Typing a tag "selects" it (the editor looks up suggestions); committing or clearing it deselects. */
    public interface OnTagActionListener {
        void onTagSelected(String tag);

        void onTagDeselected(String tag);
    }
}
