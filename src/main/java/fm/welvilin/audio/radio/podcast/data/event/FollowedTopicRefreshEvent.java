package fm.welvilin.audio.radio.podcast.data.event;

/**
 * Asks the followed-topics feed to reload; carries no data.
 */
public class FollowedTopicRefreshEvent {
}
