/*
 * Handles a genre choice on the top radio screen: if the genre differs from the stored one, it
 * persists the genre's name and id, updates the fragment's genreId, redraws the genre list, clears
 * and reloads data and logs an analytics event; in either case it then calls
 * TopRadioFragment.onGenreSelected.
 */
package app.ui.genre;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Genre;
import fm.welvilin.audio.radio.podcast.ui.radio.GenresAdapter;
import fm.welvilin.audio.radio.podcast.ui.radio.TopRadioFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GenreSelectListener implements GenresAdapter.GenreItemCallBack {
    public final TopRadioFragment fragment;

    public GenreSelectListener(TopRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGenreClick(View view, Genre genre) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        Intrinsics.checkParameterIsNotNull(genre, "genre");
        // Compared by id against the persisted genre id; picking the current genre again skips the
        // reload and the analytics event.
        if (!Intrinsics.areEqual(genre.getId(), fragment.getPreferencesManager().getRadioGenreId())) {
            PreferencesManager manager = fragment.getPreferencesManager();
            String name = genre.getName();
            manager.setRadioGenre(name);
            PreferencesManager manager2 = fragment.getPreferencesManager();
            String id = genre.getId();
            manager2.setRadioGenreId(id);
            fragment.genreId = genre.getId();
            RecyclerView.Adapter genresAdapter = fragment.genresAdapter;
            // genresAdapter is a late-initialized property; reaching this before it is set throws
            // instead of continuing.
            if (genresAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("genresAdapter");
                throw null;
            }
            genresAdapter.notifyDataSetChanged();
            // Clear runs before load, after genreId was updated above, so the reload uses the new
            // genre.
            fragment.clearData();
            fragment.loadData();
            fragment.eventLogger.analyticsLogger.analytics.logEvent("user_action", "genres_filter", genre.getId());
        }
        TopRadioFragment.onGenreSelected(fragment);
    }
}
