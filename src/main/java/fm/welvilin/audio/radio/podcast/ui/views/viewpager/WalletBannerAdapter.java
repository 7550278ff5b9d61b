/*
 * A finite pager adapter for wallet banners, one inflated page per summary. Each page loads the
 * summary's cover image into an ImageView whose height is fixed by a width ratio. Taps reach
 * onBannerClicked through a separate listener; it routes the summary's link and logs the click
 * with the banner position stored on the summary in instantiateItem.
 */
package fm.welvilin.audio.radio.podcast.ui.views.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.deeplink.DeepLinkRouter;
import app.ui.WindowUtils;
import app.viewpager.WalletBannerClickListener;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.List;

public class WalletBannerAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    public List<Summary> summaries;
    public DeepLinkRouter actionHandler;
    public Context context;
    public ContentEventLogger eventLogger;

    public WalletBannerAdapter(Context context, List<Summary> summaries, DeepLinkRouter actionHandler, ContentEventLogger eventLogger) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.summaries = summaries;
        this.actionHandler = actionHandler;
        this.eventLogger = eventLogger;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is inflated for every call; nothing is reused between positions.
        View view = inflater.inflate(R.layout.nf, container, false);
        final Summary summary = summaries.get(position);
        // The position is kept on the summary so onBannerClicked can build the tracking name
        // without the adapter.
        summary.setPosition(position);
        ImageView mImageView = (ImageView) view.findViewById(R.id.zc);
        // The cast requires the image's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        int width = WindowUtils.getScreenWidth(mImageView.getContext()) - WindowUtils.dipToPx(16);
        // Screen width minus 16dp, scaled by 128/688: a width of 1064 px gives 1064 * 128 / 688 =
        // 197.95, which is cast down to 197.
        layoutParams.height = (int) (width * 128 / 688f);
        int placeholderWallet = AppUtils.getThemeResourceId(context, R.attr.bu);
        app.image.glide.GlideApp.with(context).load(summary.getCoverUrl(context)).placeholder(placeholderWallet).into(mImageView);
        mImageView.setOnClickListener(new WalletBannerClickListener(this, summary));
        container.addView(view);
        return view;
    }

    public void onBannerClicked(Summary summary, View view) {
        // The summary's uri is routed, while the click is logged from getViewUri; the two may
        // differ.
        actionHandler.handleLink(summary.getUri(), summary.getTitle(), "");

        DeepLinkInfo deepLinkInfo = AppUtils.parseDeepLink(summary.getViewUri(), "");
        String trackingName = "wallet_banner_" + summary.getPosition();
        // Clicks whose view link resolves to type "channel" are routed but not logged.
        if (!"channel".equals(deepLinkInfo.type))
            eventLogger.logCustomClick(deepLinkInfo.type, deepLinkInfo.getResolvedId(), trackingName);
    }

    @Override
    public int getCount() {
        return summaries.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the inflated root, so the root of that layout must be a LinearLayout for
        // these casts to hold.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
