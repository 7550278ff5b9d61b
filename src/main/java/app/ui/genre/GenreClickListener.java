/*
 * Routes a click on a genre row to the adapter's genreItemCallBack, passing the clicked view and
 * the genre bound when the listener was built.
 */
package app.ui.genre;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Genre;
import fm.welvilin.audio.radio.podcast.ui.radio.GenresAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class GenreClickListener implements View.OnClickListener {

    public final Genre genre;

    public final GenresAdapter adapter;

    public GenreClickListener(GenresAdapter adapter, Genre genre) {
        this.adapter = adapter;
        this.genre = genre;
    }

    @Override
    public final void onClick(View view) {
        genre.getName();
        GenresAdapter adapter1 = adapter;
        // The callback is read at click time, not at construction, so a callback set on the
        // adapter later still receives clicks.
        GenresAdapter.GenreItemCallBack genreItemCallBack = adapter1.genreItemCallBack;
        // When the adapter has no callback set, the click does nothing.
        if (genreItemCallBack != null) {
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            genreItemCallBack.onGenreClick(view, genre);
        }
    }
}
