/*
 * Filters EpisodeState values for EpisodeDetailBottomFragment, passing only states whose valid
 * flag is false and whose episode matches the fragment's own. Kind 0 matches on eid and kind 2 on
 * cid; both reject a state with an empty id before looking at the fragment. Kind 1 matches on eid
 * with no emptiness check. Once a comparison is reached, the fragment's episode must be set, or
 * test throws NullPointerException.
 */
package unnamed;

import android.text.TextUtils;

import app.store.reducers.StateData;
import app.main.audio.radio.podcast.data.store.state.EpisodeState;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import o3.a.i0.Predicate;

public final class EpisodePredicate<T> implements Predicate {

    public final Object fragment;
    /**
     * Selects the match in test; values other than 0, 1 and 2 throw NullPointerException.
     */
    public final int predicateKind;

    public EpisodePredicate(int predicateKind, Object fragment) {
        super();
        this.predicateKind = predicateKind;
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object object) {
        switch (predicateKind) {
            case 2: {
                StateData statData = (EpisodeState) object;
                // Every kind rejects a state with valid set to true at once.
                if (!statData.valid) {
                    Episode v = (Episode) statData.value;
                    if (!TextUtils.isEmpty(v != null ? v.getCid() : null)) {
                        EpisodeDetailBottomFragment fragment = (EpisodeDetailBottomFragment) this.fragment;
                        Episode episode = fragment.episode;
                        if (episode != null) {
                            Episode current = (Episode) statData.value;
                            // For example, a state cid of "c7" and a fragment cid of "c7" give
                            // true. A state cid of "" gives false before the fragment is read.
                            if (TextUtils.equals(episode.getCid(), current != null ? current.getCid() : null)) {
                                return true;
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    }
                }
                return false;
            }
            case 1: {
                StateData statData = (EpisodeState) object;
                if (!statData.valid) {
                    EpisodeDetailBottomFragment fragment = (EpisodeDetailBottomFragment) this.fragment;
                    Episode episode = fragment.episode;
                    if (episode != null) {
                        Episode current = (Episode) statData.value;
                        // TextUtils.equals treats two nulls as equal. So a state with no value or
                        // a null eid matches when the fragment episode's eid is also null.
                        if (TextUtils.equals(episode.getEid(), current != null ? current.getEid() : null)) {
                            return true;
                        }
                    } else {
                        throw new NullPointerException();
                    }
                }
                return false;
            }
            case 0: {
                StateData statData = (EpisodeState) object;
                if (!statData.valid) {
                    Episode v = (Episode) statData.value;
                    if (!TextUtils.isEmpty(v != null ? v.getEid() : null)) {
                        EpisodeDetailBottomFragment fragment = (EpisodeDetailBottomFragment) this.fragment;
                        Episode episode = fragment.episode;
                        if (episode != null) {
                            Episode current = (Episode) statData.value;
                            if (TextUtils.equals(episode.getEid(), current != null ? current.getEid() : null)) {
                                return true;
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    }
                }
                return false;
            }
            default:
                throw null;
        }
    }
}
