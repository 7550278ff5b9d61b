/*
 * A clickable text span on the premium page that opens the about page when tapped. It draws its
 * text underlined in the R.color.ig color.
 */
package app.iap.callbacks;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.ui.iap.NewPremiumFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class PremiumTermsSpan extends ClickableSpan {
    public final NewPremiumFragment fragment;

    public PremiumTermsSpan(NewPremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        // A fragment that is not attached returns null from getActivity, and then the tap does
        // nothing.
        if (fragment.getActivity() != null) {
            RouteLauncher.openAboutPage(fragment.getActivity());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Without a context, the color and underline are skipped, and the text keeps the default
        // link styling from super.updateDrawState.
        if (fragment.getContext() != null) {
            Context context = fragment.getContext();
            ds.setColor(ContextCompat.getColor(context, R.color.ig));
            ds.setUnderlineText(true);
        }
    }
}
