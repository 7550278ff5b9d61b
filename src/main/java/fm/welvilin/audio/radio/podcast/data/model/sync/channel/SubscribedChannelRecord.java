package fm.welvilin.audio.radio.podcast.data.model.sync.channel;

public class SubscribedChannelRecord {
}
