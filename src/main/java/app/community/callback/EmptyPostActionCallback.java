package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

/** No-op implementation of {@link PostActionListener}. */
public class EmptyPostActionCallback implements PostActionListener {
    /**
     * The class is non-final, so a subclass can override only the callbacks it needs and inherit
     * empty bodies for the rest.
     */
    @Override
    public void onClickChannel(Channel channel) {
    }

    @Override
    public void onClickEpisode(Episode episode) {
    }

    @Override
    public void onTopicFollow(String topicTag) {
    }

    @Override
    public void onClickEpisodePlayPause(Episode episode) {
    }
}
