package fm.welvilin.audio.radio.podcast.ui.tag;

/**
 * The tag-name editor under the name the suggestion rows' click listener uses: its SuggestAdapter
 * and applySuggestion are EditChannelTagNameFragment's.
 */
public class EditTagNameFragment extends EditChannelTagNameFragment {
}
