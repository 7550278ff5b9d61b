package app.core.audio.radio.podcast.ui.player.episode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

/**
 * The promotion banner's slide-in (showPromotion): it starts one banner width to the right, shown,
 * and once in place the title it covers is hidden.
 */
public final class PromotionShowAnimatorListener extends AnimatorListenerAdapter {
    private final WelvilinNewPlayerAudioView view;
    private final int width;

    public PromotionShowAnimatorListener(WelvilinNewPlayerAudioView view, int width) {
        this.view = view;
        this.width = width;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (view.promotionRootView != null) {
            view.promotionRootView.setTranslationX(width);
            view.promotionRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (view.titleViewContainer != null) {
            view.titleViewContainer.setVisibility(View.INVISIBLE);
        }
    }
}
