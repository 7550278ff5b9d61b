/*
 * Binds LiveUser rows of the top-fans list to the item layout: rank, avatar, name and contribution
 * count, plus a click listener per row. bindRankView is static so that TopFansListFragment can
 * reuse it for the own-entry row, which holds the same rank views as a list item.
 */
package fm.welvilin.live.ui.topfans;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R$id;
import app.image.glide.GlideApp;
import app.live.topfans.TopFanClickListener;
import app.image.glide.GlideRequestBuilder;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.topfans.LiveUser;

import javax.inject.Inject;

public final class TopFansAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    // Ranks 1-3 show a medal image, -1 means outside the list ("50+"), any other rank is shown as a number.
    public static final void bindRankView(int rank, View itemView) {
        TextView tvRank;
        ImageView ivRank = (ImageView) itemView.findViewById(R.id.ae0);
        // If either rank view is missing from itemView, nothing is changed.
        if (ivRank != null && (tvRank = (TextView) itemView.findViewById(R.id.ae1)) != null) {
            if (rank == -1) {
                // Visibility 8 is View.GONE and 0 is View.VISIBLE; each branch shows exactly one
                // of the image and the text.
                ivRank.setVisibility(8);
                tvRank.setVisibility(0);
                tvRank.setText("50+");
            } else if (rank == 1) {
                ivRank.setVisibility(0);
                tvRank.setVisibility(8);
                ivRank.setImageResource(R.drawable.x7);
            } else if (rank == 2) {
                ivRank.setVisibility(0);
                tvRank.setVisibility(8);
                ivRank.setImageResource(R.drawable.x8);
            } else if (rank != 3) {
                ivRank.setVisibility(8);
                tvRank.setVisibility(0);
                tvRank.setText(String.valueOf(rank));
            } else {
                ivRank.setVisibility(0);
                tvRank.setVisibility(8);
                ivRank.setImageResource(R.drawable.x9);
            }
        }
    }

    @Inject
    public TopFansAdapter() {
        // Injectable no-argument constructor; every row inflates the same layout.
        super(R.layout.kw);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveUser item) {
        int rank = item.getRank();
        View view = helper.itemView;
        bindRankView(rank, view);
        Context context = helper.itemView.getContext();
        String avatar = item.getPortraitUrl();
        View view3 = helper.itemView;
        ImageView imageView = (ImageView) view3.findViewById(R$id.cover);
        RequestBuilder builder = GlideApp.with(context).asDrawable();
        builder.load(avatar);
        ((GlideRequestBuilder) builder).placeholder(R.drawable.a4a).error(R.drawable.a4a).fallback(R.drawable.a4a).into(imageView);
        View view4 = helper.itemView;
        TextView textView = (TextView) view4.findViewById(R$id.userName);
        textView.setText(item.getName());
        View view5 = helper.itemView;
        TextView textView2 = (TextView) view5.findViewById(R$id.contributesCount);
        // The long contribution is cast to int and passed as the format argument of string t2,
        // e.g. 1234 fills in as 1234.
        textView2.setText(this.mContext.getString(R.string.t2, Integer.valueOf((int) item.getContribution())));
        // Each bind sets a new listener holding the current item, so recycled rows never keep an
        // older user.
        helper.itemView.setOnClickListener(new TopFanClickListener(item));
    }
}
