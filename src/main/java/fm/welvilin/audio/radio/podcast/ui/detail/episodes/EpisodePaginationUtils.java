/*
 * Builds and shows a dialog for picking a page of a channel's episodes. The pages arrive keyed by
 * type in a SparseArray. show() inflates the layout and fills two three-column grids from that
 * map: release pages are type 2 and season pages are type 1. Each grid marks selectedPage, and its
 * taps go to an EpisodeItemClickListener that is given this object. The Callback passed to the
 * constructor is kept as toolbarTitleMonitor. dismiss() only has an effect after show() has
 * created the dialog.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.episodes;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.radio.episode.load.ChannelEpisodePage;
import fm.welvilin.audiobook.radio.podcastz.R;
import unnamed.EpisodeItemClickListener;
import unnamed.EpisodePaginationClickListener;

/**
 * The page picker of a long channel: its episodes in pages by release order (type 2) and, when the
 * channel has seasons, by season (type 1). A picked page goes to the callback.
 */
public class EpisodePaginationUtils {
    public final Context context;
    /**
     * Keyed by page type: 2 for release order, 1 for seasons. A key that is missing or maps to an
     * empty list hides that grid.
     */
    public final SparseArray<List<ChannelEpisodePage>> pages;
    public final ChannelEpisodePage selectedPage;
    public IToolbarTitleMonitor toolbarTitleMonitor;
    public Dialog dialog;

    public EpisodePaginationUtils(Context context, SparseArray<List<ChannelEpisodePage>> pages, ChannelEpisodePage selectedPage, Callback callback) {
        this.context = context;
        this.pages = pages;
        this.selectedPage = selectedPage;
        // The method reference adapts Callback to IToolbarTitleMonitor, so a call to
        // onPageSelected(type, page) forwards the same arguments to onPaginationChanged.
        this.toolbarTitleMonitor = callback::onPaginationChanged;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.episode_pagination, null);
        // The third argument is the mode given to the click listener: 0 for the release grid and 1
        // for the season grid.
        bindPages(view.findViewById(R.id.release_pages), 2, 0);
        bindPages(view.findViewById(R.id.season_pages), 1, 1);
        view.findViewById(R.id.close).setOnClickListener(new EpisodePaginationClickListener(1, this));
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
    }

    private void bindPages(RecyclerView recyclerView, int pageType, int mode) {
        List<ChannelEpisodePage> list = pages.get(pageType);
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        EpisodePaginationAdapter adapter = new EpisodePaginationAdapter(pageType);
        adapter.selectedItem = selectedPage;
        // The adapter gets a copy, so changes to its list leave the shared SparseArray entry as it
        // was.
        adapter.setNewData(new ArrayList<>(list));
        adapter.setOnItemClickListener(new EpisodeItemClickListener(mode, this, adapter));
        // Three pages to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
    }

    public void dismiss() {
        // The dialog is null until show() has run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface Callback {
        void onPaginationChanged(int paginationType, ChannelEpisodePage page);
    }

    public interface IToolbarTitleMonitor {
        void onPageSelected(int paginationType, ChannelEpisodePage page);
    }
}
