/*
 * Base screen for a list of channels, shown in a RecyclerView backed by an injected adapter with
 * load-more paging. onCreate uses mRecyclerView right after super.onCreate, so the views must be
 * bound by then. It then inflates the extra views and wires the adapter's click and load-more
 * callbacks to this activity. Subclasses supply data loading and channel click handling. Every
 * scroll or global layout change under mRootView makes the adapter report its visible impressions.
 */
package fm.welvilin.audio.radio.podcast.ui.base.channel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ui.WindowUtils;
import app.ui.channel.listener.ChannelItemClickListener;
import app.ui.channel.listener.ChannelPositionClickListener;
import app.ui.channel.listener.ChannelSubscribeClickListener;
import app.view.CustomLoadMoreView;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

public abstract class ChannelBaseActivity<T extends ChannelBaseAdapter> extends BaseSwipeActivity
        implements BaseQuickAdapter.RequestLoadMoreListener,
        ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    @Inject
    public T adapter;
    @BindView(R.id.aek) public RecyclerView mRecyclerView;
    @BindView(R.id.a3u) public View mRootView;
    public View headerView;
    public View emptyView;
    public View footerView;
    /**
     * Unlike currentPage, this page size is fixed.
     */
    public final int pageSize = 30;
    public int currentPage = 0;

    public abstract void reloadData();

    public abstract void loadMoreData();

    @Override
    public int getLayoutResId() {
        return R.layout.a9;
    }

    @Override
    public View getBarView() {
        return mRecyclerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The RecyclerView's parent is passed so that layout params resolve, but false keeps the
        // inflated views detached until the adapter places them.
        headerView = getLayoutInflater().inflate(R.layout.oa, (ViewGroup) mRecyclerView.getParent(), false);
        footerView = getLayoutInflater().inflate(R.layout.ow, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.nc, (ViewGroup) mRecyclerView.getParent(), false);
        View button = emptyView.findViewById(R.id.button);
        if (null != button) {
            // The empty view's button is optional, so a layout without it gets no subscribe
            // listener.
            button.setOnClickListener(new ChannelSubscribeClickListener(this));
        }

        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        // This cast assumes the RecyclerView's item animator extends SimpleItemAnimator. Turning
        // off change animations redraws changed rows in place instead of cross-fading them.
        itemAnimator.setSupportsChangeAnimations(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new ChannelItemClickListener(this));
        // Taps on a row's child view arrive through this listener and end up in
        // onChannelChildClicked.
        adapter.listener = new ChannelPositionClickListener(this);
        // The activity is passed as both the scroll listener and the layout listener, matching the
        // two interfaces it implements.
        WindowUtils.addScrollAndLayoutListeners(mRootView, this, this);
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter lets the RecyclerView release it and its views before the activity
        // is destroyed.
        mRecyclerView.setAdapter(null);
        // This undoes the onCreate registration with the same root view and listener arguments.
        WindowUtils.removeScrollAndLayoutListeners(mRootView, this, this);
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        adapter.reportVisibleImpressions();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreData();
    }

    @Override
    public void onScrollChanged() {
        adapter.reportVisibleImpressions();
    }

    public void onRetryClick(View view) {
        reloadData();
    }

    /**
     * The parameter hides the adapter field. The item at the position is cast to Channel, which
     * fails if the adapter holds any other item type.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final Channel channel = (Channel) adapter.getItem(position);
        onChannelClicked(channel);
    }

    public abstract void onChannelClicked(Channel channel);

    public abstract void onChannelButtonClicked(Channel channel);

    /**
     * The view and position are ignored, so any child tap counts as a channel button click.
     */
    public void onChannelChildClicked(View view, Channel channel, int position) {
        onChannelButtonClicked(channel);
    }
}
