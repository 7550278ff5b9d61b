/*
 * Shows a network's channels through ChannelBaseAdapter and adds a header row with the publisher's
 * channel count and a collapsible search box. The activity builds headerHolder and assigns
 * searchListener, and this adapter's click and editor handlers read the typed keyword and report
 * it to searchListener, which stores it and reloads. The activity sets publisherChannelCount, and
 * the count is rendered whenever the header row binds.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

import app.store.reducers.RootStore;
import app.deeplink.AppUtils;
import app.subscribe.ChannelSubscriptionManager;
import app.data.wallet.ThemeManager;

public class NetworkChannelAdapter extends ChannelBaseAdapter
{
    /**
     * Set by the activity in onCreate. The search handlers use it without a null check, so they
     * may fire only after it is set.
     */
    public ChannelHeaderViewHolder headerHolder;

    /**
     * Shown in the header as a plural string, and stays 0 until the first browse page brings the
     * publisher.
     */
    public int publisherChannelCount = 0;


    @Inject
    public NetworkChannelAdapter(ThemeManager themeManager, ChannelSubscriptionManager subscriptionManager, RootStore storeState) {
        super(themeManager, subscriptionManager, storeState);
        // Makes the field an alias of the base class's set, so clearing it clears impressionViews
        // too.
        reportedCids = impressionViews;
    }

    public SearchListener searchListener;

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        int type = holder.getItemViewType();
        // 273 is the header view type
        if (type == 273) {
            // The header can bind before headerHolder is assigned, and in that case the count is
            // skipped.
            if(headerHolder != null) {
                // The count both selects the plural form and fills the format argument, so 1 and 5
                // may use different wording.
                headerHolder.channelCountView.setText(headerHolder.itemView.getContext().getResources().getQuantityString(
                        R.plurals.c,
                        publisherChannelCount, publisherChannelCount));
            }
        }
    }

    public void onSearchOpenClick(View v) {
        headerHolder.searchLayout.setVisibility(View.VISIBLE);
        headerHolder.searchEdit.requestFocus();
        AppUtils.showSoftInput2(headerHolder.itemView.getContext(), headerHolder.searchEdit);
    }

    /**
     * Returns true for the search action even when the text is empty, which consumes the key. Any
     * other action returns false so that it gets default handling.
     */
    public boolean onSearchEditorAction(TextView textView, int actionID, KeyEvent event) {
        if(actionID == EditorInfo.IME_ACTION_SEARCH)
        {
            final String text = textView.getText().toString();

            // Empty text leaves the keyboard open and starts no search.
            if (!TextUtils.isEmpty(text)) {
                AppUtils.hideSoftInput(headerHolder.searchEdit);
                headerHolder.searchEdit.clearFocus();
                headerHolder.searchEdit.setCursorVisible(false);

                if (searchListener != null) {
                    searchListener.onSearch(headerHolder.searchEdit, text);
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Hides the box and clears its text, then reports "" only if a keyword was active, so closing
     * while browsing triggers no reload.
     */
    public void onSearchCloseClick(View v) {
        AppUtils.hideSoftInput(headerHolder.searchEdit);
        headerHolder.searchEdit.setText("");
        headerHolder.searchLayout.setVisibility(View.GONE);

        if(searchListener != null) {
            if (!TextUtils.isEmpty(searchListener.getSearchKeyword())) {
                searchListener.onSearch(headerHolder.searchEdit, "");
            }
        }
    }

    /**
     * Binds its fields with ButterKnife in the constructor, so they are set as soon as the holder
     * exists.
     */
    public static class ChannelHeaderViewHolder extends BaseViewHolder {


        @BindView(R.id.ao9)
        public TextView channelCountView;

        @BindView(R.id.ah5)
        public View searchOpenBtn;
        @BindView(R.id.ah7)
        public View searchLayout;
        @BindView(R.id.ah1)
        public EditText searchEdit;
        @BindView(R.id.agy)
        public View searchCloseBtn;

        public ChannelHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onSearch receives the new keyword, and getSearchKeyword reports the current one so that
     * closing the box can tell whether a search is active.
     */
    public interface SearchListener {
        void onSearch(EditText editText, String keyword);

        String getSearchKeyword();
    }

    /**
     * The rows not yet reported (ChannelBaseAdapter's impressionViews, the same set): the screen
     * clears it whenever it replaces the list.
     */
    public final java.util.HashSet<View> reportedCids;
}
