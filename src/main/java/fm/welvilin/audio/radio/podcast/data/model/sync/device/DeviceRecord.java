package fm.welvilin.audio.radio.podcast.data.model.sync.device;

public class DeviceRecord {
}
