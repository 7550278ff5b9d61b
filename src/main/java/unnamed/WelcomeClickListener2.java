/*
 * Handles two clicks on the welcome screen held in target. Kind 0 passes the view to
 * WelcomeActivity.handleClick, and kind 1 changes the selection of every channel view on page 2.
 * For each tagged view, the code checks whether selectedMap holds the channel's cid and calls
 * selectChannelView with the Channel and its view. The selected-count view is refreshed after the
 * loop.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

import java.util.Iterator;

public final class WelcomeClickListener2 implements View.OnClickListener {
    /**
     * Selects the case in onClick; values other than 0 and 1 throw NullPointerException.
     */
    public final int actionType;
    public final Object target;

    public WelcomeClickListener2(int actionType, Object target) {
        super();
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 1: {
                WelcomeActivity activity2 = (WelcomeActivity) target;
                // Page 2 holds channelListContainer; if that entry is null, the click does
                // nothing.
                ViewGroup viewGroup2 = (ViewGroup) activity2.pageViewList[2];
                if (viewGroup2 != null) {
                    // Selects every channel unless all 20 are already selected, in which case all are cleared.
                    boolean addMarker = activity2.selectedMap.size() != 20;
                    // Walks two levels: each child of channelListContainer that is a ViewGroup is
                    // a row, and each row child with a Channel tag is one channel view. Other
                    // children are skipped.
                    Iterator<View> iter1 = ViewGroupKt.getChildren((LinearLayout) viewGroup2.findViewById(R$id.channelListContainer)).iterator();
                    while (iter1.hasNext()) {
                        View child1 = iter1.next();
                        if (child1 instanceof ViewGroup) {
                            Iterator<View> iter2 = ViewGroupKt.getChildren((ViewGroup) child1).iterator();
                            while (iter2.hasNext()) {
                                View child2 = iter2.next();
                                View channelView = child2;
                                Channel channel = (Channel) child2.getTag();
                                if (channel != null) {
                                    String cid = channel.getCid();
                                    boolean ignoreMarker = activity2.selectedMap.containsKey(cid);
                                    // Only views whose state differs are changed. For example,
                                    // with 12 selected, addMarker is true, so only tagged channels
                                    // whose cid isn't in selectedMap get selected. With exactly 20
                                    // selected, every tagged channel in the map is cleared.
                                    if (addMarker && !ignoreMarker) {
                                        activity2.selectChannelView(channel, channelView, true);
                                    } else if (!addMarker && ignoreMarker) {
                                        activity2.selectChannelView(channel, channelView, false);
                                    }
                                }
                            }
                        }
                    }
                    // Called once after the whole walk rather than once per changed view.
                    activity2.updateChannelSelectedCountView();
                    return;
                }
                return;
            }
            case 0: {
                WelcomeActivity activity1 = (WelcomeActivity) target;
                WelcomeActivity.handleClick(activity1, view);
                return;
            }
            default:
                throw null;
        }
    }
}
