/*
 * Shows a list of publishers. Each row has a circular cover image, a title with matches for
 * keyword highlighted, and a count line. convert loads the cover through Glide with a theme-based
 * placeholder, fills both texts, and sets the title as the row's content description.
 * onCreateDefViewHolder supplies NetworkViewHolder so that convert's type check passes. keyword is
 * read at every bind, so changing it only affects rows bound afterwards unless the list is
 * refreshed.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.request.RequestListener;

import fm.welvilin.audio.radio.podcast.data.model.network.Publisher;
import fm.welvilin.audio.radio.podcast.ui.views.TextViewUtils;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.deeplink.AppUtils;
import app.image.glide.GlideRequestBuilder;

import javax.inject.Inject;

public class NetworkListAdapter extends BaseQuickAdapter<Publisher, BaseViewHolder> {

    /**
     * Text to highlight in each title; it is passed as-is to TextViewUtils.highlightKeywords on
     * every bind.
     */
    public String keyword;

    @Inject
    public NetworkListAdapter() {
        super(R.layout.jw);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Publisher o) {
        Publisher publisher = (Publisher) o;
        if (baseViewHolder instanceof NetworkViewHolder) {
            NetworkViewHolder holder = (NetworkViewHolder) baseViewHolder;
            Context context = holder.itemView.getContext();
            // Cover image with a themed placeholder, cropped to a circle
            GlideRequestBuilder glideRequest =
                    (GlideRequestBuilder) app.image.glide.GlideApp.with(context).asDrawable().load(publisher.getCover());
            // The drawable is resolved from the current theme's attribute, and that one resource
            // serves while loading, after a failed load and when the cover URL is null.
            int placeholderId = AppUtils.resolveAttrResource(context, R.attr.kq);
            glideRequest.placeholder(placeholderId).error(placeholderId).fallback(placeholderId);
            // Loads a copy at a quarter of the target size first and shows it until the full image
            // arrives.
            glideRequest.thumbnail(0.25F);
            glideRequest.listener((RequestListener) null);
            glideRequest.addListener((RequestListener) null);
            glideRequest.circleCrop().into(holder.coverView);

            TextViewUtils.highlightKeywords(holder.titleView, publisher.getTitle(), keyword);
            // The publisher's count fills the format argument of the string resource.
            holder.subCountView.setText(
                    holder.itemView.getResources().getString(R.string.z0, publisher.getCount()));
            holder.itemView.setContentDescription(publisher.getTitle());
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout given to the constructor and wraps it in the holder whose fields
        // ButterKnife fills.
        return new NetworkViewHolder(getItemView(mLayoutResId, parent));
    }


    public static class NetworkViewHolder extends BaseViewHolder {

        @BindView(R.id.yc)
        public ImageView coverView;

        @BindView(R.id.ap2)
        public TextView titleView;

        @BindView(R.id.aov)
        public TextView subCountView;

        public NetworkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
