/*
 * Shows channels as selectable rows (cover, paid mark, title, check icon) and tracks the picked
 * ones by cid in selectedCids. convert redraws a row from its Channel and from whether the cid is
 * in selectedCids. It then hands the cover load and the row click to listener objects built with
 * this adapter and the holder. toggleSelection flips a cid's membership, swaps the check drawable
 * and notifies checkListener with the row's layout position. It also animates the cover
 * container's scale. Because selection lives in the list rather than in views, recycled rows get
 * the right check state back on each bind.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.views.SquareFrameLayout;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.channel.share.ChannelShareGlideListener;
import app.channel.share.ShareChannelClickListener;
import app.image.glide.ImageLoader;
import app.ui.WindowUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class ChannelsShareAdapter extends BaseQuickAdapter<Channel, BaseViewHolder> {

    /**
     * Cids of picked channels in the order they were added; convert and toggleSelection both test
     * membership here.
     */
    public ArrayList<String> selectedCids = new ArrayList<>();
    /**
     * Optional; toggleSelection skips the callback when it is null.
     */
    public ChannelCheckListener checkListener;

    @Inject
    public ChannelsShareAdapter() {
        // onCreateDefViewHolder inflates this layout for every row and wraps it in a
        // ChannelShareViewHolder.
        super(R.layout.hm);
    }

    public void toggleSelection(Channel channel, ChannelsShareAdapter.ChannelShareViewHolder viewHolder, View view) {
        boolean isSelected;
        // List.remove returns true only if the cid was present, so one call both tests and
        // deselects; when it returns false the cid is added and the row becomes selected.
        if (!selectedCids.remove(channel.getCid())) {
            selectedCids.add(channel.getCid());
            isSelected = true;
        } else {
            isSelected = false;
        }
        viewHolder.checkView.setImageResource(isSelected ? R.drawable.s1 : R.drawable.s2);
        if (checkListener != null) {
            checkListener.onChecked(isSelected, viewHolder.getLayoutPosition());
        }
        View container = viewHolder.container;
        // Drops any view Animation left on the container before the new scale animation starts.
        container.clearAnimation();
        // A selected cover shrinks by 24dp of its width; deselecting restores it.
        float newScale;
        float oldScale;
        if (isSelected) {
            // For example, with a measured width of 300px and 24dp equal to 72px at 3x density,
            // the factor is (300 - 72) / 300 = 0.76, so selecting scales from 1.0 down to 0.76 and
            // deselecting reverses it.
            newScale = (float) (container.getMeasuredWidth() - WindowUtils.dipToPx(24)) / container.getMeasuredWidth();
            oldScale = 1.0f;
        } else {
            newScale = 1.0f;
            oldScale = (float) (container.getMeasuredWidth() - WindowUtils.dipToPx(24)) / container.getMeasuredWidth();
        }

        // The same start and end values on both axes keep the container's proportions while it
        // scales for 300 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(container, "scaleX", oldScale, newScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(container, "scaleY", oldScale, newScale);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY);
        animSet.setDuration(300);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();

    }

    /**
     * Unlike toggleSelection, this adds without a membership check, so a cid that is already
     * present is stored a second time.
     */
    public void addSelectedCid(String cid) throws Exception{
        selectedCids.add(cid);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Channel item) {
        // Holders from onCreateDefViewHolder are ChannelShareViewHolder; any other holder type is
        // left unchanged.
        if (baseViewHolder instanceof ChannelsShareAdapter.ChannelShareViewHolder) {
            final ChannelShareViewHolder viewHolder = (ChannelShareViewHolder) baseViewHolder;
            viewHolder.titleView.setText(item.getTitle());
            viewHolder.coverMarkView.setVisibility(item.isPaymentChannel() ? View.VISIBLE : View.GONE);
            // Check state is read from selectedCids on every bind, so a recycled row never keeps
            // the previous channel's icon.
            final boolean isSelected = selectedCids.contains(item.getCid());
            if (isSelected) {
                viewHolder.checkView.setImageResource(R.drawable.s1);
            } else {
                viewHolder.checkView.setImageResource(R.drawable.s2);
            }

            // The cover listener receives the selection state read above, and the click listener
            // receives this adapter, the item and the holder.
            ImageLoader.INSTANCE.loadChannelCoverWithListener(viewHolder.itemView.getContext(), item,
                    viewHolder.coverView, new ChannelShareGlideListener(this, isSelected, viewHolder));
            viewHolder.itemView.setOnClickListener(new ShareChannelClickListener(this, item, viewHolder));
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Uses the layout id passed to the constructor.
        return new ChannelsShareAdapter.ChannelShareViewHolder(getItemView(mLayoutResId, parent));
    }

    public static class ChannelShareViewHolder extends BaseViewHolder {

        @BindView(R.id.xz)
        public ImageView coverView;

        @BindView(R.id.z9)
        public ImageView coverMarkView;

        @BindView(R.id.xy)
        public SquareFrameLayout container;

        @BindView(R.id.title)
        public TextView titleView;

        @BindView(R.id.kn)
        public ImageView checkView;

        public ChannelShareViewHolder(View view) {
            super(view);
            // The @BindView fields stay null until this bind runs on itemView.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * toggleSelection calls this with the new checked state and the holder's layout position.
     */
    public interface ChannelCheckListener {
        void onChecked(boolean isChecked, int index);
    }

}
