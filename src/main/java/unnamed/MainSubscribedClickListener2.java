/*
 * Handles clicks on the subscribed page, and each mode logs a user_action event after its work.
 * Modes 0 and 3 open the meditation player from different views, mode 1 toggles the expandable
 * container, mode 2 opens search with an empty key, and mode 4 shares all subscribed channel ids
 * under the selected tag.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragmentNew;
import fm.welvilin.audiobook.radio.podcastz.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MainSubscribedClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MainSubscribedClickListener2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                RouteLauncher.openMeditationPlayer(false);
                ((MainSubscribedFragmentNew) target).analyticsLogger.analytics.logEvent("user_action", "sleep_banner", "");
                return;
            }
            case 1: {
                RelativeLayout layout = (RelativeLayout) ((MainSubscribedFragmentNew) target).findCachedViewById(R$id.expandContainer);
                // Visibility 0 is View.VISIBLE, so a shown container is collapsed and a hidden or
                // gone one is expanded; the new state is written to the expand preference and the
                // matching event is logged.
                if (layout.getVisibility() == 0) {
                    ((MainSubscribedFragmentNew) target).collapse(true);
                    ((MainSubscribedFragmentNew) target).getExpandPreference().set(Boolean.valueOf(false));
                    ((MainSubscribedFragmentNew) target).analyticsLogger.analytics.logEvent("user_action", "sleep_collapse", "");
                } else {
                    ((MainSubscribedFragmentNew) target).expand(true);
                    ((MainSubscribedFragmentNew) target).getExpandPreference().set(Boolean.valueOf(true));
                    ((MainSubscribedFragmentNew) target).analyticsLogger.analytics.logEvent("user_action", "sleep_expand", "");
                }
                return;
            }
            case 2: {
                // Both search arguments are empty strings, and the event is logged with label 3.
                RouteLauncher.openSearchByKey("", "");
                ((MainSubscribedFragmentNew) target).analyticsLogger.analytics.logEvent("user_action", "srch_clk", "3");
                return;
            }
            case 3: {
                RouteLauncher.openMeditationPlayer(false);
                ((MainSubscribedFragmentNew) target).analyticsLogger.analytics.logEvent("user_action", "sleep_toolbar", "");
                return;
            }
            case 4: {
                // Collects the cid of every channel in the holder's map, in the map's iteration
                // order; an empty map shares an empty list.
                ArrayList<String> cids = new ArrayList<>();
                for (Channel channel : ((MainSubscribedFragmentNew) target).subscribedContentHolder.mChannels.values()) {
                    cids.add(channel.getCid());
                }

                MainSubscribedFragmentNew fragment = (MainSubscribedFragmentNew) target;
                // Example: if the selected tag equals the b2 string, an empty name is passed; any
                // other tag, including null, is passed unchanged.
                String currentTag = fragment.selectedTag;
                // The default tag is shared without a name
                RouteLauncher.openChannelsShare(cids, !Intrinsics.areEqual(fragment.getString(R.string.b2), currentTag) ? currentTag : "");
                ((MainSubscribedFragmentNew) target).analyticsLogger.analytics.logEvent("user_action", "cl_share", "1");
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
