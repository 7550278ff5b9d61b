/*
 * Adds expand state to a Channel for an expandable list adapter. Both extra fields are transient,
 * so Gson skips them; a channel read from JSON starts collapsed with no sub items.
 */
package fm.welvilin.audio.radio.podcast.data.model.search;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel in the search results. It expands to show the channels recommended with it, which
 * come as its one sub item.
 */
public class SearchChannel extends Channel implements IExpandable<SearchChannelRecommendBundle>, MultiItemEntity {

    public transient boolean expanded;

    public transient List<SearchChannelRecommendBundle> subItems;

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<SearchChannelRecommendBundle> getSubItems() {
        return subItems;
    }

    /**
     * The list is created on the first add, so getSubItems returns null until then.
     */
    public void addSubItem(SearchChannelRecommendBundle subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    /**
     * Empties the list but keeps the object. A channel that never had sub items keeps subItems at
     * null.
     */
    public void clearSubItems() {
        if (subItems != null) {
            subItems.clear();
        }
    }

    @Override
    public int getItemType() {
        return SearchExpandableItemType.CHANNLE;
    }
}
