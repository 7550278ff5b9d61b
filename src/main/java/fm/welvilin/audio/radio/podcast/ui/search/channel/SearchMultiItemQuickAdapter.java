/*
 * An expandable multi-type adapter whose expand and collapse edit mData directly, inserting or
 * removing a group's descendants after it. Nested groups that are still expanded are handled by
 * recursion. Positions that come in and go out include header rows, and mData indexes are found by
 * subtracting getHeaderLayoutCount. An animated, notifying expand first collapses the group
 * recorded in lastExpandedPosition.
 */
package fm.welvilin.audio.radio.podcast.ui.search.channel;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class SearchMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    /**
     * Adapter position, headers included, of the last group expanded. -1 means none.
     */
    public int lastExpandedPosition = -1;

    public SearchMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    public int expand(int position, boolean animate, boolean notify) {
        // This turns an adapter position into a data index. For example, position 5 with one
        // header gives index 4.
        int itemPosition = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(itemPosition);
        if (expandable == null) {
            return 0;
        }
        if (!hasSubItems(expandable)) {
            expandable.setExpanded(true);
            notifyItemChanged(itemPosition);
            return 0;
        }
        int subItemCount = 0;
        int adapterPosition = itemPosition + getHeaderLayoutCount();
        // Only one group stays expanded: collapse the previous one first
        if (notify && animate && this.lastExpandedPosition != -1) {
            int removeCount = collapse(this.lastExpandedPosition, true, true);
            // If the previous group sat above this one, its removed rows shift this group up. With
            // the previous group at 2 and three rows removed, a group at 8 moves to 5.
            if (this.lastExpandedPosition < adapterPosition) {
                itemPosition -= removeCount;
                adapterPosition -= removeCount;
            }
        }
        if (!expandable.isExpanded()) {
            List subItems = expandable.getSubItems();
            // The sub-items go right after the group. recursiveExpand then restores the children
            // of nested groups still flagged as expanded, and its count includes them.
            this.mData.addAll(itemPosition + 1, subItems);
            subItemCount = 0 + recursiveExpand(itemPosition + 1, subItems);
            expandable.setExpanded(true);
        }
        if (notify) {
            if (animate) {
                notifyItemChanged(adapterPosition);
                notifyItemRangeInserted(adapterPosition + 1, subItemCount);
            } else {
                notifyDataSetChanged();
            }
        }
        // This is recorded on each expand that reaches this point, so the next animated expand
        // knows which group to collapse.
        this.lastExpandedPosition = adapterPosition;
        return subItemCount;
    }

    /**
     * The loop walks from the last item to the first, so inserting children after pos never shifts
     * an item it has not reached yet. pos starts at the last item's index: with position 4 and 3
     * items it is 6. The result is the list size plus all nested insertions.
     */
    public final int recursiveExpand(int position, @NonNull List list) {
        int count = list.size();
        int pos = (list.size() + position) - 1;
        for (int i = list.size() - 1; i >= 0; i--) {
            if ((list.get(i) instanceof IExpandable)) {
                IExpandable item = (IExpandable) list.get(i);
                if (item.isExpanded() && hasSubItems(item)) {
                    List subList = item.getSubItems();
                    this.mData.addAll(pos + 1, subList);
                    count += recursiveExpand(pos + 1, subList);
                }
            }
            pos--;
        }
        return count;
    }

    @Override
    public int collapse(int position, boolean animate, boolean notify) {
        int itemPosition = position - getHeaderLayoutCount();
        IExpandable itemToCollapse = getExpandableItem(itemPosition);
        if (itemToCollapse == null) {
            return 0;
        }
        // Every visible descendant is removed, and the count sets the range reported as removed.
        int subItemCount = recursiveCollapse(itemPosition);
        itemToCollapse.setExpanded(false);
        int adapterPosition = itemPosition + getHeaderLayoutCount();
        if (notify) {
            if (animate) {
                notifyItemChanged(adapterPosition);
                notifyItemRangeRemoved(adapterPosition + 1, subItemCount);
            } else {
                notifyDataSetChanged();
            }
        }
        return subItemCount;
    }

    /**
     * Sub-items are found in mData by indexOf and removed last to first. A nested group is emptied
     * before it is removed, and sub-items not found are skipped without being counted. Nested
     * groups keep their expanded flag, which lets recursiveExpand restore them.
     */
    public final int recursiveCollapse(@IntRange(from = 0) int position) {
        int itemPos;
        MultiItemEntity item = (MultiItemEntity) getItem(position);
        if (!isExpandable((T) item)) {
            return 0;
        }
        int subItemCount = 0;
        IExpandable expandable = (IExpandable) item;
        if (expandable.isExpanded()) {
            List subItems = expandable.getSubItems();
            if (subItems == null) {
                return 0;
            }
            for (int i = subItems.size() - 1; i >= 0; i--) {
                MultiItemEntity subItem = (MultiItemEntity) subItems.get(i);
                if (subItem == null || this.mData == null || this.mData.isEmpty()) {
                    itemPos = -1;
                } else {
                    itemPos = this.mData.indexOf(subItem);
                }
                if (itemPos >= 0) {
                    if (subItem instanceof IExpandable) {
                        subItemCount += recursiveCollapse(itemPos);
                    }
                    this.mData.remove(itemPos);
                    subItemCount++;
                }
            }
        }
        return subItemCount;
    }

    /**
     * Returns null for a negative index or an item that is not expandable. Callers treat null as
     * nothing to do and return 0.
     */
    public final IExpandable getExpandableItem(int position) {
        IExpandable item = null;
        if (position >= 0) {
            MultiItemEntity multiItemEntity = (MultiItemEntity) getItem(position);
            if (isExpandable((T) multiItemEntity)) {
                item = (IExpandable) multiItemEntity;
            }
        }
        return item;
    }
}
