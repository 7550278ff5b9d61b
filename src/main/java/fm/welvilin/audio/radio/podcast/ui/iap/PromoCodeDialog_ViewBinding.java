/*
 * Sends clicks on the promo code dialog's redeem view and progress layout to
 * PromoCodeDialog.onViewClicked. That method acts only when the clicked id is redeem, so a click
 * on the progress layout starts nothing.
 */
package fm.welvilin.audio.radio.podcast.ui.iap;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public final class PromoCodeDialog_ViewBinding implements Unbinder {
    public PromoCodeDialog target;
    public View firstClickTarget;
    public View secondClickTarget;

    @UiThread
    public PromoCodeDialog_ViewBinding(final PromoCodeDialog target, View source) {
        this.target = target;
        firstClickTarget = Utils.findRequiredView(source, R.id.redeem, "method 'onViewClicked'");
        firstClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Setting a listener makes the progress layout clickable, so a click on it is taken here
        // and does not reach the views beneath it while a code is being checked.
        secondClickTarget = Utils.findRequiredView(source, R.id.progress_layout, "method 'onViewClicked'");
        secondClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // After the first unbind, target is null, so any later call throws here instead of
        // clearing the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            firstClickTarget.setOnClickListener(null);
            firstClickTarget = null;
            secondClickTarget.setOnClickListener(null);
            secondClickTarget = null;
        }
    }
}
