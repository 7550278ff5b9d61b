/*
 * Shows a channel's detail tab: the author, the linkified description, social-account icons, user
 * tags, other channels from the same provider and recommended channels. Channel, tag, subscription
 * and request state reach the fragment through Rx streams subscribed in onViewCreated and
 * onResume. Each stream is bound to the lifecycle and delivered on the main thread.
 * onChannelLoaded stores the channel in currentChannel and fills the header views, and it starts
 * the recommendation and provider-channel requests only when the channel id changes.
 * currentChannel is shared state that the click handlers, tag validation and the provider list all
 * read. Scroll and layout callbacks walk impressionViews and log each provider channel once it is
 * mostly on screen.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.details;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.WhichButton;
import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ProviderChannel;
import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.views.ExpandableTextView;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import app.core.ui.AppPreferences;
import app.store.reducers.ReducerFactory;
import app.store.reducers.RootStore;
import app.store.reducers.StateObservables;
import app.cache.provider.ProviderChannelRepository;
import app.cache.provider.ProviderChannelRequest;
import app.data.recommend.channel.ChannelRecommendAction;
import app.data.recommend.channel.ChannelRecommendRequests;
import app.channel.reducer.ChannelActions2;
import tag.RecentTags.RecentTagsAction;
import app.tags.store.ChannelRecord;
import app.util2.TagNamesKt;
import app.image.glide.ImageLoader;
import app.text.TextLinkifier;
import app.ui.Throttler;
import app.ui.WindowUtils;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import app.ui.bubble.BubbleTextProvider;
import app.tracking.ChannelPositionListener;
import app.channel.detail.PlaceholderCallback;
import app.channel.detail.listeners.ChannelClickListener;
import app.channel.detail.listeners.ChannelConsumer;
import app.channel.detail.listeners.ChannelPredicate;
import app.channel.detail.listeners.ChannelViewClickListener;
import app.channel.detail.listeners.DialogCallback;
import app.channel.detail.listeners.DialogViewClickListener;
import app.channel.detail.listeners.EpisodeConsumer;
import app.channel.detail.listeners.ErrorConsumer;
import app.channel.detail.listeners.ErrorLogConsumer;
import app.channel.detail.listeners.ExpandStateListener;
import app.channel.detail.listeners.FeedResultConsumer;
import app.channel.detail.listeners.FragmentMenuListener;
import app.channel.detail.listeners.HeaderClickListener;
import app.channel.detail.listeners.ItemClickListener;
import app.channel.detail.listeners.LoadErrorConsumer;
import app.channel.detail.listeners.MenuItemClickListener;
import app.channel.detail.listeners.OverflowMenuListener;
import app.channel.detail.listeners.PairCombiner;
import app.channel.detail.listeners.PairConsumer;
import app.channel.detail.listeners.PopupMenuListener;
import app.channel.detail.listeners.RefreshErrorConsumer;
import app.channel.detail.listeners.ResultConsumer;
import app.channel.detail.listeners.ScrollChangeListener;
import app.channel.detail.listeners.SocialInfoPredicate;
import app.channel.detail.listeners.SortMenuListener;
import app.channel.detail.listeners.StaticClickListener;
import app.channel.detail.listeners.StaticViewClickListener;
import app.channel.detail.listeners.StatusConsumer;
import app.channel.detail.listeners.TagTextWatcher;
import app.channel.detail.listeners.ViewClickListener;
import app.deeplink.AppUtils;
import app.deeplink.DeepLinkRouter;
import app.deeplink.RouteLauncher;
import app.subscribe.ChannelSubscriptionManager;

/**
 * Acts as its own tree-observer scroll and layout listener. onCreateView passes it to
 * WindowUtils.addScrollAndLayoutListeners, and onDestroyView passes it to the matching remove
 * call, so both callbacks are tied to the bound view.
 */
public class ChannelDetailFragment extends BaseFragment implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Built in onCreateView after ButterKnife binding and assigned to channelAdapter.listener. It
     * holds a reference back to this fragment.
     */
    public ChannelPositionListener adapterListener;

    @Inject
    public StoreHelper storeHelper;


    public static void onPlaceholderView(View v) {
    }

    public static void onPlaceholderClick(View v) {
    }

    @Inject
    public ChannelSubscriptionManager recommendHelper;

    @BindView(R.id.agp)
    public NestedScrollView mRootView;
    @BindView(R.id.sq)
    public ExpandableTextView mExpandableText;
    @BindView(R.id.aek)
    public RecyclerView mRecommendRecyclerView;

    @Inject
    public ReducerFactory contentRepository;

    @Inject
    public ChannelBaseAdapter channelAdapter;

    @Inject
    public DataManager dataManager;
    @Inject
    public RootStore channelHelper;
    @Inject
    public StateObservables requestManager;

    /**
     * Provider-channel views whose channel has not yet logged an impression. Each view carries its
     * Channel as its view tag. onProviderChannelsLoaded fills the set and reportImpressions drains
     * it one view at a time.
     */
    public HashSet<View> impressionViews = new HashSet<>();

    /**
     * The channel last passed to onChannelLoaded, or null before the first one arrives. Its cid
     * decides whether to refetch, and it is read by tag validation, the provider "more" link, the
     * social click logging and isNotCurrentChannel.
     */
    public Channel currentChannel;

    @BindView(R.id.ao3)
    public TextView mAuthor;
    @BindView(R.id.eu)
    public ImageView mSocialFacebook;
    @BindView(R.id.ev)
    public ImageView mSocialInstagram;
    @BindView(R.id.ew)
    public ImageView mSocialPaypal;
    @BindView(R.id.ex)
    public ImageView mSocialTwitter;
    @BindView(R.id.ey)
    public ImageView mSocialWeb;
    @BindView(R.id.ez)
    public ImageView mSocialYoutube;

    @BindView(R.id.et)
    public ViewGroup authorChannelOneContent;
    @BindView(R.id.es)
    public LinearLayout authorChannelGridContent;
    @BindView(R.id.aoj)
    public TextView mMore;
    /**
     * Optional host callback. Every use checks it for null first. It receives scroll deltas in
     * onDetailScrolled and a header reset in onProviderItemClick.
     */
    public PlaceholderCallback activityListener;

    @Inject
    public Throttler clickGuard;
    @BindView(R.id.om)
    public ViewGroup mDetailContainer;
    /**
     * The currently shown social-account menu, if any. showSocialMenu dismisses it before building
     * a new one, so two menus never stack.
     */
    public PopupMenu socialPopupMenu;

    @BindView(R.id.a0v)
    public BubbleLayout tagBubbleTextView;
    @BindView(R.id.a0w)
    public TextView labelBubbleEmptyTextView;
    @BindView(R.id.q5)
    public TextView tagEditTextView;

    @BindView(R.id.ad9)
    public View providerChannelContainer;
    @BindView(R.id.ad_)
    public TextView providerChannelMore;

    /**
     * Passed into RecentTagsAction when saveTag stores a new tag.
     */
    @Inject
    public AppPreferences tagApi;

    @Override
    public int getLayoutId() {
        // Inflated by onCreateView; the ButterKnife-bound ids all come from this layout.
        return R.layout.fi;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The consumers touch views, so observeOn moves delivery to the main thread.
        // bindToLifecycle ends the subscription with the fragment lifecycle, and ErrorLogConsumer
        // receives any stream error.
        contentRepository.store.observeState()
                .compose(this.bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new EpisodeConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    @Inject
    public DeepLinkRouter navigator;

    @BindView(R.id.ath)
    public View recommendView;

    @Override
    public View getContentView() {
        // The scroll view is reported as the content view, the same view whose scroll position
        // scrollDetailBy and onRecommendClick set.
        return mRootView;
    }

    @OnClick({R.id.ey, R.id.eu, R.id.ev, R.id.ez, R.id.ew, R.id.ex})
    public void onClickView(View v) {
        // When clickGuard refuses the tap, nothing opens and no analytics event is logged.
        if (!clickGuard.tryAcquire()) {
            return;
        }
        // onChannelLoaded sets each icon's tag: a non-empty filtered SocialInfo list on the
        // account icons and the raw website string on the web icon. One entry opens directly;
        // several open a popup menu of their names. Every branch logs chsocial_clk with the
        // channel id and a fixed value per icon: 1 Twitter, 2 Facebook, 3 Instagram, 4 YouTube, 5
        // web, 6 PayPal.
        switch (v.getId()) {
            case R.id.eu:
                // The icon's tag is only set to a list with at least one entry, so the size check
                // mainly guards the single-versus-menu choice.
                List<Channel.SocialInfo> faceBookList = (List<Channel.SocialInfo>) v.getTag();
                if (faceBookList.size() > 0) {
                    if (faceBookList.size() > 1) {
                        showSocialMenu(faceBookList, v, new MenuItemClickListener(this));
                    } else {
                        openFacebook(faceBookList.get(0).nName);
                    }
                }
                pageTracker.analytics.logEventWithValue("user_action", "chsocial_clk", currentChannel.getCid(), 2L);
                break;
            case R.id.ev:
                List<Channel.SocialInfo> instagramList = (List<Channel.SocialInfo>) v.getTag();
                if (instagramList.size() > 0) {
                    if (instagramList.size() > 1) {
                        showSocialMenu(instagramList, v, new SortMenuListener(this));
                    } else {
                        openInstagram(instagramList.get(0).nName);
                    }
                }
                pageTracker.analytics.logEventWithValue("user_action", "chsocial_clk", currentChannel.getCid(), 3L);
                break;
            case R.id.ew:
                List<Channel.SocialInfo> paypalList = (List<Channel.SocialInfo>) v.getTag();
                if (paypalList.size() > 0) {
                    if (paypalList.size() > 1) {
                        showSocialMenu(paypalList, v, new OverflowMenuListener(this));
                    } else {
                        openPaypal(paypalList.get(0).nName);
                    }
                }
                pageTracker.analytics.logEventWithValue("user_action", "chsocial_clk", currentChannel.getCid(), 6L);
                break;
            case R.id.ex:
                List<Channel.SocialInfo> twitterList = (List<Channel.SocialInfo>) v.getTag();
                if (twitterList.size() > 0) {
                    if (twitterList.size() > 1) {
                        showSocialMenu(twitterList, v, new FragmentMenuListener(this));
                    } else {
                        openTwitter(twitterList.get(0).nName);
                    }
                }
                pageTracker.analytics.logEventWithValue("user_action", "chsocial_clk", currentChannel.getCid(), 1L);
                break;
            case R.id.ey:
                // The web icon's tag is the website text itself, opened unchanged in the in-app
                // web view with empty extra arguments.
                String webSite = (String) v.getTag();
                RouteLauncher.openWebView(webSite, "", "");
                pageTracker.analytics.logEventWithValue("user_action", "chsocial_clk", currentChannel.getCid(), 5L);
                break;
            case R.id.ez:
                List<Channel.SocialInfo> youtubeList = (List<Channel.SocialInfo>) v.getTag();
                if (youtubeList.size() > 0) {
                    if (youtubeList.size() > 1) {
                        showSocialMenu(youtubeList, v, new PopupMenuListener(this));
                    } else {
                        openYoutube(youtubeList.get(0).nName);
                    }
                }
                pageTracker.analytics.logEventWithValue("user_action", "chsocial_clk", currentChannel.getCid(), 4L);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, because the framework adds the returned view to
        // the container. ButterKnife must bind before any @BindView field below is touched.
        View v = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, v);
        adapterListener = new app.channel.detail.listeners.ChannelPositionListener(this);
        mRecommendRecyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        mRecommendRecyclerView.setAdapter(channelAdapter);
        ((SimpleItemAnimator) mRecommendRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mRootView.setOnScrollChangeListener(new ScrollChangeListener(this));
        mMore.setOnClickListener(StaticClickListener.INSTANCE);

        // Adapter callbacks are wired here, once per view: item clicks, the position listener and
        // a channel tracker, all holding this fragment.
        channelAdapter.setOnItemClickListener(new ItemClickListener(this));

        channelAdapter.listener = adapterListener;
        channelAdapter.tracker = new ChannelConsumer(this);

        // Only a long press on a tag bubble does anything. It opens the edit dialog prefilled with
        // that bubble's text; add and select are ignored.
        tagBubbleTextView.listener = new BubbleLayout.BubbleListener() {
            @Override
            public void onAddClicked() {
            }
            @Override
            public void onBubbleSelected(BubbleTextProvider item) {
            }
            @Override
            public void onBubbleLongClicked(BubbleTextProvider item) {
                ChannelDetailFragment.showTagEditDialog(ChannelDetailFragment.this, item.getBubbleText());
            }
        };

        tagEditTextView.setOnClickListener(new ViewClickListener(this));
        providerChannelMore.setOnClickListener(StaticViewClickListener.INSTANCE);
        // The registration is paired with the removal in onDestroyView. From here on,
        // onScrollChanged and onGlobalLayout run on every scroll and layout of mRootView.
        WindowUtils.addScrollAndLayoutListeners(mRootView, this, this);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops the observer callbacks, which read bound views, before the
        // view is torn down. Clearing the adapter detaches the injected channelAdapter from this
        // RecyclerView.
        WindowUtils.removeScrollAndLayoutListeners(mRootView, this, this);
        mRecommendRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onGlobalLayout() {
        // A layout pass can bring views on screen without any scroll, so impressions are checked
        // here as well as in onScrollChanged.
        channelAdapter.reportVisibleImpressions();
        reportImpressions();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // These streams are subscribed again on every resume, each tied to the fragment lifecycle
        // through bindToLifecycle. Subscribed-status changes, subscription results and category
        // results each get their own consumer and error handler.
        channelHelper.observeSubscribedStatus().compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StatusConsumer(this), RefreshErrorConsumer.INSTANCE);
        requestManager.observeSubscriptions()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this), LoadErrorConsumer.INSTANCE);
        requestManager.observeCategories()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FeedResultConsumer(this), ErrorConsumer.INSTANCE);

        // combineLatest emits only after both sources have produced a value. It then emits again
        // whenever either changes, pairing the latest channel stream value with the latest store
        // state. PairCombiner builds the pair and PairConsumer receives it on the main thread.
        io.reactivex.Observable.combineLatest(
                channelHelper.observeChannels(),
                contentRepository.store.observeState(),
                PairCombiner.INSTANCE)
                .compose(this.bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PairConsumer(ChannelDetailFragment.this),
                        ErrorLogConsumer.INSTANCE);
    }

    @Override
    public void onScrollChanged() {
        channelAdapter.reportVisibleImpressions();
        reportImpressions();
    }

    /**
     * Removing through the iterator lets a view leave the set during the walk without a
     * ConcurrentModificationException. A mostly visible view logs its channel with the source
     * "provider_" plus the provider id, for example provider id 42 gives "provider_42". The view
     * then leaves the set and its channel is flagged, so a later rebuild will not track that
     * channel again.
     */
    public final void reportImpressions() {
        Iterator<View> iterator = impressionViews.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            if (WindowUtils.isViewMostlyVisible(view)) {
                Channel channel = (Channel) view.getTag();
                eventLogger.logChannelImpression(channel.getCid(), "provider_" + channel.getProviderId(), channel.getTitle());
                iterator.remove();
                channel.setHasReportedImp(true);
            }
        }
    }

    /**
     * Returns true when the detail container is unbound, or when its top on screen is at or above
     * y. For example, with the top at 300, y=250 gives false and y=300 or y=400 gives true.
     */
    @Override
    public boolean handleMenuItem(int y) {
        if (mDetailContainer == null) {
            return true;
        }
        // getLocationOnScreen writes x into index 0 and y into index 1; only the y is compared.
        int[] location = new int[2];
        mDetailContainer.getLocationOnScreen(location);
        return !(location[1] > y);
    }

    /**
     * Injects the fragment's dependencies from the given component.
     */
    @Override
    public void injectFragment(FragmentComponent component) {
        component.inject(this);
    }

    public static void onExpandStateChanged(TextView view, boolean expanded) {
    }

    /**
     * A static entry point that reruns validateTagInput for the given dialog with the current
     * text.
     */
    public static void onTagTextChanged(ChannelDetailFragment fragment, WelvilinMaterialDialog dialog, CharSequence input) {
        fragment.validateTagInput(dialog, input);
    }

    public static void logError(Throwable error) throws Exception {
        // The message is passed as a format argument, so Timber logs both the stack trace and
        // "throwable <message>".
        Object[] args = {error.getMessage()};
        timber.log.Timber.e(error, "throwable %s", args);
    }

    public static void onRecommendError(Throwable error) throws Exception {
        error.getMessage();
    }

    public static void onProviderChannelsError(Throwable error) throws Exception {
        error.getMessage();
    }

    public static boolean hasName(Channel.SocialInfo info) throws Exception {
        // True only for entries whose nName is non-null and non-empty.
        return !TextUtils.isEmpty(info.nName);
    }

    /**
     * Input is trimmed first, then checked in order: tag-name format, key format, and whether the
     * current channel already carries this tag. The first failing check picks the error string.
     * Empty input shows no error but still leaves the positive button disabled. The duplicate
     * check reads currentChannel's cid once a record state exists, so a channel must have been
     * loaded by then.
     */
    public final void validateTagInput(WelvilinMaterialDialog dialog, CharSequence input) {
        if (input != null) {
            input = input.toString().trim();
        }
        String errorText = null;
        boolean valid = false;
        if (!TextUtils.isEmpty(input)) {
            if (!TagNamesKt.isValidTagName(input.toString())) {
                errorText = getResources().getString(R.string.aek);
            } else if (!TagNamesKt.isValidKey(input.toString())) {
                errorText = getResources().getString(R.string.aee);
            } else if (channelHelper.getRecordState() != null
                    && channelHelper.getRecordState().containsTag(currentChannel.getCid(), input.toString())) {
                errorText = getResources().getString(R.string.ae5);
            } else {
                valid = true;
            }
        }

        dialog.getActionButton(WhichButton.POSITIVE).setEnabled(valid);
        // A valid result uses a fixed color resource. Otherwise the color is resolved from a theme
        // attribute, so the disabled look follows the current theme.
        dialog.getActionButton(WhichButton.POSITIVE)
                .setTextColor(valid ? getResources().getColor(R.color.kb)
                        : ContextCompat.getColor(getContext(), AppUtils.getThemeResourceId(getContext(), R.attr.ek)));
        final EditText editTextView = (AppCompatEditText) dialog.getCustomView().findViewById(R.id.zj);
        // A null errorText clears any earlier error on the field.
        editTextView.setError(errorText);
    }

    /**
     * With no context there is no dialog. Validation runs once with empty input, before the
     * watcher is attached, so the positive button starts disabled. setText runs after the watcher
     * is added, so the watcher sees the default value. defaultValue is the tag being edited, and
     * it is handed to the positive-button callback and the extra view's click listener.
     */
    public static void showTagEditDialog(ChannelDetailFragment fragment, String defaultValue) {
        if (fragment.getContext() == null) {
            return;
        }
        final WelvilinMaterialDialog dialog = new WelvilinMaterialDialog(fragment.getContext());
        dialog.message(R.string.lk);
        dialog.customView(R.layout.e8, true, false, true);
        dialog.negativeButton(R.string.cx, null);
        dialog.positiveButton(R.string.a0d, new DialogCallback(fragment, defaultValue));
        fragment.validateTagInput(dialog, "");

        final EditText editTextView = (AppCompatEditText) dialog.getCustomView().findViewById(R.id.zj);
        editTextView.addTextChangedListener(new TagTextWatcher(fragment, dialog));
        // The view with id o8 in the custom layout gets a listener holding the fragment, the
        // original tag and the dialog.
        dialog.getCustomView().findViewById(R.id.o8).setOnClickListener(new DialogViewClickListener(fragment, defaultValue, dialog));

        editTextView.setText(defaultValue);
        if (!TextUtils.isEmpty(defaultValue)) {
            // For a non-empty prefill the cursor is moved to the end, ready for editing.
            editTextView.setSelection(defaultValue.length());
        }

        dialog.materialDialog.show();
    }

    public void removeTag(String tag, WelvilinMaterialDialog dialog, View view) {
        // Removes the given tag from the tag store, then closes the dialog.
        storeHelper.getTagStore().removeTag(tag);
        dialog.materialDialog.dismiss();
    }

    /**
     * Reads the field again, trimmed, and repeats the emptiness and format checks. Only then
     * does it pass the original tag with the new one and record the new tag as recent.
     */
    public void saveTag(String tag, WelvilinMaterialDialog dialog) {
        AppCompatEditText editTextView = (AppCompatEditText) dialog.getCustomView().findViewById(R.id.zj);
        String newTag = editTextView.getText().toString();
        newTag = newTag.trim();
        if (!TextUtils.isEmpty(newTag) && TagNamesKt.isValidKey(newTag)) {
            storeHelper.addTag(tag, newTag);
            channelHelper.transform(new RecentTagsAction(tagApi, newTag)).subscribe();
        }
    }

    public void onProviderChannelsLoaded(ProviderChannelRequest p) throws Exception {
        // Rebuilds the "more from this provider" block. The grid and impressionViews are cleared
        // before any early exit except a missing context, so stale views stop being tracked. With
        // no list or no current channel the block is hidden. ChannelPredicate filters the list. No
        // channels left hides the block, one channel fills the single-row layout, and more than
        // one fills a row of exactly three slots.
        List<Channel> channels = null;
        if (p != null && p.state != null) {
            channels = ((ProviderChannel) p.state).getChannelList();
        }

        // A detached fragment has no context to inflate with, so the views are left as they were.
        if (getContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        authorChannelGridContent.removeAllViews();
        impressionViews.clear();
        if (channels == null || currentChannel == null) {
            providerChannelContainer.setVisibility(View.GONE);
            return;
        }
        // The source is an in-memory list, so blockingGet completes right away on the calling
        // thread.
        List<Channel> channelList = (List<Channel>) io.reactivex.Observable.fromIterable(channels)
                .filter(new ChannelPredicate(this))
                .toList()
                .blockingGet();
        if (channelList.size() == 0) {
            providerChannelContainer.setVisibility(View.GONE);
        } else {
            if (channelList.size() == 1) {
                Channel channel = channelList.get(0);
                if (channel == null) {
                    providerChannelContainer.setVisibility(View.GONE);
                    return;
                }
                // The single-channel layout replaces the grid. The grid goes INVISIBLE rather than
                // GONE, so it keeps its space.
                authorChannelOneContent.setVisibility(View.VISIBLE);
                authorChannelGridContent.setVisibility(View.INVISIBLE);
                authorChannelOneContent.findViewById(R.id.um).setVisibility(View.GONE);
                ((TextView) authorChannelOneContent.findViewById(R.id.ap2)).setText(channel.getTitle());
                ((TextView) authorChannelOneContent.findViewById(R.id.aov)).setText(AppUtils.formatCount(channel.getSubCount()));
                // Without an author, the author row is made INVISIBLE, which keeps the card's
                // height unchanged.
                if (TextUtils.isEmpty(channel.getAuthor())) {
                    authorChannelOneContent.findViewById(R.id.ao5).setVisibility(View.INVISIBLE);
                } else {
                    authorChannelOneContent.findViewById(R.id.ao5).setVisibility(View.VISIBLE);
                    ((TextView) authorChannelOneContent.findViewById(R.id.ao3)).setText(channel.getAuthor());
                }
                ImageLoader.INSTANCE.loadChannelCover(getContext(), channel, (ImageView) authorChannelOneContent.findViewById(R.id.yt));
                authorChannelOneContent.findViewById(R.id.yz).setVisibility(channel.isPaymentChannel() ? View.VISIBLE : View.GONE);
                authorChannelOneContent.setContentDescription(channel.getTitle());
                authorChannelOneContent.setOnClickListener(new ChannelViewClickListener(this, channel));

                // Only channels that have not yet been reported are tagged and tracked.
                // reportImpressions casts this tag back to a Channel.
                if (!channel.isHasReportedImp()) {
                    authorChannelOneContent.setTag(channel);
                    impressionViews.add(authorChannelOneContent);
                }
            } else {
                authorChannelOneContent.setVisibility(View.INVISIBLE);
                authorChannelGridContent.setVisibility(View.VISIBLE);
                // This listener replaces the static one set in onCreateView. It routes to the
                // provider channel list with the current channel's provider id and author, an
                // empty "from" value and the new-task flag, and it does nothing when no channel is
                // loaded.
                providerChannelMore.setOnClickListener(view -> {
                    if (currentChannel != null) {
                        String providerID = currentChannel.getProviderId();
                        String name = currentChannel.getAuthor();
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/provider/channels")
                                .withString("providerId", providerID)
                                .withString("name", name)
                                .withString("from", "")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                    }
                });
                // The link shows only when channels exceed the three slots. For example, 5
                // channels show 3 with "more" visible, while 3 channels leave it invisible.
                providerChannelMore.setVisibility(channelList.size() > 3 ? View.VISIBLE : View.INVISIBLE);
                View item;
                // Three items are always inflated. Slots past the channel count become INVISIBLE,
                // so they still take their place in the row; for example, 2 channels leave the
                // third slot as an empty placeholder.
                int displayChannelCount = Math.min(channelList.size(), 3);
                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.nh, null);
                for (int i = 0; i < 3; i++) {
                    // Passing the row as parent with attach false gives the item the row's layout
                    // params; addView below attaches it.
                    item = inflater.inflate(R.layout.ni, linearLayout,false);

                    if (i < displayChannelCount) {
                        Channel channel = channelList.get(i);
                        ImageView authorChannelCoverImage = (ImageView) item.findViewById(R.id.zc);
                        ImageView authorChannelProImage = (ImageView) item.findViewById(R.id.zd);
                        TextView authorTitleImage = (TextView) item.findViewById(R.id.a0h);
                        TextView authorNameImage = (TextView) item.findViewById(R.id.a0c);

                        // Empty titles or authors leave the inflated layout's text as it was
                        // instead of writing an empty string.
                        if (!TextUtils.isEmpty(channel.getTitle())) {
                            authorTitleImage.setText(channel.getTitle());
                            item.setContentDescription(channel.getTitle());
                        }

                        if (!TextUtils.isEmpty(channel.getAuthor())) {
                            authorNameImage.setText(channel.getAuthor());
                        }

                        authorChannelProImage.setVisibility(channel.isPaymentChannel() ? View.VISIBLE : View.GONE);
                        ImageLoader.INSTANCE.loadChannelCover(getContext(), channel, authorChannelCoverImage);

                        item.setOnClickListener(new ChannelClickListener(this, channel));

                        if (!channel.isHasReportedImp()) {
                            item.setTag(channel);
                            impressionViews.add(item);
                        }

                        item.setVisibility(View.VISIBLE);
                    } else {
                        item.setVisibility(View.INVISIBLE);
                    }
                    linearLayout.addView(item);
                }
                authorChannelGridContent.addView(linearLayout);
            }
            providerChannelContainer.setVisibility(View.VISIBLE);
        }
    }

    public void onDetailScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The host activity must be a ChannelDetailActivity, since it is cast to one. Deltas are
        // forwarded only when its current tab index is 1 and a callback is set. For example,
        // scrollY moving from 100 to 120 passes dy=20.
        int tabIndex = ((ChannelDetailActivity) getActivity()).getCurrentTabIndex();
        PlaceholderCallback callback = activityListener;
        if (callback != null && tabIndex == 1) {
            callback.onScroll(ChannelDetailFragment.class,
                    scrollX - oldScrollX, scrollY - oldScrollY);
        }
    }

    public void onSubscriptionChanged(SubscribedChannelStatus subscribedChannelStatus) throws Exception {
        // Passes the subscribed cid set to the recommendation adapter.
        channelAdapter.updateSubscribedIds(subscribedChannelStatus.getCids());
    }

    public void onTagsLoaded(Pair<ChannelRecord, ChannelActions2> pair) throws Exception {
        // The channel comes from the pair's second element; without one nothing changes. Its cid's
        // tag names are copied into a list, the empty state is switched by the count, and then the
        // bubble layout's flags and spacing are set before it is populated.
        Channel channel = pair.second.channel;

        if (channel != null) {
            ChannelRecord channelRecordState = pair.first;
            String cid = channel.getCid();
            channelRecordState.getTagNamesForCid(cid);
            List<String> tagAll = (List<String>) io.reactivex.Observable.fromIterable(channelRecordState.getTagNamesForCid(cid)).toList().blockingGet();

            int count = tagAll == null ? 0 : tagAll.size();
            setTagEmptyState(count <= 0);

            tagBubbleTextView.setFlags(32);
            tagBubbleTextView.horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.f6);
            tagBubbleTextView.verticalSpacing = getResources().getDimensionPixelOffset(R.dimen.gs);
            tagBubbleTextView.populate(tagAll);
        }
    }

    /**
     * Shows exactly one of the two views: the empty label when b is true, the tag bubbles
     * otherwise.
     */
    public final void setTagEmptyState(boolean b) {
        if (b) {
            labelBubbleEmptyTextView.setVisibility(View.VISIBLE);
            tagBubbleTextView.setVisibility(View.GONE);
        } else {
            labelBubbleEmptyTextView.setVisibility(View.GONE);
            tagBubbleTextView.setVisibility(View.VISIBLE);
        }
    }

    public void shareChannel(View view) {
        // Opens the channel settings route for the current channel id, and does nothing before a
        // channel is loaded.
        if (currentChannel != null) {
            RouteLauncher.openChannelSettingsById(currentChannel.getCid());
        }
    }

    public void onRecommendLoaded(ChannelRecommendAction a) throws Exception {
        // The section is hidden unless the bundle's type equals "channel"; TextUtils.equals treats
        // a null type as no match. For the "channel" type, visibility follows whether the list is
        // non-empty, and the adapter is handed the list even when it is null or empty. Any other
        // type leaves the adapter's current items in place.
        if (a.state == null || !TextUtils.equals(((ChannelRecommendBundle) a.state).getRecommendType(), "channel")) {
            recommendView.setVisibility(View.GONE);
        } else {
            List<Channel> channels = ((ChannelRecommendBundle) a.state).getRecommendList();
            if (channels != null && channels.size() > 0) {
                recommendView.setVisibility(View.VISIBLE);
            } else {
                recommendView.setVisibility(View.GONE);
            }
            channelAdapter.replaceChannels(channels);
        }
    }

    public void onChannelLoaded(ChannelActions2 result) throws Exception {
        // A null channel is ignored. Both reloads are requested only when the cid differs from
        // currentChannel's, or when no channel is loaded yet. Repeated emissions of the same
        // channel therefore just refresh the views; for example, the first load sets both flags,
        // while a second load with the same cid sets neither.
        Channel channel = result.channel;
        if (channel == null) {
            return;
        }
        channel.getCid();
        boolean loadRecommend = false;
        boolean loadProviderCid = false;
        if (currentChannel == null || !TextUtils.equals(channel.getCid(), currentChannel.getCid())) {
            loadRecommend = true;
            loadProviderCid = true;
        }

        // The field is assigned before the views are filled and the requests start, so handlers
        // that run afterwards read the new channel.
        currentChannel = channel;

        // A private channel skips recommendations but can still load provider channels.
        if (channel.isPrivate()) {
            loadRecommend = false;
        }

        mAuthor.setText(currentChannel.getAuthor());

        Channel.SocialListInfo mChannelInfo = currentChannel.mSocialListInfo;
        // Without social info every icon is hidden. Otherwise each account icon is shown with its
        // filtered list as its tag, or hidden when filterSocialInfo returns null. The web icon
        // carries the raw website string.
        if (null == mChannelInfo) {
            mSocialTwitter.setVisibility(View.GONE);
            mSocialFacebook.setVisibility(View.GONE);
            mSocialInstagram.setVisibility(View.GONE);
            mSocialYoutube.setVisibility(View.GONE);
            mSocialPaypal.setVisibility(View.GONE);
            mSocialWeb.setVisibility(View.GONE);
        } else {
            List<Channel.SocialInfo> twitterList = filterSocialInfo(mChannelInfo.mTwitters);

            if (null != twitterList && twitterList.size() > 0) {
                mSocialTwitter.setVisibility(View.VISIBLE);
                mSocialTwitter.setTag(twitterList);
            } else {
                mSocialTwitter.setVisibility(View.GONE);
            }

            List<Channel.SocialInfo> facebookList = filterSocialInfo(mChannelInfo.mFacebooks);
            if (null != facebookList && facebookList.size() > 0) {
                mSocialFacebook.setVisibility(View.VISIBLE);
                mSocialFacebook.setTag(facebookList);
            } else {
                mSocialFacebook.setVisibility(View.GONE);
            }

            List<Channel.SocialInfo> instagramList = filterSocialInfo(mChannelInfo.instagramList);
            if (null != instagramList && instagramList.size() > 0) {
                mSocialInstagram.setVisibility(View.VISIBLE);
                mSocialInstagram.setTag(instagramList);
            } else {
                mSocialInstagram.setVisibility(View.GONE);
            }

            List<Channel.SocialInfo> youtubeList = filterSocialInfo(mChannelInfo.youtubeList);
            if (null != youtubeList && youtubeList.size() > 0) {
                mSocialYoutube.setVisibility(View.VISIBLE);
                mSocialYoutube.setTag(youtubeList);
            } else {
                mSocialYoutube.setVisibility(View.GONE);
            }

            List<Channel.SocialInfo> paypalList = filterSocialInfo(mChannelInfo.paypalList);
            if (null != paypalList && paypalList.size() > 0) {
                mSocialPaypal.setVisibility(View.VISIBLE);
                mSocialPaypal.setTag(paypalList);
            } else {
                mSocialPaypal.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mChannelInfo.mWebSite)) {
                mSocialWeb.setVisibility(View.VISIBLE);
                mSocialWeb.setTag(mChannelInfo.mWebSite);
            } else {
                mSocialWeb.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(currentChannel.getDescription())) {
            // The description is linkified and then parsed as HTML. An empty description shows a
            // fixed placeholder string.
            mExpandableText.setText(Html.fromHtml(TextLinkifier.linkify(currentChannel.getDescription())));
        } else {
            mExpandableText.setText(getString(R.string.ip));
        }

        mExpandableText.setOnClickListener(new HeaderClickListener(this));
        mExpandableText.setOnExpandStateChangeListener(ExpandStateListener.INSTANCE);

        if (loadRecommend && currentChannel != null && !TextUtils.isEmpty(currentChannel.getCid())) {
            // The recommendation request is keyed by the channel id and skipped when the cid is
            // empty; subscribe() starts it.
            requestManager.transform(
                    new ChannelRecommendRequests.ChannelRecommendLoader(
                            dataManager, currentChannel.getCid(), 5, "description")
            ).subscribe();
        }

        // The provider request is keyed by the provider id and skipped when that id is empty.
        if (loadProviderCid && currentChannel != null && !TextUtils.isEmpty(currentChannel.getProviderId())) {
            requestManager.transform(
                    new ProviderChannelRepository.ProviderChannelSource(dataManager, currentChannel.getProviderId(), 0, 5)
            ).subscribe();
        }
    }

    public void onProviderClick(Channel channel, View view) {
        // Routes to "/ch/" plus the cid with source "provider"; for example, cid "abc" gives
        // "/ch/abc".
        if (channel != null) {
            navigator.handleLink("/ch/" + channel.getCid(), "", "provider");
        }
    }

    public void onProviderItemClick(Channel channel, View view) {
        // Same route as onProviderClick, but it first asks the host callback, when set, to reset
        // its header.
        PlaceholderCallback callback = activityListener;
        if (callback != null) {
            callback.resetHeader();
        }
        if (channel != null) {
            navigator.handleLink("/ch/" + channel.getCid(), "", "provider");
        }
    }

    public final List<Channel.SocialInfo> filterSocialInfo(List<Channel.SocialInfo> info) {
        // Keeps only entries that pass SocialInfoPredicate. A null input and an input where every
        // entry is filtered out both return null, so callers need only a null-or-size check.
        if (null == info) {
            return null;
        }
        List<Channel.SocialInfo> filteredList = (List<Channel.SocialInfo>) io.reactivex.Observable.fromIterable(info)
                .filter(SocialInfoPredicate.INSTANCE)
                .toList()
                .blockingGet();
        if (!filteredList.isEmpty()) {
            return filteredList;
        }
        return null;
    }

    public final void openTwitter(String fullTwitterURL) {
        // Reduces the input to a handle and builds the web profile URL. If the app package is
        // installed, the URL goes to ACTION_VIEW so the app can take it. If starting that activity
        // throws, or the app is absent, the same URL opens in the in-app web view. openInstagram
        // and openYoutube follow the same steps.
        String handle = extractHandle(fullTwitterURL);
        if (TextUtils.isEmpty(handle)) {
            return;
        }
        String webTwitterURL = "https://twitter.com/" + handle;
        if (AppUtils.isPackageInstalled(getContext(), "com.twitter.android")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webTwitterURL));
                startActivity(intent);
            } catch (Exception ex) {
                RouteLauncher.openWebView(webTwitterURL, "", "");
            }
        } else {
            RouteLauncher.openWebView(webTwitterURL, "", "");
        }
    }

    public boolean onTwitterMenuItem(MenuItem item) {
        // The menu item title is the entry's nName, as added in showSocialMenu, so it is fed back
        // in as the account. Returning true marks the click as handled.
        openTwitter(item.getTitle().toString());
        return true;
    }

    public final void openInstagram(String fullInstagramURL) {
        String handle = extractHandle(fullInstagramURL);
        if (TextUtils.isEmpty(handle)) {
            return;
        }
        String webInstagramURL = "https://www.instagram.com/" + handle;
        if (AppUtils.isPackageInstalled(getContext(), "com.instagram.android")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(webInstagramURL));
                startActivity(intent);
            } catch (Exception ex) {
                RouteLauncher.openWebView(webInstagramURL, "", "");
            }
        } else {
            RouteLauncher.openWebView(webInstagramURL, "", "");
        }
    }

    public boolean onInstagramMenuItem(MenuItem item) {
        openInstagram(item.getTitle().toString());
        return true;
    }

    public final void openFacebook(String fullFacebookURL) {
        String handle = extractHandle(fullFacebookURL);
        if (TextUtils.isEmpty(handle)) {
            return;
        }
        String webFacebookURL = "https://www.facebook.com/" + handle;
        if (AppUtils.isPackageInstalled(getContext(), "com.faceb@@k.k@tana")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("fb://facewebmodal/f?href=" + webFacebookURL));
                startActivity(intent);
            } catch (Exception e) {
                RouteLauncher.openWebView(webFacebookURL, "", "");
            }
        } else {
            RouteLauncher.openWebView(webFacebookURL, "", "");
        }
    }

    public boolean onFacebookMenuItem(MenuItem item) {
        openFacebook(item.getTitle().toString());
        return true;
    }

    public final void openYoutube(String fullYoutubeURL) {
        String handle = extractHandle(fullYoutubeURL);
        if (TextUtils.isEmpty(handle)) {
            return;
        }
        String webYoutubeURL = "https://www.youtube.com/" + handle;
        if (AppUtils.isPackageInstalled(getContext(), "com.google.android.youtube")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(webYoutubeURL));
                startActivity(intent);
            } catch (Exception ex) {
                RouteLauncher.openWebView(webYoutubeURL, "", "");
            }
        } else {
            RouteLauncher.openWebView(webYoutubeURL, "", "");
        }
    }

    public boolean onYoutubeMenuItem(MenuItem item) {
        openYoutube(item.getTitle().toString());
        return true;
    }

    public final void openPaypal(String username) {
        String paypalUrl = username;
        if (!paypalUrl.startsWith("http://") && !paypalUrl.startsWith("https://")) {
            if (!paypalUrl.contains("paypal")) {
                paypalUrl = "https://paypal.me/" + username;
            } else {
                paypalUrl = "https://" + paypalUrl;
            }
        }
        RouteLauncher.openWebView(paypalUrl, "", "");
    }

    public boolean onPaypalMenuItem(MenuItem item) {
        openPaypal(item.getTitle().toString());
        return true;
    }

    public final String extractHandle(String networkInfo) {
        // Empty input yields null, which each open method treats as nothing to open. Plain text
        // that is not an http or https URL is returned unchanged as the handle.
        if (TextUtils.isEmpty(networkInfo)) {
            return null;
        }

        // if user enter full social URL instead of username, parse the last part of it
        if (URLUtil.isHttpUrl(networkInfo) || URLUtil.isHttpsUrl(networkInfo)) {
            return networkInfo.replaceFirst(".*/([^/?]+).*", "$1");
        }
        return networkInfo;
    }

    public final void showSocialMenu(List<Channel.SocialInfo> socialInfoList, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        // Nothing is shown without a context or with an empty list. Each entry's nName becomes a
        // menu item title, and the given listener reads that title back.
        if (getContext() == null || socialInfoList == null || socialInfoList.isEmpty()) {
            return;
        }
        if (socialPopupMenu != null) {
            socialPopupMenu.dismiss();
            socialPopupMenu = null;
        }
        socialPopupMenu = new PopupMenu(getContext(), anchor);
        Menu menu = socialPopupMenu.getMenu();
        for (Channel.SocialInfo info : socialInfoList) {
            menu.add(info.nName);
        }
        socialPopupMenu.setOnMenuItemClickListener(listener);
        socialPopupMenu.show();
    }

    public void scrollDetailBy(int y) {
        if (mRootView != null) {
            // This is an absolute scroll to the negated value, not a relative one. For example,
            // y=-80 scrolls to 80, and any positive y asks for a negative position.
            mRootView.scrollTo(0, -y);
        }
    }

    public void onExpandClick(View view) {
        // Forwards the click to the expandable text, which handles its own expand and collapse.
        mExpandableText.onClick(view);
    }

    public boolean isNotCurrentChannel(Channel channel) throws Exception {
        // Compares by cid only, and currentChannel must already be set.
        return !TextUtils.equals(channel.getCid(), currentChannel.getCid());
    }

    public void logChannelImpression(View view, Channel channel, int adapterPosition) {
        // If the channel's cid is in the subscribed set, subscribeChannel is called with source
        // "imp". Otherwise, onChannelSubscribed is called with "imp_rmd_detail" only when
        // checkSubscriptionLimit passes; when it fails, neither call runs.
        if (channelHelper.getSubscribedStatus().getCids().contains(channel.getCid())) {
            recommendHelper.subscribeChannel(getContext(), channel, "imp", true, false);
        } else if (recommendHelper.checkSubscriptionLimit(getContext())) {
            recommendHelper.onChannelSubscribed(channel, "imp_rmd_detail");
        }
    }

    public void logRecommendImpression(Channel channel) {
        // Logs a recommendation impression with the fixed source "rmd_detail".
        eventLogger.logChannelImpression(channel.getCid(), "rmd_detail", channel.getTitle());
    }

    public void onRecommendClick(BaseQuickAdapter adapter, View view, int position) {
        // position must be valid for the adapter. The detail scroll is reset to the top, the
        // tapped channel opens with source "rmd_detail", and then the usage counter and a
        // channel_clk event are recorded.
        Channel itemChannel = (Channel) adapter.getItem(position);
        mRootView.scrollTo(0, 0);
        RouteLauncher.openChannelDetail(itemChannel, "", "", "rmd_detail");
        pageTracker.trackDailyUsageLimit("channel_clk");
        pageTracker.analytics.logEvent("channel_clk", "rmd_detail", itemChannel.getCid());
    }
}
