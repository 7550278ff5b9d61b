/*
 * Shows a card with a user's first few personal replays, identified by the "suid" int passed in
 * the fragment arguments. onViewCreated hides the card, wires the RecyclerView to the injected
 * adapter and requests the replays on an IO thread, with results delivered on the main thread. If
 * the result has any episodes, the card is shown with up to three of them. A "more" button appears
 * when there are more than three, and tapping it opens the full list through RouteLauncher. Views
 * are looked up through a per-fragment id-to-View cache, which is emptied when the view is
 * destroyed.
 */
package fm.welvilin.live.ui.replays;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dagger.internal.Preconditions;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.data.LiveDataManager;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class LivePersonalReplaysFragment extends fm.welvilin.audio.radio.podcast.ui.base.BaseFragment implements android.view.View.OnClickListener {
    /**
     * Copied from the "suid" argument in onViewCreated. Bundle.getInt yields 0 if the key is
     * absent.
     */
    public int suid;
    @javax.inject.Inject()
    public fm.welvilin.live.ui.replays.LivePersonalReplaysAdapter mAdapter;
    @javax.inject.Inject()
    public fm.welvilin.live.data.LiveDataManager mLiveDataManager;
    /**
     * Lazily created map from view id to the View found for it. It is emptied in onDestroyView so
     * stale views are not reused.
     */
    public java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are mandatory, so a fragment created without them fails here.
        if (arguments == null) {
            throw new NullPointerException();
        }
        suid = arguments.getInt("suid");
        // CardView extends FrameLayout, so the assignment holds. The card starts hidden and
        // becomes visible only when a non-empty result arrives.
        FrameLayout rootView = (CardView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.mReplaysRootView);
        rootView.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        // The three lookups share one id, so the later two are served from the cache.
        RecyclerView adapterRecyclerView = (RecyclerView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.recyclerView);
        adapterRecyclerView.setAdapter(mAdapter);
        RecyclerView scrollRecyclerView = (RecyclerView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.recyclerView);
        scrollRecyclerView.setNestedScrollingEnabled(false);
        ((TextView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.more)).setOnClickListener(this);
        // Loads the first 20 replays and shows at most 3 of them
        mLiveDataManager.getPersonalReplays(suid, 0, 20).compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                // Each emission is assumed to be an EpisodeBundle; any other type fails the cast.
                EpisodeBundle bundle = (EpisodeBundle) o;
                // An empty list leaves the card GONE as set above.
                if (bundle.getEpisodeList().size() > 0) {
                    FrameLayout layout = (CardView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.mReplaysRootView);
                    layout.setVisibility(View.VISIBLE);
                    TextView more = (TextView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.more);
                    // For example, with 5 episodes "more" is visible and 3 rows are shown; with 2
                    // episodes "more" is hidden and 2 rows are shown.
                    more.setVisibility(bundle.getEpisodeList().size() > 3 ? View.VISIBLE : View.GONE);
                    BaseQuickAdapter adapter = mAdapter;
                    // The Math.min keeps subList in bounds when fewer than three episodes exist.
                    // subList returns a view backed by the original list.
                    adapter.setNewData(bundle.getEpisodeList().subList(0, Math.min(bundle.getEpisodeList().size(), 3)));
                }
            }
        }, ErrorLogger.INSTANCE);
    }
    
    @java.lang.Override()
    public int getLayoutId() {
        return R.layout.fragment_live_personal_replays;
    }
    
    @java.lang.Override()
    public void injectFragment(fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent component) {
        // Fills the @Inject fields (the adapter too, built and injected here, so onViewCreated
        // depends on this having run first).
        component.inject(this);
    }
    
    @java.lang.Override()
    public android.view.View getContentView() {
        return null;
    }
    
    /**
     * The id is boxed so a null view can be represented. Only the "more" button navigates, and it
     * uses the suid stored in onViewCreated.
     */
    @java.lang.Override()
    public void onClick(android.view.View v) {
        Integer id;
        if (v != null) {
            id = v.getId();
        } else {
            id = null;
        }
        if (id != null && id.intValue() == R.id.more) {
            RouteLauncher.openPersonalReplays(suid);
        }
    }
    
    /**
     * On the first request for an id, the view is found through getView().findViewById and stored.
     * Later requests return the stored view. A null result is also stored, but get then returns
     * null again, so the lookup repeats next time.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is destroyed, getView() is null, so nothing is
            // cached and null is returned.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        // Emptying the cache here means a recreated view hierarchy is looked up afresh instead of
        // reusing views from the destroyed one.
        super.onDestroyView();
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    /**
     * Android recreates fragments through the public no-arg constructor, so state arrives only
     * through arguments.
     */
    public LivePersonalReplaysFragment() {
        super();
    }
}
