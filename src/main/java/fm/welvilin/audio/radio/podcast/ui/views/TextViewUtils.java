/*
 * Styles text in a TextView with Spannable ranges. One entry point only colors keyword matches.
 * The other builds a post body with a colored publish-date prefix, clickable timestamps, hashtags
 * and web links, then applies the same keyword coloring. Clickable ranges are
 * DefensiveURLSpanForPost instances, which draw in a fixed color per kind and, when tapped,
 * forward their text to a ViewTagCallback. For each kind, the code first collects all regex
 * matches and then locates each one with indexOf, starting from the end of the previous one.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.community.callback.ViewTagCallback;
import android.util.Patterns;
import app.view.SpanTouchMovementMethod;

public class TextViewUtils {
    public static void highlightKeywords(TextView textView, String text, String keyword) {

        if (TextUtils.isEmpty(text) || (keyword == null) || TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }

        try {

            String keywordStr = keyword.toLowerCase();

            // The SPANNABLE buffer type makes getText return a Spannable, so color spans can be
            // set on it in place.
            textView.setText(text, TextView.BufferType.SPANNABLE);
            Spannable wordToSpan = (Spannable) textView.getText();

            // Words are split on single spaces and located in order. For text "Hello world hello"
            // and keyword "hello", the words start at 0, 6 and 12, and both "hello" words are
            // colored, over 0-5 and 12-17.
            String[] segs = text.toLowerCase().split(" ");
            ArrayList<String> keys = new ArrayList<>(Arrays.asList(keywordStr.split(" ")));

            //for ignore case

            int pos = 0;
            for (String seg : segs) {
                int start = text.toLowerCase().indexOf(seg.toLowerCase(), Math.max(pos-1, 0));
                // The next search starts at this word's end (pos - 1), so a repeated word or one
                // inside an earlier word is not matched at an earlier occurrence.
                pos = start;
                pos += seg.length() + 1;
                // isEq colors a whole word that equals any space-separated part of the keyword, so
                // the keyword "big cat" colors "big" and "cat" separately. contains colors the
                // whole keyword inside a single word: in "othello", "hello" is colored from 2 to 7
                // past the word's start. A keyword with a space can never match this way.
                boolean isEq = keys.contains(seg.toLowerCase());
                boolean contains = seg.toLowerCase().contains(keywordStr.toLowerCase());
                if (isEq) {
                    int end = (start + seg.toLowerCase().length());
                    // A failed search gives -1, which is clamped to 0, and the end is capped at
                    // the text length, keeping the range inside the text.
                    wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(),R.color.kb)), Math.max(start, 0), Math.max(end, 0) > text.length() ? text.length() : Math.max(end, 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (contains) {
                    start += seg.toLowerCase().indexOf(keywordStr.toLowerCase());
                    int end = (start + keywordStr.length());
                    wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(),R.color.kb)), Math.max(start, 0), Math.max(end, 0) > text.length() ? text.length() : Math.max(end, 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            // Any failure while spanning falls back to showing the text with no styling.
            textView.setText(text);
        }
    }

    public static void applyRichText(final TextView textView, String content, String pubDate, String epGuid, final ViewTagCallback listener, @Nullable String keyword) {
        // Empty content returns before the view is touched, so the view keeps its previous text
        // and movement method.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Clearing the movement method first means a reused view becomes link-clickable again only
        // if this call adds clickable spans.
        textView.setMovementMethod(null);

        Spannable wordToSpan = new SpannableString(content);
        if (!TextUtils.isEmpty(pubDate)) {
            StringBuilder result = new StringBuilder();
            int len = pubDate.length();
                String publishBy = textView.getResources().getText(R.string.a9w).toString();
                boolean prefixed = false;
                // When the content does not already start with the date, the text becomes
                // "<publishBy> @<date>: <content>", and the date part is colored. With a
                // two-letter publishBy and the date "May 3" (length 5), the span runs from 2 to 9:
                // it covers " @May 3" and leaves out the colon.
                if (!content.startsWith(pubDate)) {
                    prefixed = true;
                    result.append(publishBy);
                    result.append(" ");
                    result.append("@");
                    result.append(pubDate);
                    result.append(":");
                    result.append(" ");
                    result.append(content);
                } else {
                    result.append(content);
                }
                // content is replaced by the combined text, so offsets found later in content line
                // up with wordToSpan.
                content = result.toString();
                wordToSpan = new SpannableString(result);
                if (prefixed) {
                    wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(),R.color.ii)), publishBy.length(), Math.max(publishBy.length()+len+2, 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
        }

        int _pos = 0;
        if (!TextUtils.isEmpty(epGuid)) {
            // Matches timestamps made of one or two digits followed by one or two colon groups,
            // such as "5:07" or "1:02:33". Each match becomes an EP_TIME span that carries epGuid
            // as its extra.
            String str = "[0-9]{1,2}(:[0-9]{1,2}){1,2}";
            Pattern pattern = Pattern.compile(str);
            Matcher matcher = pattern.matcher(wordToSpan);
            ArrayList<String> list = new ArrayList<String>();
            while(matcher.find()){
                list.add(matcher.group(0));
            }
            for (String item: list) {
                // Searching from the end of the previous match maps repeated identical timestamps
                // to successive occurrences, rather than to the first one each time.
                int start = wordToSpan.toString().indexOf(item, _pos);
                _pos = start + item.length();
                wordToSpan.setSpan(new DefensiveURLSpanForPost(DefensiveURLSpanForPost.TYPE.EP_TIME, epGuid, item, listener),start, _pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (list.size() > 0) {
                // TextView.setMovementMethod turns focusable, clickable and long-clickable on. The
                // earlier values are therefore read before the call and restored after it; the
                // hashtag and link blocks repeat this pattern.
                boolean isfocused = textView.isFocusable();
                boolean isclickable = textView.isClickable();
                boolean islongclickable = textView.isLongClickable();
                textView.setMovementMethod(SpanTouchMovementMethod.getInstance());
                textView.setFocusable(isfocused);
                textView.setClickable(isclickable);
                textView.setLongClickable(islongclickable);
            }
        }

        if (wordToSpan.toString().contains("#")) {
            // A hashtag is a '#' not preceded by a word character, followed by word characters
            // that include at least one letter. So "#news1" matches, while "#123" and "a#b" do
            // not; the match keeps the '#'.
            String tagStr = "\\B#(\\w*[^\\W\\d_]\\w*)";
            Pattern pattern = Pattern.compile(tagStr);
            // Matching runs on content, which holds the same text as wordToSpan at this point, so
            // the indexOf offsets below apply to the spannable directly.
            Matcher matcher = pattern.matcher(content);
            ArrayList<String> list = new ArrayList<String>();
            while(matcher.find()){
                list.add(matcher.group(0));
            }

            _pos = 0;
            for (String item: list) {
                int start = content.indexOf(item, _pos);
                _pos = start + item.length();
                wordToSpan.setSpan(new StyleSpan(Typeface.NORMAL), start, _pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(new DefensiveURLSpanForPost(DefensiveURLSpanForPost.TYPE.TAG, "", item, listener),start, _pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (list.size() > 0) {
                boolean isfocused = textView.isFocusable();
                boolean isclickable = textView.isClickable();
                boolean islongclickable = textView.isLongClickable();
                textView.setMovementMethod(SpanTouchMovementMethod.getInstance());
                textView.setFocusable(isfocused);
                textView.setClickable(isclickable);
                textView.setLongClickable(islongclickable);
            }
        }

        // This scan runs only when the text contains "http:" or "https:". Once it runs,
        // Patterns.WEB_URL also matches addresses without a scheme, such as "example.com", and
        // every match becomes a URL span.
        if (wordToSpan.toString().contains("http:") || wordToSpan.toString().contains("https:")) {
            Pattern pattern = Patterns.WEB_URL;
            Matcher matcher = pattern.matcher(wordToSpan.toString());
            ArrayList<String> list = new ArrayList<String>();
            while(matcher.find()){
                list.add(matcher.group(0));
            }

            _pos = 0;
            for (String item: list) {
                int start = wordToSpan.toString().indexOf(item, _pos);
                _pos = start + item.length();
                wordToSpan.setSpan(new DefensiveURLSpanForPost(DefensiveURLSpanForPost.TYPE.URL, "", item, listener),start, _pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (list.size() > 0) {
                boolean isfocused = textView.isFocusable();
                boolean isclickable = textView.isClickable();
                boolean islongclickable = textView.isLongClickable();
                textView.setMovementMethod(SpanTouchMovementMethod.getInstance());
                textView.setFocusable(isfocused);
                textView.setClickable(isclickable);
                textView.setLongClickable(islongclickable);
            }
        }

        // Repeats the word walk from highlightKeywords on content, adding ForegroundColorSpans to
        // the same spannable on top of any clickable spans.
        if (!TextUtils.isEmpty(keyword)) {

            String keywordStr = keyword.toLowerCase();
            String[]  segs = content.toLowerCase().split(" ");
            ArrayList<String> keys = new ArrayList<>(Arrays.asList(keywordStr.split(" ")));

            //for ignore case

            int pos = 0;
            for (String seg : segs) {
                int start = content.toLowerCase().indexOf(seg.toLowerCase(), Math.max(pos-1,0));
                // The next search starts at this word's end (pos - 1), so a repeated word or one
                // inside an earlier word is not matched at an earlier occurrence.
                pos = start;
                pos += seg.length() + 1;
                boolean isEq = keys.contains(seg.toLowerCase());
                boolean contains = seg.toLowerCase().contains(keywordStr.toLowerCase());
                if (isEq) {
                    int end = (start + seg.toLowerCase().length());
                    wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(),R.color.kb)), Math.max(start, 0), Math.max(end, 0) > content.length() ? content.length() : Math.max(end, 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (contains) {
                    start += seg.toLowerCase().indexOf(keywordStr.toLowerCase());
                    int end = (start + keywordStr.length());
                    wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(),R.color.kb)), Math.max(start, 0), Math.max(end, 0) > content.length() ? content.length() : Math.max(end, 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        textView.setText(wordToSpan);

        // Long-click is switched off after the text is set, overriding whatever the restore steps
        // above put back.
        textView.setLongClickable(false);

    }

    /**
     * A ClickableSpan tagged with its kind, the matched text and an extra value. The extra is
     * epGuid for EP_TIME spans; TAG and URL spans get an empty string.
     */
    public static class DefensiveURLSpanForPost extends ClickableSpan {
        public ViewTagCallback listener;
        public String text;
        public String extra;
        public TYPE type;

        public DefensiveURLSpanForPost(TYPE type, String extra, String text, ViewTagCallback listener){
            this.type = type;
            this.extra = extra;
            this.text  = text;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            final String url = this.text;

            // A null listener or empty text makes the tap do nothing. Otherwise each kind calls a
            // different listener method: URL taps go to onTopicTagLongClick, and EP_TIME taps also
            // pass extra.
            if(null != listener && !TextUtils.isEmpty(url)){
                switch (type) {
                    case TAG:
                        listener.onTopicTagClick(widget, this.text);
                        break;
                    case URL:
                        listener.onTopicTagLongClick(widget, this.text);
                        break;
                    case EP_TIME:
                        listener.onTopicTagClickWithExtra(widget, this.text, extra);
                        break;
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the default link color and underline. The kind-specific color then
            // replaces that color, and the underline is removed. URL links are drawn slightly
            // translucent (alpha 0xde); EP_TIME uses the same color fully opaque.
            super.updateDrawState(ds);
            switch (type) {
                case TAG:
                    ds.setARGB(0xff, 0x4a, 0xaf, 0xe3); //#4aafe3
                    break;
                case URL:
                    ds.setARGB(0xde, 0xf5, 0x5b, 0x23); //#f55b23
                    break;
                case EP_TIME:
                    ds.setARGB(0xff, 0xf5, 0x5b, 0x23);
                    break;
            }
            ds.setUnderlineText(false);
        }

        public enum TYPE {
            EP_TIME,
            TAG,
            URL
        }
    }
}
