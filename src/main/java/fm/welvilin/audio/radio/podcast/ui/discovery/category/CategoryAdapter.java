/*
 * Binds each Category item into a list row: its name goes to the title text and the row's content
 * description, and Glide loads its day or night artwork into the cover image. The constructor is
 * injectable and fixes the row layout.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

import app.deeplink.AppUtils;
import app.data.wallet.ThemeManager;

public final class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    @Inject
    public CategoryAdapter() {
        // Every row is inflated from this single layout resource.
        super(R.layout.h8);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Category category) {
        // A null item sets nothing, so a recycled row keeps whatever it last showed.
        if (category != null) {
            View view = baseViewHolder.itemView;
            TextView textView = (TextView) view.findViewById(fm.welvilin.audio.radio.podcast.R.id.titleView);
            textView.setText(category.getName());
            View view2 = baseViewHolder.itemView;
            // Night artwork is used while the dark theme is active
            String imageUrl = ThemeManager.isDarkTheme(view2.getContext()) ? category.getImageUrlNight() : category.getImageUrl();
            View view3 = baseViewHolder.itemView;
            // The placeholder shows until the image arrives, and centerCrop fills the cover
            // without distortion.
            RequestBuilder request = Glide.with(view3.getContext()).load(imageUrl).placeholder(R.drawable.rp).centerCrop();
            View view4 = baseViewHolder.itemView;
            request.into((ImageView) view4.findViewById(fm.welvilin.audio.radio.podcast.R.id.imageViewCover));
            View view5 = baseViewHolder.itemView;
            // Accessibility services announce the same name shown in the title.
            view5.setContentDescription(category.getName());
        }
    }
}
