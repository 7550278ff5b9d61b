/*
 * Performs the click actions of the subscribed-channels screen. Each kind casts target to
 * MainSubscribedFragment and, after acting, logs a "user_action" event through the fragment's
 * analytics tracker. Kind 0 opens the meditation player, kind 1 toggles the sleep panel, kind 2
 * opens search, kind 3 opens the payment screen and kind 4 shares the subscribed channels.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragment;
import fm.welvilin.audio.radio.podcast.ui.subscribed.SubscribedContentFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MainSubscribedClickListener implements View.OnClickListener {
    // Selects which click action this instance performs.
    public final int kind;
    /**
     * Must be a MainSubscribedFragment for every kind, or the cast fails.
     */
    public final Object target;

    public MainSubscribedClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The player is opened with false, and no fragment state is read or changed before
                // the event is logged.
                RouteLauncher.openMeditationPlayer(false);
                ((MainSubscribedFragment) this.target).analytics.tracker.logEvent("user_action", "sleep_banner", "");
                return;
            case 1:
                RelativeLayout relativeLayout = (RelativeLayout) ((MainSubscribedFragment) this.target).findCachedViewById(R$id.expandContainer);
                p3.u.b.p.a((Object) relativeLayout, "expandContainer");
                // The panel's current visibility decides the direction: visible (0) collapses it
                // and any other state expands it. The presenter's expanded flag is then set to
                // match the view.
                if (relativeLayout.getVisibility() == 0) {
                    ((MainSubscribedFragment) this.target).collapseSleepView(true);
                    ((MainSubscribedFragment) this.target).getSleepPresenter().setExpanded(false);
                    ((MainSubscribedFragment) this.target).analytics.tracker.logEvent("user_action", "sleep_collapse", "");
                } else {
                    ((MainSubscribedFragment) this.target).expandSleepView(true);
                    ((MainSubscribedFragment) this.target).getSleepPresenter().setExpanded(true);
                    ((MainSubscribedFragment) this.target).analytics.tracker.logEvent("user_action", "sleep_expand", "");
                }
                return;
            case 2:
                RouteLauncher.openSearchByKey("", "");
                ((MainSubscribedFragment) this.target).analytics.tracker.logEvent("user_action", "srch_clk", "3");
                return;
            case 3:
                RouteLauncher.openPaymentFromActivity(((MainSubscribedFragment) this.target).getActivity(), "subscribed_channels");
                ((MainSubscribedFragment) this.target).analytics.tracker.logEvent("user_action", "subs_premium_clk", "1");
                return;
            case 4:
                // Collects each subscribed channel's cid. If the content fragment or its
                // channelMap is missing, the share still opens with an empty list.
                ArrayList<String> arrayList = new ArrayList<>();
                SubscribedContentFragment contentFragment = ((MainSubscribedFragment) this.target).getContentHolder().contentFragment;
                if (contentFragment != null) {
                    Map map = contentFragment.channelMap;
                    if (map != null) {
                        for (Channel channel : (Collection<Channel>) map.values()) {
                            arrayList.add(channel.getCid());
                        }
                    }
                }
                SubscribedContentFragment contentFragment2 = ((MainSubscribedFragment) this.target).getContentHolder().contentFragment;
                // The filter tag is read separately from the cid list and is null when there is no
                // content fragment.
                String str = contentFragment2 != null ? contentFragment2.filterTag : null;
                // When the check against string resource b2 holds, the tag is replaced by null
                // before sharing.
                if (p3.u.b.p.a((Object) ((MainSubscribedFragment) this.target).getString(R.string.b2), (Object) str)) {
                    str = null;
                }
                RouteLauncher.openChannelsShare(arrayList, str);
                ((MainSubscribedFragment) this.target).analytics.tracker.logEvent("user_action", "cl_share", "1");
                return;
            default:
                throw null;
        }
    }
}
