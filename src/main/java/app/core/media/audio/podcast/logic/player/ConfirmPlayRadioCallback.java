package app.core.media.audio.podcast.logic.player;

import app.data.store.EpisodePlayer;
import app.deeplink.RouteLauncher;
import fm.welvilin.player.PlayerConfig;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

/**
 * The user agreed to stream over mobile data: the allowance is set at once (the dialog's own one is
 * posted later), the radio episode plays from the given source and the radio player opens.
 */
public final class ConfirmPlayRadioCallback implements Runnable {

    public final EpisodePlayer playerHelper;
    public final RadioEpisode episode;
    public final String source;

    public ConfirmPlayRadioCallback(EpisodePlayer playerHelper, RadioEpisode episode, String source) {
        this.playerHelper = playerHelper;
        this.episode = episode;
        this.source = source;
    }

    @Override
    public void run() {
        PlayerConfig.INSTANCE.setAllowUseDataPlayJustOnce(true);
        playerHelper.playRadioEpisode(playerHelper.context, episode, source);
        RouteLauncher.openRadioPlayer(source);
    }
}
