/*
 * Shows the favourites page by placing a single PodcastFavFragment into R.id.favorites_container
 * and handing that fragment's content view to the base activity as its bar view. The base class
 * calls injectComponent and reads getLayoutResId, so the container exists before onCreate adds the
 * fragment.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.favorite;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.di.component.Marker;

import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The user's favourite episodes (route /app/favorite): hosts PodcastFavFragment, which plays an
 * episode through this activity's permission check (pendingEpisode, pendingSource).
 */
@Route(path = "/app/favorite")
public class FavoritesActivity extends BaseSwipeActivity {

    @Override
    public void injectComponent(Marker marker) {
        ((ActivityComponent) marker).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_favorites;
    }

    @Override
    public View getBarView() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.favorites_container);
        // Before the fragment is added, or if another fragment fills the container, no bar view is
        // given.
        return fragment instanceof PodcastFavFragment ? ((PodcastFavFragment) fragment).getContentView() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.favorites_title);
        // After recreation the fragment manager restores its own fragment, and replacing it would
        // drop that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.favorites_container, new PodcastFavFragment())
                    .commit();
        }
    }
}
