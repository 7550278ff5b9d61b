/*
 * Gson fills radioEpisodes from the "radio_episodes" array; the list stays null when that key is
 * absent.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Radio stations looked up by id.
 */
public class RadioEpisodes {

    @SerializedName("radio_episodes")
    public List<RadioEpisode> radioEpisodes;

    public List<RadioEpisode> getRadioEpisodes() {
        return radioEpisodes;
    }
}
