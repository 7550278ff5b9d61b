/*
 * Binds each in-call user to a list row: the portrait is loaded with a placeholder and circle
 * crop, and the speaker indicator is animated and shown while the user is active, or its animator
 * is cancelled and the view hidden otherwise. A click listener built from the item and holder is
 * attached on every bind.
 */
package fm.welvilin.live.ui.room.plugins.call;

import app.live.room.setup.incall.JoinedRoomUserClickListener;

import app.live.room.setup.incall.IncallUser;
import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.image.glide.GlideApp;

/**
 * A simple [BaseQuickAdapter] subclass.
 */
public final class MultiCallUserAdapter extends BaseQuickAdapter<IncallUser, BaseViewHolder> {

    public MultiCallUserAdapter() {
        super(R.layout.jp);
    }

    /**
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    public void convert(BaseViewHolder helper, IncallUser item) {
        GlideApp.with(mContext).load(item.userInfo.getPortraitUrl()).placeholder(R.drawable.a4a).circleCrop().into((ImageView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.portrait));

        // Both branches set visibility because a reused row may still show the state of the user
        // it held before.
        if (item.active) {
            ((SpeakerTipsView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.speaker_tips)).startAnimator();
            SpeakerTipsView speakerTips = helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.speaker_tips);
            speakerTips.setVisibility(View.VISIBLE);
        } else {
            // Stop the running speaker animation, if any
            Animator animator = ((SpeakerTipsView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.speaker_tips)).animator;
            // The null check covers an indicator whose animator field was never set.
            if (animator != null) {
                animator.cancel();
            }
            SpeakerTipsView speakerTips = helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.speaker_tips);
            speakerTips.setVisibility(View.GONE);
        }

        // Replaced on every bind, so the listener holds this row's current item.
        helper.itemView.setOnClickListener(new JoinedRoomUserClickListener(item,
                helper));
    }
}
