/*
 * Renders episode search results on top of the base episode list adapter. After the base binding,
 * it passes the title and channel views to the keyword highlighter with the current search word.
 * It then fills a container with one row per audio hit, each showing the hit's start time and a
 * shortened snippet with its emphasized parts recolored. Clicking a row reports the episode, the
 * hit's start time and the row's position to the listener. The search word and listener are plain
 * fields read when a row is bound or clicked, so changing them only affects later binds and
 * clicks.
 */
package fm.welvilin.audio.radio.podcast.ui.search.episode;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchAudioHit;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.views.TextViewUtils;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.util.CommonHelpers;
import app.util2.TimeFormatter;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchEpisodeAdapter extends EpisodeAdapter {
    public OnAudioHitClickListener mAudioHitClickListener;
    public String mSearchWord;

    /**
     * The position passed is the adapter position minus the header count, so it indexes the data
     * list rather than the adapter.
     */
    public interface OnAudioHitClickListener {
        void onAudioHitClick(Episode episode, long startTime, int position);
    }

    @Inject
    public SearchEpisodeAdapter() {
    }

    public final void setSearchWord(String searchWord) {
        this.mSearchWord = searchWord;
    }

    public final void setAudioHitClickListener(OnAudioHitClickListener listener) {
        this.mAudioHitClickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, final Episode episode) {
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        // Base binding runs first; everything below only adds search-specific content to the same
        // item view.
        super.convert(helper, episode);
        if (episode != null) {
            View titleItemView = helper.itemView;
            Intrinsics.checkExpressionValueIsNotNull(titleItemView, "helper.itemView");
            TextViewUtils.highlightKeywords((TextView) titleItemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.text_view_title), episode.getTitle(), this.mSearchWord);
            View channelItemView = helper.itemView;
            Intrinsics.checkExpressionValueIsNotNull(channelItemView, "helper.itemView");
            TextViewUtils.highlightKeywords((TextView) channelItemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.text_view_channel_title), episode.getChannel().getTitle(), this.mSearchWord);
            View containerItemView = helper.itemView;
            Intrinsics.checkExpressionValueIsNotNull(containerItemView, "helper.itemView");
            LinearLayout linearLayout = (LinearLayout) containerItemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.audio_hits_container);
            List searchAudioHits = episode.getSearchAudioHits();
            // With no hits the container is hidden (GONE) and binding stops, so a recycled view
            // does not keep the previous episode's hit rows.
            if (searchAudioHits == null || searchAudioHits.isEmpty()) {
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "audioHitsContainer");
                linearLayout.setVisibility(8);
                return;
            }
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "audioHitsContainer");
            linearLayout.setVisibility(0);
            // Clearing is required because view holders are reused; without it each rebind would
            // append hits after those of the last episode shown in this view.
            linearLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(linearLayout.getContext());
            Intrinsics.checkExpressionValueIsNotNull(episode.getSearchAudioHits(), "item.searchAudioHits");
            Iterator<SearchAudioHit> it = episode.getSearchAudioHits().iterator();
            while (it.hasNext()) {
                SearchAudioHit searchAudioHit = (SearchAudioHit) it.next();
                // With a null parent the root layout params from the XML are not applied, so each
                // row gets the container's default params when added below.
                View searchAudioHitLayout = inflater.inflate(R.layout.i5, (ViewGroup) null);
                Intrinsics.checkExpressionValueIsNotNull(searchAudioHitLayout, "searchAudioHitLayout");
                TextView startTimeView = (TextView) searchAudioHitLayout.findViewById(fm.welvilin.audio.radio.podcast.R.id.audio_hit_start_time);
                Intrinsics.checkExpressionValueIsNotNull(startTimeView, "searchAudioHitLayout.audio_hit_start_time");
                Intrinsics.checkExpressionValueIsNotNull(searchAudioHit, "searchAudioHit");
                startTimeView.setText(TimeFormatter.formatTime(searchAudioHit.getStartTime(), true));
                // Only the first highlight is shown. It must contain "<em>", since that index
                // bounds both substrings below.
                String hitStr = (String) searchAudioHit.getHighlights().get(0);
                Intrinsics.checkExpressionValueIsNotNull(hitStr, "hitStr");
                // The prefix is the text before the first emphasized word, and the suffix is
                // everything from that tag on.
                String prefix = hitStr.substring(0, StringsKt.indexOf((CharSequence) hitStr, "<em>", 0, false));
                Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                String suffix = hitStr.substring(StringsKt.indexOf((CharSequence) hitStr, "<em>", 0, false));
                Intrinsics.checkNotNullExpressionValue(suffix, "(this as java.lang.String).substring(startIndex)");
                List words = StringsKt.split((CharSequence) prefix, new String[]{" "}, false, 0);
                // Keep only the last five words before the first highlight
                if (words.size() > 5) {
                    StringBuilder sb = new StringBuilder();
                    int size = words.size();
                    // For example, the prefix "a b c d e f g" splits into 7 words, and indices 2
                    // to 6 give "c d e f g ". Each kept word is followed by a space, so the prefix
                    // still joins cleanly to the suffix.
                    for (int i = size - 5; i < size; i++) {
                        sb.append((String) words.get(i));
                        sb.append(" ");
                    }
                    prefix = sb.toString();
                    Intrinsics.checkExpressionValueIsNotNull(prefix, "sb.toString()");
                }
                // The em tags become font tags so that Html.fromHtml draws the matched words in
                // the highlight color.
                String hitHtml = StringsKt.replace(StringsKt.replace(prefix + suffix, "<em>", "<font color=#F55B23>", false), "</em>", "</font>", false);
                TextView hitMessageView = (TextView) searchAudioHitLayout.findViewById(fm.welvilin.audio.radio.podcast.R.id.audio_hit_msg);
                Intrinsics.checkExpressionValueIsNotNull(hitMessageView, "searchAudioHitLayout.audio_hit_msg");
                hitMessageView.setText(Html.fromHtml(hitHtml));
                // The click handler reads the listener and the adapter position at click time, so
                // it uses the current listener and the row's current place even if items moved
                // after binding.
                searchAudioHitLayout.setOnClickListener(view -> {
                    OnAudioHitClickListener listener = mAudioHitClickListener;
                    if (listener != null) {
                        listener.onAudioHitClick(episode, searchAudioHit.getStartTime(), helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                });
                linearLayout.addView(searchAudioHitLayout);
            }
        }
    }

    /**
     * Whether the episode came with the first page of results (the first 30, the page size the
     * search requests); an episode not in the list counts as first page.
     */
    public final boolean isFirstPage(Episode episode) {
        // indexOf gives -1 for an episode not in the list. Index 29 returns true, and index 30
        // returns false.
        return getData().indexOf(episode) < 30;
    }
}
