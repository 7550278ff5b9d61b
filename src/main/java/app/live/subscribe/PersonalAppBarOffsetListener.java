/*
 * Switches the live personal screen's toolbar between two looks as the app bar scrolls. Each
 * offset change works out how much of the scroll range is still visible. While that exceeds the
 * header container's height plus the status bar height, the toolbar gets a fixed color and a
 * window flag is added; otherwise it gets the theme attribute color and the flag is cleared. The
 * activity's shouldShowActionbar flag records the current look, so each restyle runs once per
 * threshold crossing and not on every offset event.
 */
package app.live.subscribe;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.personal.LivePersonalActivity;

import app.deeplink.AppUtils;
import app.data.wallet.ThemeManager;
import app.ui.WindowUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final LivePersonalActivity activity;

    public PersonalAppBarOffsetListener(LivePersonalActivity livePersonalActivity) {
        this.activity = livePersonalActivity;
    }

    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // A null app bar counts as a zero range.
        int totalScrollRange = appBarLayout != null ? appBarLayout.getTotalScrollRange() : 0;
        // With no scroll range the flag is reset to false and nothing is restyled.
        if (totalScrollRange == 0) {
            this.activity.shouldShowActionbar = false;
            return;
        }
        // Offsets are zero or negative while collapsing, hence abs; a range of 600 with offset
        // -450 leaves 150 visible.
        i = totalScrollRange - Math.abs(i);
        FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(R$id.personalHeaderContainer);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "personalHeaderContainer");
        // Header still visible: transparent toolbar under a translucent status bar
        if (i > frameLayout.getMeasuredHeight() + this.activity.statusBarHeight) {
            // Restyles only on the change away from the collapsed look, not on every scroll frame.
            if (this.activity.shouldShowActionbar) {
                ((Toolbar) this.activity.findViewById(R$id.toolbar)).setBackgroundColor(ContextCompat.getColor(this.activity, R.color.kh));
                this.activity.getWindow().addFlags(67108864);
                WindowUtils.setLightStatusBar(this.activity, !ThemeManager.isDarkTheme(this.activity));
                LivePersonalActivity.updateToolbarIcons(this.activity, false);
                this.activity.shouldShowActionbar = false;
            }
        } else if (!this.activity.shouldShowActionbar) {
            ((Toolbar) this.activity.findViewById(R$id.toolbar)).setBackgroundColor(ContextCompat.getColor(this.activity, AppUtils.getThemeResourceId(this.activity, R.attr.ec)));
            // Clears the same window flag the other branch adds, so the two branches undo each
            // other.
            this.activity.getWindow().clearFlags(67108864);
            WindowUtils.setLightStatusBar(this.activity, !ThemeManager.isDarkTheme(this.activity));
            LivePersonalActivity.updateToolbarIcons(this.activity, true);
            this.activity.shouldShowActionbar = true;
        }
    }
}
