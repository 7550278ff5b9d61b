/*
 * A DiffUtil callback for two channel lists. Rows match by cid. A matched row counts as unchanged
 * only when its title, description, big cover url, episode count, sub count and offline flag all
 * agree.
 */
package fm.welvilin.audio.radio.podcast.ui.util.diffutil;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

/** Diffs two channel lists: the same channel by cid, the same contents by the fields a channel row shows. */
public class DiffChannelItemCallBack extends DiffUtil.Callback {
    private final List<Channel> oldList;
    private final List<Channel> newList;

    public DiffChannelItemCallBack(List<Channel> oldList, List<Channel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for any position in it.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // TextUtils.equals treats two null cids as equal.
        return TextUtils.equals(oldList.get(oldPosition).getCid(), newList.get(newPosition).getCid());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        Channel a = oldList.get(oldPosition);
        Channel b = newList.get(newPosition);
        // Only the fields listed here are compared. A change in any other channel field does not
        // redraw a row.
        return TextUtils.equals(a.getTitle(), b.getTitle()) && TextUtils.equals(a.getDescription(), b.getDescription())
                && TextUtils.equals(a.getBigCoverUrl(), b.getBigCoverUrl()) && a.getEpisodeCount() == b.getEpisodeCount()
                && a.getSubCount() == b.getSubCount() && a.isOffline() == b.isOffline();
    }
}
