package fm.welvilin.audio.radio.podcast.data.model.sync.channelsettings;

public class ChannelSettingRecord {
}
