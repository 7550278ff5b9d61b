/*
 * Binds the view fields of FeaturedEpisodeListActivity by finding each one by id in the source
 * view and casting it to its expected type, after the base class has bound its own fields. unbind
 * reverses this: it clears these fields first and then lets the base class clear its own. A
 * binding can be cleared only once.
 */
package fm.welvilin.audio.radio.podcast.ui.banner.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity_ViewBinding;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetialHeaderView;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;
import fm.welvilin.audiobook.radio.podcastz.R;

public class FeaturedEpisodeListActivity_ViewBinding extends EpisodeBaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind. Setting it to null marks the binding as cleared, and it is
     * kept apart from the base class's own target reference.
     */
    public FeaturedEpisodeListActivity target2;

    @UiThread
    public FeaturedEpisodeListActivity_ViewBinding(FeaturedEpisodeListActivity target, View source) {
        // The base binding must run first, so the fields declared in EpisodeBaseActivity are set
        // before the ones below.
        super(target, source);
        this.target2 = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name appears in that error message.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.eb, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.lh, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.mRevealBackgroundView = Utils.findRequiredViewAsType(source, R.id.afc, "field 'mRevealBackgroundView'", RevealBackgroundView.class);
        target.backCover = Utils.findRequiredViewAsType(source, R.id.fi, "field 'backCover'", ChannelDetialHeaderView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'mCover'", ImageView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'mTextTitle'", TextView.class);
        target.mTextDescription = Utils.findRequiredViewAsType(source, R.id.aoc, "field 'mTextDescription'", TextView.class);
        target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mFloatingActionButton'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        FeaturedEpisodeListActivity target = this.target2;
        // A second call finds target2 already null and throws, rather than clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target2 = null;
            target.mAppBarLayout = null;
            target.mCollapsingToolbar = null;
            target.mRevealBackgroundView = null;
            target.backCover = null;
            target.mCover = null;
            target.mTextTitle = null;
            target.mTextDescription = null;
            target.mFloatingActionButton = null;
            // The base class is unbound last, after this class's fields are cleared, so it can run
            // its own check and release its own fields.
            super.unbind();
        }
    }
}
