package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the edited episode's description in step with its field on the episode update screen.
 */
public final class EpisodeDescriptionWatcher implements TextWatcher {
    public final EpisodeUpdateActivity activity;

    public EpisodeDescriptionWatcher(EpisodeUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.episode.setDescription(s.toString());
    }
}
