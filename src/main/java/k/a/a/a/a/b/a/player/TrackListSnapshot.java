/*
 * Track list shaped for Gson. The episodes and radioEpisodes fields map to the JSON keys episodes
 * and radio_episodes, while count keeps its field name.
 */
package k.a.a.a.a.b.a.player;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

import java.util.List;

public class TrackListSnapshot {

    @SerializedName("episodes")
    public List<Episode> episodes;
    @SerializedName("radio_episodes")
    public List<RadioEpisode> radioEpisodes;

    public int count;

}
