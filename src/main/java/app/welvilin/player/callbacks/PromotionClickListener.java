/*
 * A click listener that stores one promotion and its label when built. On each click it passes
 * them, together with the clicked view, to the audio view's onPromotionClick.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.PromotionInfo;
import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

public final class PromotionClickListener implements View.OnClickListener {
    
    private final WelvilinNewPlayerAudioView audioView;
    private final PromotionInfo promotion;
    /**
     * Stored as given, so a null label reaches onPromotionClick unchanged.
     */
    private final String label;

    public PromotionClickListener(WelvilinNewPlayerAudioView audioView, PromotionInfo promotion, String label) {
        this.audioView = audioView;
        this.promotion = promotion;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        this.audioView.onPromotionClick(promotion, label, view);
    }
}
