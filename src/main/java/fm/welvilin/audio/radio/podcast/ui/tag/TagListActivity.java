/*
 * Screen that lists the user's tags, each row showing the tag name, its channel count and up to
 * maxIconItem channel icons. onCreate sets up the empty state, the create-tag button and a
 * draggable list, then subscribes to two store streams. Tag records go to onTagsLoaded, which
 * keeps each tag's subscribed channels, fills the adapter and asks the store to load shown
 * channels that are not loaded yet. Loaded channels flow back into the adapter to redraw icons.
 * onStop compares the dragged order with the stored order and writes timestamps for the reordered
 * tags.
 */
package fm.welvilin.audio.radio.podcast.ui.tag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.R;
import app.channel.tag.TagNameClickListener;
import app.deeplink.RouteLauncher;
import app.image.glide.ImageLoader;
import app.ui.WindowUtils;
import app.lifecycle.ComponentLocator;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import app.store.reducers.StateObservables;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import app.channel.reducer.ChannelActions;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import app.tags.store.ChannelRecord;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.shared.helpers.collection.util.CollectionHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

/**
 * Reached through ARouter at this path; isFromBottom is filled from the intent extra of the same
 * name by TagListActivity$$ARouter$$Autowired.
 */
@Route(path = "/app/channel/tags")
public final class TagListActivity
        extends BaseSwipeActivity {
  @Inject
  public StateObservables mDataStore;
  @Inject
  public AnalyticsLogger mEventLogger;
  @Inject
  public RootStore mRootStore;
  @Inject
  public StoreHelper mStoreHelper;
  @Inject
  public ChannelHelper mChannelHelper;
  /**
   * When true, onCreate replaces the activity's enter transition with the custom animations.
   */
  @Autowired
  public boolean isFromBottom = false;
  /**
   * Created lazily by findCachedViewById; maps an Integer view id to the view found for it.
   */
  public HashMap viewCache;
  public TagsListAdapter mAdapter;
  /**
   * Zero until onCreate computes it; it limits both the icons drawn per row and the channels
   * onTagsLoaded asks to load.
   */
  public int maxIconItem = 0;

  /**
   * Returns the view for an id, looking it up once and caching it; a null result is cached as null
   * too, so a missing view is searched for again on each call.
   */
  public View findCachedViewById(int i) {
    if (this.viewCache == null)
      this.viewCache = new HashMap();
    View view = (View) viewCache.get(Integer.valueOf(i));
    if (view == null) {
      view = findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public View getMainScrollableView() {
    RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
    return recyclerView;
  }

  @Override
  public int layoutResId() {
    return fm.welvilin.audiobook.radio.podcastz.R.layout.c9;
  }

  @Override
  public void injectActivity(ActivityComponent component) {
      component.inject(this);
  }

  @Override
  @SuppressLint({"CheckResult"})
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setTitle(getString(fm.welvilin.audiobook.radio.podcastz.R.string.aei));
    if (isFromBottom) overridePendingTransition(fm.welvilin.audiobook.radio.podcastz.R.anim.z, fm.welvilin.audiobook.radio.podcastz.R.anim.as);
    // Number of channel icons that fit in one row, at most 8
    int screenShortSide = (WindowUtils.getScreenShortSide(ComponentLocator.app) - WindowUtils.dipToPx(
            30)) / WindowUtils.dipToPx(44);
    maxIconItem = Math.min(screenShortSide - 1, 8);
    final MultiStateView mMultiStateView = (MultiStateView) findCachedViewById(
            R.id.multiStateView);
    // The empty state gets its own drawable above the title, its own texts and a button label.
    View emptyView = mMultiStateView.getView(MultiStateView.ViewState.EMPTY);
    TextView textView = (TextView) emptyView.findViewById(R.id.errorTitle);
    textView.setCompoundDrawablesWithIntrinsicBounds(null,
            getResources().getDrawable(fm.welvilin.audiobook.radio.podcastz.R.drawable.y8), null, null);
    TextView errorTitle = (TextView) emptyView.findViewById(R.id.errorTitle);
    errorTitle.setText(getText(fm.welvilin.audiobook.radio.podcastz.R.string.aeh));
    TextView errorMsg = (TextView) emptyView.findViewById(R.id.errorMsg);
    errorMsg.setText(getText(fm.welvilin.audiobook.radio.podcastz.R.string.aeg));
    TextView emptyButton = (TextView) emptyView.findViewById(R.id.button);
    emptyButton.setText(getText(fm.welvilin.audiobook.radio.podcastz.R.string.aef));
    ((TextView) emptyView.findViewById(R.id.button)).setOnClickListener(
            new View.OnClickListener() {
              public final void onClick(
                      View it) {
                ((FloatingActionButton) findCachedViewById(
                        R.id.create_tag)).performClick();
              }
            });
    ((FloatingActionButton) findCachedViewById(R.id.create_tag)).setOnClickListener(
            new View.OnClickListener() {
              public final void onClick(
                      View it) {
                mEventLogger.analytics.logEvent("user_action", "create_tag", "");
                // Opens the new-tag screen with both arguments null.
                RouteLauncher.openNewTag(null, null);
              }
            });
    mAdapter = new TagsListAdapter();
    RecyclerView mRecyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
    mRecyclerView.setLayoutManager(new WrapLinearLayoutManager((Activity) this));
    RecyclerView mRecyclerView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
    TagsListAdapter adapter = mAdapter;
    mRecyclerView2.setAdapter(adapter);
    TagsListAdapter adapter2 = mAdapter;
    ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(
            adapter2);
    // Attaching the helper and calling enableDragItem lets rows be reordered by dragging the pw
    // view; false means drag does not start on long press.
    final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
    itemTouchHelper.attachToRecyclerView((RecyclerView) findCachedViewById(R.id.recyclerView));
    TagsListAdapter tagListActivity;
    tagListActivity = mAdapter;
    tagListActivity.enableDragItem(itemTouchHelper, fm.welvilin.audiobook.radio.podcastz.R.id.pw, false);
    RootStore dbHelper = mRootStore;
    // Both subscriptions are bound to the activity lifecycle and observed on the main thread
    // because their callbacks touch views; errors go to the matching ErrorLogger.
    dbHelper.observeRecordState().compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
            new io.reactivex.functions.Consumer<ChannelRecord>() {
              @Override
              public void accept(
                      ChannelRecord it) {
                onTagsLoaded(TagListActivity.this, it);
              }
            }, ErrorLogger.ON_TAGS_ERROR);
    StateObservables mDataStore = this.mDataStore;
    mDataStore.observeLoadedChannels().compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
            new io.reactivex.functions.Consumer<LoadedChannels>() {
              @Override
              public void accept(
                      LoadedChannels it) {
                TagsListAdapter mAdapter2 = mAdapter;
                // Swapping the map and notifying redraws every row, so placeholder icons become
                // loaded channels once the load started in onTagsLoaded completes.
                mAdapter2.loadedChannels = it;
                mAdapter.notifyDataSetChanged();
              }
            }, ErrorLogger.ON_CHANNELS_ERROR);
  }

  /**
   * Persists a new tag order after dragging, before the base onStop runs.
   */
  @Override
  public void onStop() {
    TagsListAdapter adapter = mAdapter;
    List arrayList = adapter.getData();
    RootStore dbHelper = mRootStore;
    ChannelRecord tags = dbHelper.getRecordState();
    List<String> tagsList = tags.getTags();
    // Compare from the end: everything up to the first mismatch was reordered
    int i4 = CollectionHelpers.lastIndex(tagsList);
    ArrayList refreshTags = new ArrayList();
    // Example: stored [a, b, c, d] and shown [b, a, c, d]; from the end d and c match, then a
    // differs from b at index 1, so refreshTags becomes [b, a]. Only the overlapping tail is
    // compared, and if no mismatch is found nothing is written.
    for (int i3 = CollectionHelpers.lastIndex(arrayList); i3 >= 0 && i4 >= 0; i3--, i4--) {
      String tag = (String) arrayList.get(i3);
      String storedTag = tagsList.get(i4);
      if (!(tag == null ? storedTag == null : tag.equals(storedTag))) {
        refreshTags.addAll(arrayList.subList(0, i3 + 1));
        break;
      }
    }
    if (!refreshTags.isEmpty()) {
      long j = System.currentTimeMillis();
      HashMap hashMap = new HashMap();
      // Walks from the last reordered tag forward, adding 1 ms each time so every timestamp is
      // distinct; for [b, a], a gets now and b gets now + 1, so earlier rows get larger
      // timestamps.
      for (int i2 = CollectionHelpers.lastIndex(refreshTags); i2 >= 0; i2--) {
        hashMap.put(refreshTags.get(i2), j);
        j = 1L + j;
      }
      mStoreHelper.getTagsStore().setTagsTimestamp(hashMap);
    }
    super.onStop();
  }

  /**
   * Static callback that takes the activity explicitly. With no tags it shows the empty state and
   * leaves the adapter's data unchanged.
   */
  public static final void onTagsLoaded(
          TagListActivity tagListActivity,
          ChannelRecord tags) {
    if (tags.getTags()
             .isEmpty()) {
      ((MultiStateView) tagListActivity.findCachedViewById(R.id.multiStateView)).setViewState(
              MultiStateView.ViewState.EMPTY);
    } else {
      ((MultiStateView) tagListActivity.findCachedViewById(R.id.multiStateView)).setViewState(
              MultiStateView.ViewState.CONTENT);
      Iterable iterable = tags.getTags();
      int capacity = CollectionHelpers.mapCapacity(CollectionHelpers.collectionSizeOrDefault(iterable, 10));
      // A LinkedHashMap keeps the tags in their stored order, and its capacity is never below 16.
      Map mapOfPairs = new LinkedHashMap(capacity < 16 ? 16 : capacity);
      // Keep only the subscribed channels of each tag
      for (String it2 : (Iterable<String>) iterable) {
        Iterable cidList = tags.getCidsForTag(it2);
        ArrayList arrayList2 = new ArrayList();
        for (Object cid : cidList) {
          RootStore rootStore = tagListActivity.mRootStore;
          // Only cids found in the current subscribed status are kept, in their original order.
          if (rootStore.getSubscribedStatus().getCids().contains(cid)) {
            arrayList2.add(cid);
          }
        }
        mapOfPairs.put(it2, CollectionsKt.toMutableList((Collection) arrayList2));
      }
      Map map = mapOfPairs;
      TagsListAdapter adapter = tagListActivity.mAdapter;
      // tagMap is set before setNewData so the rows rebound after the new data read counts and
      // icons from the matching map.
      adapter.tagMap = map;
      TagsListAdapter adapter2 = tagListActivity.mAdapter;
      adapter2.setNewData(tags.getTags());
      // Collects the first maxIconItem channels of each tag, which are exactly the ones a row can
      // draw; the set drops channels shared by several tags. Example: with maxIconItem 6, a tag
      // with 10 channels adds its first 6.
      Set newSet = new HashSet();
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        newSet.addAll(
                ((List) entry.getValue()).subList(0, Math.min(((List) entry.getValue()).size(),
                        tagListActivity.maxIconItem)));
      }
      if (!newSet.isEmpty()) {
        StateObservables stateObservables = tagListActivity.mDataStore;
        LoadedChannels loadedChannels = stateObservables.getLoadedChannels();
        ArrayList arrayList3 = new ArrayList();
        // Load the shown channels that are subscribed but not loaded yet
        for (Object it : newSet) {
          String cid = (String) it;
          if (!loadedChannels.containsKey(cid)
                  && tagListActivity.mRootStore.getSubscribedStatus().getCids().contains(cid)) {
            arrayList3.add(it);
          }
        }
        // The load action is dispatched even when every shown channel is already loaded and
        // arrayList3 is empty; its result reaches the adapter through observeLoadedChannels.
        stateObservables.transform(new ChannelActions.LoadChannelsAction(
                tagListActivity.mChannelHelper, arrayList3)).subscribe();
      }
    }
  }

  public TagListActivity() {
    LoadedChannels loadedChannels = new LoadedChannels();
  }

  /**
   * Rows are tag names; tagMap maps each tag to its subscribed cids, and loadedChannels maps cids
   * to loaded channels.
   */
  public final class TagsListAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {
    public LoadedChannels loadedChannels = new LoadedChannels();
    /**
     * Starts empty so rows bound before the first tag record show a plain title with no icons.
     */
    public Map<String, ? extends List<String>> tagMap = new HashMap();

    public TagsListAdapter() {
      super(fm.welvilin.audiobook.radio.podcastz.R.layout.kt, null);
    }

    /**
     * Shows the card and loads the channel thumbnail when a channel is given, otherwise hides the
     * card (0 is VISIBLE, 8 is GONE).
     */
    public final void updateIcon(ImageView icon, ViewGroup parentView, Channel channel) {
      if (channel != null) {
        parentView.setVisibility(0);
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        Context context = icon.getContext();
        imageLoader.loadChannelThumb(context, channel, icon);
        return;
      }
      parentView.setVisibility(8);
    }

    /**
     * Example: a tag with 10 channels and maxIconItem 6 builds 6 channels, shows "4" in the more
     * card, fills icons 1 to 6, hides icons 7 and 8 because getOrNull returns null past the end,
     * and titles the row "tag ( 10 )".
     */
    @Override public void convert(BaseViewHolder helper, String item) {
      BaseViewHolder helper2 = helper;
      String item2 = item;
      List<String> list = tagMap.get(item2);
      if (list == null || list.isEmpty()) {
        TextView titleView = (TextView) helper2.itemView.findViewById(R.id.titleView);
        titleView.setText(item2);
        LinearLayout icon_list = (LinearLayout) helper2.itemView.findViewById(R.id.icon_list);
        icon_list.setVisibility(8);
      } else {
        LinearLayout icon_list = (LinearLayout) helper2.itemView.findViewById(R.id.icon_list);
        icon_list.setVisibility(0);
        Iterable iterable = list.subList(0, Math.min(maxIconItem, list.size()));
        Collection collection = new ArrayList(CollectionHelpers.collectionSizeOrDefault(iterable, 10));
        for (String next : (Iterable<String>) iterable) {
          Channel channel = (Channel) loadedChannels.get(next);
          if (channel == null) {
            // A channel that is not loaded yet is drawn from a Channel built from its cid alone.
            channel = new Channel(next);
          }
          collection.add(channel);
        }
        List<Channel> channels = (List) collection;
        if (channels.size() < list.size()) {
          CardView more_cardView = (CardView) helper2.itemView.findViewById(R.id.more_cardView);
          more_cardView.setVisibility(0);
          TextView more = (TextView) helper2.itemView.findViewById(R.id.more);
          more.setText(String.valueOf(list.size() - channels.size()));
        } else {
          CardView more_cardView = (CardView) helper2.itemView.findViewById(R.id.more_cardView);
          more_cardView.setVisibility(8);
        }
        ImageView icon1 = (ImageView) helper2.itemView.findViewById(R.id.icon1);
        CardView icon1_cardView = (CardView) helper2.itemView.findViewById(R.id.icon1_cardView);
        updateIcon(icon1, icon1_cardView, (Channel) CollectionsKt.getOrNull(channels, 0));
        ImageView icon2 = (ImageView) helper2.itemView.findViewById(R.id.icon2);
        CardView icon2_cardView = (CardView) helper2.itemView.findViewById(R.id.icon2_cardView);
        updateIcon(icon2, icon2_cardView, (Channel) CollectionsKt.getOrNull(channels, 1));
        ImageView icon3 = (ImageView) helper2.itemView.findViewById(R.id.icon3);
        CardView icon3_cardView = (CardView) helper2.itemView.findViewById(R.id.icon3_cardView);
        updateIcon(icon3, icon3_cardView, (Channel) CollectionsKt.getOrNull(channels, 2));
        ImageView icon4 = (ImageView) helper2.itemView.findViewById(R.id.icon4);
        CardView icon4_cardView = (CardView) helper2.itemView.findViewById(R.id.icon4_cardView);
        updateIcon(icon4, icon4_cardView, (Channel) CollectionsKt.getOrNull(channels, 3));
        ImageView icon5 = (ImageView) helper2.itemView.findViewById(R.id.icon5);
        CardView icon5_cardView = (CardView) helper2.itemView.findViewById(R.id.icon5_cardView);
        updateIcon(icon5, icon5_cardView, (Channel) CollectionsKt.getOrNull(channels, 4));
        ImageView icon6 = (ImageView) helper2.itemView.findViewById(R.id.icon6);
        CardView icon6_cardView = (CardView) helper2.itemView.findViewById(R.id.icon6_cardView);
        updateIcon(icon6, icon6_cardView, (Channel) CollectionsKt.getOrNull(channels, 5));
        ImageView icon7 = (ImageView) helper2.itemView.findViewById(R.id.icon7);
        CardView icon7_cardView = (CardView) helper2.itemView.findViewById(R.id.icon7_cardView);
        updateIcon(icon7, icon7_cardView, (Channel) CollectionsKt.getOrNull(channels, 6));
        ImageView icon8 = (ImageView) helper2.itemView.findViewById(R.id.icon8);
        CardView icon8_cardView = (CardView) helper2.itemView.findViewById(R.id.icon8_cardView);
        updateIcon(icon8, icon8_cardView, (Channel) CollectionsKt.getOrNull(channels, 7));
        TextView titleView2 = (TextView) helper2.itemView.findViewById(R.id.titleView);
        titleView2.setText(item2 + " ( " + list.size() + " )");
      }
      // Set on every bind, so a recycled row always opens the tag it currently shows.
      helper2.itemView.setOnClickListener(new TagNameClickListener(item2));
    }
  }
}
