package fm.welvilin.audio.radio.podcast.data.model.sync.favorite;

public class FavoriteRecord {
}
