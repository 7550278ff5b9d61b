package fm.welvilin.audio.radio.podcast.ui.util;

import android.text.TextUtils;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;

import java.util.List;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

/**
 * Diff between a channel list adapter's data and a new channel list: one channel per cid, and a row
 * is redrawn when its title or cover changes.
 */
public class ChannelDiffCallback extends BaseQuickDiffCallback<Channel> {

    public ChannelDiffCallback(List<Channel> newList) {
        super(newList);
    }

    @Override
    protected boolean areItemsTheSame(Channel oldItem, Channel newItem) {
        return TextUtils.equals(oldItem.getCid(), newItem.getCid());
    }

    @Override
    protected boolean areContentsTheSame(Channel oldItem, Channel newItem) {
        return TextUtils.equals(oldItem.getTitle(), newItem.getTitle())
                && TextUtils.equals(oldItem.getCoverUrl(), newItem.getCoverUrl());
    }
}
