/*
 * Lists episodes with a checkbox each so several can be selected, keeping the selection as episode
 * ids in mSelectedList. convert fills each row from the Episode and its Channel. It marks locked
 * episodes from the RootStore's download state and sets each checkbox from mSelectedList. Checkbox
 * changes go to a PlaylistCheckChangeListener given this adapter, and row taps to an
 * EpisodeCheckClickListener given the holder. onSelectChanagCallback, reached through
 * get/setSelectChangeListener, holds the selection-change callback.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import app.store.reducers.RootStore;
import app.playlist.consumer.EpisodeCheckClickListener;
import app.playlist.consumer.PlaylistCheckChangeListener;
import app.deeplink.AppUtils;
import app.image.glide.ImageLoader;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EpisodesShareAdapter extends BaseQuickAdapter<Episode, BaseViewHolder> {

    @Inject
    public RootStore mRootStore;
    /**
     * Null until setSelectChangeListener is called.
     */
    public Function0<Unit> onSelectChanagCallback;
    /**
     * Holds eids, not positions, so a selection stays tied to its episode whatever row it is bound
     * to.
     */
    public final ArrayList<String> mSelectedList = new ArrayList<>();

    @Inject
    public EpisodesShareAdapter() {
        super(R.layout.kn);
    }

    /** The eids of the selected episodes (the Kotlin screen's `selectedList`). */
    public ArrayList<String> getSelectedList() {
        // Returns the live list, not a copy. A caller's changes alter which boxes show checked on
        // the next bind.
        return mSelectedList;
    }

    /** Called after each change of the selection (the Kotlin screen's `selectChangeListener`). */
    public Function0<Unit> getSelectChangeListener() {
        return onSelectChanagCallback;
    }

    public void setSelectChangeListener(Function0<Unit> listener) {
        onSelectChanagCallback = listener;
    }
    @Override
    public void convert(BaseViewHolder helper, Episode item) {
        // A null item leaves the row as it was.
        if(item == null){
            return;
        }
        ((TextView) helper.itemView.findViewById(R$id.text_view_title)).setText(item.getTitle());
        ((TextView) helper.itemView.findViewById(R$id.text_view_sub_count)).setText(AppUtils.formatCount(item.getChannel().getSubCount()));
        // Every item needs a non-null channel, since its subscriber count and author are read
        // without a check. An empty author hides the author view with INVISIBLE, so it keeps its
        // space.
        if(TextUtils.isEmpty(item.getChannel().getAuthor())){
            ((TextView) helper.itemView.findViewById(R$id.text_view_author)).setVisibility(View.INVISIBLE);
        }else{
            ((TextView) helper.itemView.findViewById(R$id.text_view_author)).setVisibility(View.VISIBLE);
            ((TextView) helper.itemView.findViewById(R$id.text_view_author)).setText(item.getChannel().getAuthor());
        }

        // mRootStore must be injected before binding, because the lock mark reads its download
        // state.
        ImageLoader.INSTANCE.loadEpisodeCover(helper.itemView.getContext(), item, (ImageView) helper.itemView.findViewById(R$id.image_view_cover));
        ((ImageView) helper.itemView.findViewById(R$id.image_view_mark)).setVisibility(item.isEpisodeLock(mRootStore.getDownloadState()) ? View.VISIBLE : View.GONE);
        // The checkbox is tagged with the eid so its listener can tell which episode changed. Its
        // checked state comes from mSelectedList: a row whose eid is in the list shows as checked.
        helper.itemView.setContentDescription(item.getTitle());

        ((CheckBox) helper.itemView.findViewById(R$id.checkbox)).setTag(item.getEid());
        ((CheckBox) helper.itemView.findViewById(R$id.checkbox)).setChecked(mSelectedList.contains(item.getEid()));
        ((CheckBox) helper.itemView.findViewById(R$id.checkbox)).setOnCheckedChangeListener(new PlaylistCheckChangeListener(this));

        // Each bind installs a new row-tap listener built from this holder.
        helper.itemView.setOnClickListener(new EpisodeCheckClickListener(helper));
    }

    /** The same list as mSelectedList, under the name the checkbox listener reads. */
    public final ArrayList<String> selectedList = mSelectedList;
}
