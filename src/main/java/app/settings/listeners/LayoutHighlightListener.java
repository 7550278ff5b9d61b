/*
 * Flashes the background of one ListView row once layout has produced children. It waits for a
 * global layout pass, finds the child at the given index and animates that row's inner view
 * through three colours. The listener removes itself after the first pass that finds children, so
 * the flash plays at most once.
 */
package app.settings.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import fm.welvilin.audiobook.radio.podcastz.R;

public class LayoutHighlightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SettingsFragment presenter;
    public final ListView listView;
    public final int position;

    public LayoutHighlightListener(SettingsFragment presenter, ListView listView, int position) {
        this.presenter = presenter;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // While there are no children, the listener stays registered and tries again on the next
        // layout pass.
        if (this.listView.getChildCount() <= 0) {
            return;
        }
        View childAt = this.listView.getChildAt(this.position);
        if (childAt != null) {
            View findViewById = childAt.findViewById(R.id.e_);
            if (this.presenter == null) {
                throw null;
            }
            if (findViewById != null) {
                // Flash the row's background once the list has laid out its children
                int color = findViewById.getResources().getColor(R.color.jz);
                int color2 = findViewById.getResources().getColor(R.color.jy);
                int color3 = findViewById.getResources().getColor(R.color.kh);
                ObjectAnimator duration = ObjectAnimator.ofArgb(findViewById, "backgroundColor", color, color2).setDuration(500L);
                ObjectAnimator duration2 = ObjectAnimator.ofArgb(findViewById, "backgroundColor", color2, color3).setDuration(1000L);
                AnimatorSet animatorSet = new AnimatorSet();
                // Timing traced: with the 500 ms start delay, the first fade runs from 500 to 1000
                // ms. The second fade waits for the 1000 ms delay step, which ends at 1500 ms, and
                // then runs until 2500 ms.
                animatorSet.play(duration2).after(1000L).after(duration);
                animatorSet.setStartDelay(500L);
                animatorSet.start();
            }
        }
        this.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
