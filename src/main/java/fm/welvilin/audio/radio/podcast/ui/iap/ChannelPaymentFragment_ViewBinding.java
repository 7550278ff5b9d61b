/*
 * Connects three views in a fragment's layout to that fragment's onClick handler, then later
 * disconnects them. The constructor looks up each required view by id and stores it. It then
 * installs a debouncing listener that passes the clicked view on to target.onClick. unbind may run
 * only once: it clears the target and every listener so the views stop referring to the fragment.
 */
package fm.welvilin.audio.radio.podcast.ui.iap;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public final class ChannelPaymentFragment_ViewBinding implements Unbinder {
    public ChannelPaymentFragment target;
    public View firstClickTarget;
    public View secondClickTarget;
    public View thirdClickTarget;

    @UiThread
    public ChannelPaymentFragment_ViewBinding(final ChannelPaymentFragment target, View source) {
        this.target = target;
        // findRequiredView throws if source has no view with this id, and it names the bound
        // method in that error.
        firstClickTarget = Utils.findRequiredView(source, R.id.aa2, "method 'onClick'");
        firstClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three listeners call the same handler, so onClick must tell the views apart
                // by the view it receives, for example by its id.
                target.onClick(view);
            }
        });
        secondClickTarget = Utils.findRequiredView(source, R.id.ad3, "method 'onClick'");
        secondClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        thirdClickTarget = Utils.findRequiredView(source, R.id.a_0, "method 'onClick'");
        thirdClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            // A second unbind call ends up here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            firstClickTarget.setOnClickListener(null);
            firstClickTarget = null;
            secondClickTarget.setOnClickListener(null);
            secondClickTarget = null;
            thirdClickTarget.setOnClickListener(null);
            thirdClickTarget = null;
        }
    }
}
