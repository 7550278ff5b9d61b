/*
 * An edit text that draws every "#" tag in its content with mentionTextColor and style 1 spans,
 * and tells a listener which tag, if any, the user is typing or has put the caret in.
 * onSelectionChanged sets isSelectedInTag and the current tag bounds when a collapsed caret sits
 * inside a tag. onTextChanged reads that flag: while it is set, the method only recolors;
 * otherwise it looks for a tag that ends at the end of the text. Both paths report the found tag
 * text, or null, to the listener. Each text change rebuilds the spans and rangeArrayList, whose
 * size getMentionTagCount returns.
 */
package fm.welvilin.audio.radio.podcast.ui.community.create;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.CommonHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import kotlin.text.StringsKt;

public final class MentionEditText extends AppCompatEditText {
    /**
     * Bounds of the tag being typed or under the caret. They are -1 until a tag is found, and
     * currentTagEnd stays -1 while only the bare "#" has been typed.
     */
    public int currentTagEnd;
    public int currentTagStart;
    public boolean isSelectedInTag;
    public int mentionTextColor;
    public OnMentionInputListener mOnMentionInputListener;
    /**
     * Maps a trigger string to two patterns: the first matches the bare trigger, the second a
     * whole tag.
     */
    public final HashMap<String, Pair<Pattern, Pattern>> mPatternMap;
    public ArrayList<Range> rangeArrayList;

    public final class Range {
        public Range(int i, int i2) {
        }
    }

    public interface OnMentionInputListener {
        void onMentionTextChanged(String str);
    }

    public final void colorMentionString() {
        ArrayList<Range> arrayList = this.rangeArrayList;
        if (arrayList != null) {
            arrayList.clear();
        }
        Editable text = getText();
        // The range list is emptied before this check, so empty text leaves a tag count of zero.
        if (text != null && !TextUtils.isEmpty(text.toString())) {
            // Old spans are stripped first so that deleted or edited tags lose their highlight;
            // only style 1 spans are removed, and other styles stay.
            ForegroundColorSpan[] foregroundColorSpanArr = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            for (ForegroundColorSpan foregroundColorSpan : foregroundColorSpanArr) {
                text.removeSpan(foregroundColorSpan);
            }
            StyleSpan[] styleSpanArr = text.getSpans(0, text.length(), StyleSpan.class);
            for (StyleSpan styleSpan : styleSpanArr) {
                if (styleSpan.getStyle() == 1) {
                    text.removeSpan(styleSpan);
                }
            }
            String obj = text.toString();
            for (Map.Entry<String, Pair<Pattern, Pattern>> entry : this.mPatternMap.entrySet()) {
                Matcher matcher = entry.getValue().getSecond().matcher(obj);
                int i = -1;
                while (matcher.find()) {
                    String group = matcher.group();
                    // Each occurrence is searched from the end of the previous one, so repeated
                    // tags map to separate ranges: in "#a x #a" the second search starts at 2 and
                    // lands at 5, not back at 0.
                    int start = i != -1 ? StringsKt.indexOf((CharSequence) obj, group, i, false) : StringsKt.indexOf((CharSequence) obj, group, 0, false);
                    i = group.length() + start;
                    text.setSpan(new ForegroundColorSpan(this.mentionTextColor), start, i, 33);
                    text.setSpan(new StyleSpan(1), start, i, 33);
                    ArrayList<Range> arrayList2 = this.rangeArrayList;
                    if (arrayList2 != null) {
                        arrayList2.add(new Range(start, i));
                    }
                }
            }
        }
    }

    public MentionEditText(Context context) {
        super(context);
        this.mPatternMap = new HashMap<>();
        this.currentTagStart = -1;
        this.currentTagEnd = -1;
        // Each of the three constructors sets the fields' starting values before init fills the
        // pattern map.
        init();
    }

    public final void init() {
        this.mPatternMap.clear();
        // A tag needs a "#" not preceded by a word character, plus at least one letter among its
        // word characters. So "#news" and "#a1" match, while "#123" and "a#news" do not.
        this.mPatternMap.put("#", new Pair<>(Pattern.compile("\\B#"), Pattern.compile("\\B#(\\w*[^\\W\\d_]\\w*)")));
        this.mentionTextColor = Color.parseColor("#4AAFE3");
        setInputType(131073);
        this.rangeArrayList = new ArrayList<>();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String str = null;
        // While the caret was last placed inside a tag, edits only recolor and the listener is not
        // called.
        if (this.isSelectedInTag) {
            colorMentionString();
            return;
        }
        if (charSequence != null && !StringsKt.isBlank(charSequence)) {
            for (Map.Entry<String, Pair<Pattern, Pattern>> entry : this.mPatternMap.entrySet()) {
                CharSequence key = entry.getKey();
                Pattern second;
                int i4;
                // text ends with the tag itself: match the tag start only
                if (charSequence instanceof String && key instanceof String
                        ? StringsKt.endsWith((String) charSequence, (String) key, false)
                        : StringsKt.endsWith(charSequence, key, false)) {
                    second = entry.getValue().getFirst();
                    // For "hello #" the search starts at 6 and matches "#" ending at 7, the text
                    // length. The start becomes 6, the end stays -1, and "#" is reported.
                    i4 = charSequence.length() - 1;
                } else {
                    second = entry.getValue().getSecond();
                    // Otherwise the search starts at the last "#": in "hi #music" that is 3. The
                    // full tag ends at 9, equal to the length, which gives bounds 3 and 9 and the
                    // text "#music".
                    i4 = StringsKt.lastIndexOf(charSequence, entry.getKey(), StringsKt.getLastIndex(charSequence), false);
                }
                if (i4 != -1) {
                    Matcher matcher = second.matcher(charSequence);
                    // A tag must reach the end of the text to count, so for "#music now" nothing
                    // is found and the listener gets null.
                    if (matcher != null && matcher.find(i4) && matcher.end() == charSequence.length()) {
                        this.currentTagStart = i4;
                        this.currentTagEnd = i4 + 1 == matcher.end() ? -1 : matcher.end();
                        str = matcher.group();
                    }
                }
            }
        }
        // Null means no tag is being typed, and this includes blank text.
        OnMentionInputListener onMentionInputListener = this.mOnMentionInputListener;
        if (onMentionInputListener != null) {
            onMentionInputListener.onMentionTextChanged(str);
        }
        colorMentionString();
    }

    public final int getMentionTagCount() {
        // Counts the tag ranges found by the last recolor pass.
        ArrayList<Range> arrayList = this.rangeArrayList;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public final void setMentionTextColor(int i) {
        // The new color applies from the next recolor pass, which strips and redraws all tag
        // spans.
        this.mentionTextColor = i;
    }

    public final void setOnMentionInputListener(OnMentionInputListener onMentionInputListener) {
        this.mOnMentionInputListener = onMentionInputListener;
    }

    @Override
    public void onSelectionChanged(int i, int i2) {
        super.onSelectionChanged(i, i2);
        if (i > 0) {
            Editable text2 = getText();
            String str = null;
            // Only a collapsed caret strictly between the start and the end of the text is
            // checked.
            if (i < text2.length() && i == i2) {
                String obj = getEditableText().toString();
                for (Map.Entry<String, Pair<Pattern, Pattern>> entry : this.mPatternMap.entrySet()) {
                    Matcher matcher = entry.getValue().getSecond().matcher(obj);
                    if (matcher != null) {
                        while (matcher.find()) {
                            int start = matcher.start();
                            int end = matcher.end();
                            // The caret counts as inside when it is after the "#" and no further
                            // than the tag's end: in "a #music b" with the caret at 5, the tag
                            // spans 2 to 8, so "#mu" is reported.
                            if (start + 1 <= i && end >= i) {
                                this.isSelectedInTag = true;
                                this.currentTagStart = start;
                                this.currentTagEnd = end;
                                String group = matcher.group();
                                str = group.substring(0, i - start);
                                // The break leaves only the current pattern's scan; later map
                                // entries are still searched.
                                break;
                            }
                        }
                    }
                }
                // The listener gets null when the caret is in no tag. In that case isSelectedInTag
                // keeps whatever value it had, since only the line below clears it.
                OnMentionInputListener onMentionInputListener = this.mOnMentionInputListener;
                if (onMentionInputListener != null) {
                    onMentionInputListener.onMentionTextChanged(str);
                }
                return;
            }
        }
        // Reached when the caret is at 0 or at or past the end, or when a range is selected.
        this.isSelectedInTag = false;
    }

    public MentionEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mPatternMap = new HashMap<>();
        this.currentTagStart = -1;
        this.currentTagEnd = -1;
        init();
    }

    public MentionEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mPatternMap = new HashMap<>();
        this.currentTagStart = -1;
        this.currentTagEnd = -1;
        init();
    }
}
