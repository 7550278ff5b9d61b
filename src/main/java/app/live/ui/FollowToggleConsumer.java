/*
 * Runs after a follow or unfollow request succeeds. It flips the user's followed flag and redraws
 * that row's follow icon to match.
 */
package app.live.ui;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.live.model.data.follow.FollowUser;
import fm.welvilin.live.ui.LiveSearchListAdapter;

import io.reactivex.functions.Consumer;

/**
 * Following or unfollow consumer.
 *
 */
public final class FollowToggleConsumer implements Consumer<Boolean> {
    public final LiveSearchListAdapter adapter;
    public final FollowUser user;
    public final BaseViewHolder holder;

    public FollowToggleConsumer(LiveSearchListAdapter adapter, FollowUser user, BaseViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void accept(Boolean aBoolean) {
        // The flag is inverted instead of being set from the Boolean received, so each emission
        // toggles it once. The icon is chosen after the flip, so it reflects the new state.
        this.user.setFollowed(!this.user.getFollowed());
        View itemView = this.holder.itemView;
        ((ImageView) itemView.findViewById(R.id.image_view_follow)).setImageResource(this.adapter.getFollowIconRes(this.user));
    }
}
