package fm.welvilin.audio.radio.podcast.data.model.location;

/**
 * The country of a place, as the location API answers for a latitude and longitude.
 */
public class CountryLocation {
}
