package live.replay.ui;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.replays.LiveMyReplaysAdapter;

import app.deeplink.RouteLauncher;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;", "kotlin.jvm.PlatformType", "onClick"}, mv = {1, 1, 16})
public final class ReplayMoreClickListener implements View.OnClickListener {
    public final LiveMyReplaysAdapter adapter;
    public final Episode episode;

    final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        MenuItemClickListener() {
        }

        @Override
        public final boolean onMenuItemClick(MenuItem menuItem) {
            Intrinsics.checkExpressionValueIsNotNull((Object) menuItem, "menu");
            switch (menuItem.getItemId()) {
                case R.id.replay_delete:
                    Function1 deleteCallback = ReplayMoreClickListener.this.adapter.deleteCallback;
                    if (deleteCallback != null) {
                        String eid = ReplayMoreClickListener.this.episode.getEid();
                        Intrinsics.checkExpressionValueIsNotNull((Object) eid, "item.eid");
                        Unit unit = (Unit) deleteCallback.invoke(eid);
                        break;
                    }
                    break;
                case R.id.replay_edit:
                    RouteLauncher.openReplayEditor(ReplayMoreClickListener.this.episode, true);
                    break;
            }
            return false;
        }
    }

    public ReplayMoreClickListener(LiveMyReplaysAdapter liveMyReplaysAdapter, Episode episode) {
        this.adapter = liveMyReplaysAdapter;
        this.episode = episode;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "it");
        Context context = view.getContext();
        Context context2 = context;
        View view2 = view;
        Context context3 = context2;
        PopupMenu popupMenu = new PopupMenu(context3, view2);
        popupMenu.inflate(R.menu.replay_item_more);
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener());
        popupMenu.show();
    }
}
