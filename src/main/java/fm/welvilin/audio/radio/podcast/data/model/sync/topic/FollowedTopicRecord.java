package fm.welvilin.audio.radio.podcast.data.model.sync.topic;

public class FollowedTopicRecord {
}
