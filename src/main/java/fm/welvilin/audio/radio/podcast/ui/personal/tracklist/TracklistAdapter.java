/*
 * Shows the player's episodes as draggable rows and marks the row whose episode matches
 * currentEpisode. convert rebinds a row from its episode plus the shared currentEpisode and player
 * state. updateItemState switches a row between the animated indicator and the play-state icon. It
 * also keeps the highlighted row's animation in indicatorAnimation, which convert then starts or
 * stops.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.tracklist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Inject;

import app.core.ui.AppPreferences;
import app.image.glide.ImageLoader;
import app.deeplink.AppUtils;

public class TracklistAdapter extends BaseItemDraggableAdapter<Episode, TracklistAdapter.TracklistHolder> {


    @Inject
    public AppPreferences dataManager;

    @Inject
    public WelviLinPlayer player;

    public boolean playing;
    /**
     * Holds the animation from the indicator of the most recently bound highlighted row, and is
     * null until such a row is bound.
     */
    public AnimationDrawable indicatorAnimation;

    /**
     * Set by the activity on each store update. Rows whose eid equals this episode's eid are
     * highlighted.
     */
    public Episode currentEpisode;

    @Inject
    public TracklistAdapter() {
        // Rows use layout R.layout.kz, and the list starts empty (null data) until setNewData
        // supplies episodes.
        super(R.layout.kz, null);
    }

    public static class TracklistHolder extends BaseViewHolder {
        @BindView(R.id.yt)
        public ImageView cover;
        @BindView(R.id.ap2)
        public TextView title;
        @BindView(R.id.ao8)
        public TextView channelTitle;
        @BindView(R.id.abk)
        public View playingState;
        @BindView(R.id.ab0)
        public ImageView playState;
        @BindView(R.id.zf)
        public ImageView indicator;

        public TracklistHolder(View view) {
            super(view);
            // Fills the fields above through the holder's _ViewBinding class, which throws if a
            // view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void convert(TracklistHolder helper, Episode entity) {
        Context context = helper.itemView.getContext();
        helper.title.setText(entity.getTitle());
        helper.channelTitle.setText(entity.getChannelTitle());
        boolean playing = player.isLoaded();
        // TextUtils.equals handles null, so two episodes with null eids also count as a match.
        // Both branches set visibility, colour and indicator state, because recycled holders would
        // otherwise keep another row's highlight.
        if (currentEpisode != null && TextUtils.equals(currentEpisode.getEid(), entity.getEid())) {
            helper.playingState.setVisibility(View.VISIBLE);
            int color = context.getResources().getColor(R.color.kb);
            helper.title.setTextColor(color);

            updateItemState(helper, true);
        } else {
            // INVISIBLE keeps the marker's space, so plain rows lay out the same as the
            // highlighted one.
            helper.playingState.setVisibility(View.INVISIBLE);

            helper.title.setTextColor(ContextCompat.getColor(context, AppUtils.getThemeResourceId(context, R.attr.ej)));
            updateItemState(helper, false);
        }
        this.playing = playing;
        // Example: if a highlighted row was bound earlier and player.isLoaded() is now false, a
        // running animation is stopped; when it is true, the animation is started.
        if (indicatorAnimation != null) {
            if (playing) {
                indicatorAnimation.start();
            } else {
                if (indicatorAnimation.isRunning()) {
                    indicatorAnimation.stop();
                }
            }
        }
        // Without covers, the placeholder comes from a theme attribute, so it follows the current
        // theme.
        if (dataManager.isShowEpisodesCover()) {
            ImageLoader.INSTANCE.loadEpisodeCover(helper.itemView.getContext(), entity, helper.cover);
        } else {
            helper.cover.setImageResource(AppUtils.getThemeResourceId(helper.itemView.getContext(), R.attr.kw));

        }
        if (entity.isVideo()) {
            helper.playState.setImageResource(R.drawable.a7b);
        } else {
            helper.playState.setImageResource(R.drawable.a7a);
        }

    }

    public final void updateItemState(TracklistHolder helper, boolean playing) {
        helper.indicator.setVisibility(playing ? View.VISIBLE : View.GONE);
        helper.playState.setVisibility(playing ? View.GONE : View.VISIBLE);

        if (playing) {
            // The indicator's drawable must be an AnimationDrawable, otherwise this cast throws
            // ClassCastException.
            indicatorAnimation = (AnimationDrawable) helper.indicator.getDrawable();
        }
    }

}
