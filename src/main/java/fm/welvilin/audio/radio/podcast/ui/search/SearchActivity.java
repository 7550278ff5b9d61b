/*
 * Runs the search screen, where a toolbar SearchView drives both a live suggestion list and a
 * pager of eight result fragments. Typing filters saved history by prefix and pushes the text into
 * querySubject for remote suggestions. Submitting trims the text, records it in history, settles
 * queryType and posts a KeywordClickEvent with the current sort order on the event bus. keyword
 * and queryType are shared state read by the fragments' arguments, the submit and change handlers,
 * back handling and the sort dialog. injectComponent must fill the injected fields before onCreate
 * builds the view model, fragments and Rx pipelines, and onCreateOptionsMenu attaches the
 * SearchView listeners afterwards.
 */
package fm.welvilin.audio.radio.podcast.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHistory;
import fm.welvilin.audio.radio.podcast.data.model.suggestion.Suggestion;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.search.audio.SearchAudioEpisodesFragment;
import fm.welvilin.audio.radio.podcast.ui.search.audiobook.SearchAudiobooksFragment;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;
import fm.welvilin.audio.radio.podcast.ui.search.network.SearchNetworksFragment;
import fm.welvilin.audio.radio.podcast.ui.search.post.SearchPostsFragment;
import fm.welvilin.audio.radio.podcast.ui.search.radio.SearchRadioFragment;
import fm.welvilin.audio.radio.podcast.ui.search.suggestion.SuggestionAdapter;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.LiveSearchFragment;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.action.FunctionAction;
import app.action.FunctionConsumer;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import fm.welvilin.audio.radio.podcast.data.ResultDataMapper;
import app.data.prefs.SyncStore;
import app.data.wallet.ThemeManager;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.playback.event.KeywordClickEvent;
import app.search.listener.Refreshable;
import app.search.listener.SearchChannelItemListener;
import app.search.listener.SearchChannelListener;
import app.search.listener.SearchEditorActionListener;
import app.search.listener.SearchErrorConsumer;
import app.search.listener.SearchLoadErrorConsumer;
import app.search.listener.SearchQueryMapper;
import app.search.listener.SearchResultsConsumer;
import app.search.listener.SearchStateObserver;
import app.search.listener.SearchTouchListener;
import app.search.listener.SubscribedStatusConsumer;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.search.history.SearchHistoryManager;
import app.subscribe.ChannelSubscriptionManager;
import app.tracking.ChannelPositionListener;
import app.ui.WindowUtils;

import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import timber.log.Timber;

@Route(path = "/app/search")
public class SearchActivity extends BaseSwipeActivity implements
        ViewTreeObserver.OnScrollChangedListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    @Inject
    public DataManager dataManager;
    /**
     * Source of saved search history, read once in onCreate, and of the subscribed-channel status
     * stream. It also receives an AddHistoryAction on each non-empty submit.
     */
    @Inject
    public RootStore channelStore;
    /**
     * Used only by onChannelSubscribeClick, and a separate instance from the
     * ChannelSubscriptionManager that injectComponent gives the suggestion adapter.
     */
    @Inject
    public ChannelSubscriptionManager channelSubscriber;

    // fragments
    public SearchChannelsFragment channelsFragment;
    public SearchAudiobooksFragment audiobooksFragment;
    public SearchEpisodesFragment episodesFragment;
    public SearchNetworksFragment networksFragment;
    public SearchAudioEpisodesFragment audioEpisodesFragment;
    public SearchRadioFragment radioFragment;
    public SearchPostsFragment postsFragment;
    public LiveSearchFragment liveFragment;
    public SearchFragment searchFragment;

    /**
     * Set in onCreate to the same SearchChannelItemListener object that becomes the suggestion
     * adapter's channelListener.
     */
    public ChannelPositionListener keywordListener;

    @Override
    public View getBarView() {
        // No bar view is handed to the base activity for this screen.
        return null;
    }

    @Override
    public boolean isPlayerBarVisible() {
        return true;
    }

    /**
     * Null until onCreateOptionsMenu finds it, so uses elsewhere check for null.
     * onSearchEditorAction can skip the check because its listener is attached only after
     * searchView was found.
     */
    public SearchView searchView;
    /**
     * The SearchView's inner text field, found by R.id.search_src_text; it carries the keyboard
     * action listener.
     */
    public EditText searchEditText;
    public SearchViewModel viewModel;
    /**
     * Shows history hints and remote suggestions. This class edits its list fields directly and
     * then calls refreshItems, so both steps are needed for a change to show.
     */
    @Inject
    public SuggestionAdapter suggestionAdapter;
    /**
     * Visible only while the pager is on page 0, as enforced by updateSortMenuVisibility.
     */
    public MenuItem sortMenuItem;

    /**
     * History keywords wrapped as Suggestion objects of type "history", rebuilt in onCreate and
     * searched by filterSuggestions.
     */
    public List<Suggestion> historySuggestions = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.c2;
    }

    /**
     * One of "relevance", "date" or "play". It is sent with every KeywordClickEvent and is changed
     * only by the sort dialog.
     */
    public String sortOrder = "relevance";
    /**
     * When true, onBackPressed skips the quit_search analytics calls.
     */
    public boolean quitLogged = false;
    /**
     * Current query text. It starts from the "key" extra, tracks every text change and is trimmed
     * on submit; a non-empty value means results mode in onCreate, onResume and onBackPressed.
     */
    @Autowired(name = "key")
    public String keyword;
    /**
     * Origin of the query. Submit fills it only when empty, so callers that set it before setQuery
     * (voice input, onSearchEvent) keep their value. It is reset to "" when the text becomes
     * empty.
     */
    @Autowired(name = "type")
    public String queryType;
    /**
     * When the "voice" extra is true, onCreate starts speech recognition straight away.
     */
    @Autowired(name = "voice")
    public boolean voiceSearch;
    /**
     * Shown as the query hint. It is also submitted in place of an empty query by the keyboard
     * action.
     */
    @Autowired(name = "hint")
    public String searchHint;
    /**
     * Pager page selected in onCreate. It stays 0 when the extra is missing because the injector
     * passes the current value as the default.
     */
    @Autowired(name = "current_tab")
    public int currentTab = 0;

    /**
     * Built in injectComponent from the app context and event bus; onCreate needs it before
     * anything else can run.
     */
    @Inject
    public SearchViewModel.Factory viewModelFactory;

    // Trims spaces, control characters and non-breaking spaces from both ends
    public static String trimWhitespace(SearchActivity searchActivity, String str) {
        // A null activity reaches throw null, which raises NullPointerException; otherwise the
        // activity is not used. Null and empty strings come back unchanged.
        if (searchActivity != null) {
            if (!TextUtils.isEmpty(str)) {
                // i moves forward past leading blanks, and then length moves back past trailing
                // ones, never below i.
                int length = str.length();
                int i = 0;
                char charAt = str.charAt(0);
                while (i < length && (charAt <= ' ' || charAt == 160)) {
                    i++;
                    if (i < length) {
                        charAt = str.charAt(i);
                    }
                }
                // Trace for "  ab ": the first loop ends with i = 2, the second with length = 4,
                // giving "ab". For "   " i reaches 3, the second loop never runs since i ==
                // length, and substring(3, 3) yields "".
                charAt = str.charAt(length - 1);
                while (i < length && (charAt <= ' ' || charAt == 160)) {
                    length--;
                    if (i < length) {
                        charAt = str.charAt(length - 1);
                    }
                }
                // The same instance is returned when nothing was trimmed.
                return (i > 0 || length < str.length()) ? str.substring(i, length) : str;
            }
            return str;
        }
        throw null;
    }

    @Override
    public boolean shouldSyncOnResume() {
        return false;
    }

    /**
     * Logs through Timber with the throwable attached and its message as the %s argument.
     */
    public static void logThrowable(Throwable throwable) throws Exception {
        Object[] objArr = new Object[1];
        objArr[0] = throwable.getMessage();
        Timber.e(throwable, "throwable %s", objArr);
    }

    /**
     * Uses the message itself as the format string, with no arguments.
     */
    public static void logThrowableMessage(Throwable throwable) throws Exception {
        String message = throwable.getMessage();
        Object[] objArr = new Object[0];
        Timber.e(throwable, message, objArr);
    }

    /**
     * Filter for querySubject in onCreate, so empty text never triggers a suggestion request.
     */
    public static boolean isNotEmpty(String str) throws Exception {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Receives each non-empty typed text from onQueryTextChange; the suggestion pipeline built in
     * onCreate subscribes to it.
     */
    public PublishSubject<String> querySubject = PublishSubject.create();

    /**
     * One-shot flag: when true, the next onResume leaves focus alone and resets the flag to false.
     */
    public boolean skipFocusOnResume = false;
    /**
     * One-shot switch. onSearchEvent sets it false so the next non-empty text change shows no
     * suggestions; that change then sets it back to true.
     */
    public boolean suggestionsEnabled = true;

    @BindView(R.id.ef)
    public AppBarLayout mAppbar;

    @BindView(R.id.ats)
    public ViewPager mViewPager;

    /**
     * Holds the tabs and the pager. It is INVISIBLE while typing or with an empty query, and
     * VISIBLE in results mode.
     */
    @BindView(R.id.aha)
    public View mResultView;

    /**
     * Visible only while non-empty text is being typed with suggestions enabled.
     */
    @BindView(R.id.al6)
    public RecyclerView suggestionRecyclerView;

    /**
     * Set to GONE by hideTabs whenever the query changes; bindTabsToPager makes it visible again.
     */
    @BindView(R.id.alp)
    public SmartTabLayout mViewPagerTabs;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Owns the result fragments in tab order; page 0 is the only one that shows the sort item.
     */
    public SectionsPagerAdapter sectionsAdapter;

    /**
     * CheckResult is suppressed because the Rx subscriptions made here are not stored; they are
     * composed with bindToLifecycle instead.
     */
    @SuppressLint({"CheckResult"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);

        // Depends on viewModelFactory being set by injectComponent; ViewModelProvider keeps
        // returning the same SearchViewModel for this activity across configuration changes.
        SearchViewModel model = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
        viewModel = model;

        // Keyword events from the bus are handed to the view model until it is cleared
        model.bindSearchEvent();

        // Keyword events are handed to SearchStateObserver with this activity as the lifecycle
        // owner.
        viewModel.keywordEvent.observe(this, new SearchStateObserver(this));

        suggestionRecyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        suggestionRecyclerView.setAdapter(suggestionAdapter);
        suggestionRecyclerView.setOnTouchListener(new SearchTouchListener(this));

        // The fragment shown while the query is empty; onQueryTextChange hides and shows it. It
        // may be null, and every use checks for that.
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.ah2);
        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Each result fragment starts with the launch keyword and queryType in its argument
        // bundle. The pager adapter later writes into the same bundle, so it has to exist.
        channelsFragment = new SearchChannelsFragment();
        Bundle channelsArgs = new Bundle();
        channelsArgs.putString("keyword", keyword);
        channelsArgs.putString("queryType", queryType);
        channelsFragment.setArguments(channelsArgs);

        audiobooksFragment = new SearchAudiobooksFragment();
        Bundle audiobooksArgs = new Bundle();
        audiobooksArgs.putString("keyword", keyword);
        audiobooksArgs.putString("queryType", queryType);
        audiobooksFragment.setArguments(audiobooksArgs);

        episodesFragment = new SearchEpisodesFragment();
        Bundle episodesArgs = new Bundle();
        episodesArgs.putString("keyword", keyword);
        episodesArgs.putString("queryType", queryType);
        episodesFragment.setArguments(episodesArgs);

        networksFragment = new SearchNetworksFragment();
        Bundle networksArgs = new Bundle();
        networksArgs.putString("keyword", keyword);
        networksArgs.putString("queryType", queryType);
        networksFragment.setArguments(networksArgs);

        audioEpisodesFragment = new SearchAudioEpisodesFragment();
        Bundle audioEpisodesArgs = new Bundle();
        audioEpisodesArgs.putString("keyword", keyword);
        audioEpisodesArgs.putString("queryType", queryType);
        audioEpisodesFragment.setArguments(audioEpisodesArgs);

        radioFragment = new SearchRadioFragment();
        Bundle radioArgs = new Bundle();
        radioArgs.putString("keyword", keyword);
        radioArgs.putString("queryType", queryType);
        radioFragment.setArguments(radioArgs);

        liveFragment = new LiveSearchFragment();
        Bundle liveArgs = new Bundle();
        liveArgs.putString("keyword", keyword);
        liveArgs.putString("queryType", queryType);
        liveFragment.setArguments(liveArgs);

        postsFragment = new SearchPostsFragment();
        Bundle postsArgs = new Bundle();
        postsArgs.putString("keyword", keyword);
        postsArgs.putString("queryType", queryType);
        postsFragment.setArguments(postsArgs);

        // Insertion order fixes the page indices: channels 0, audiobooks 1, episodes 2, networks
        // 3, audio episodes 4, radio 5, live 6, posts 7. The current_tab extra and
        // updateSortMenuVisibility both rely on these indices.
        sectionsAdapter.addFragment(channelsFragment, getString(R.string.er).toUpperCase());
        sectionsAdapter.addFragment(audiobooksFragment, getString(R.string.bi).toUpperCase());
        sectionsAdapter.addFragment(episodesFragment, getString(R.string.m0).toUpperCase());
        sectionsAdapter.addFragment(networksFragment, getString(R.string.z6).toUpperCase());
        sectionsAdapter.addFragment(audioEpisodesFragment, getString(R.string.bh).toUpperCase());
        sectionsAdapter.addFragment(radioFragment, getString(R.string.a8h).toUpperCase());
        sectionsAdapter.addFragment(liveFragment, getString(R.string.uk).toUpperCase());
        sectionsAdapter.addFragment(postsFragment, getString(R.string.a3v).toUpperCase());
        // The offscreen limit equals the page count, so all eight fragments stay alive once
        // created.
        mViewPager.setOffscreenPageLimit(sectionsAdapter.getCount());
        mViewPager.setAdapter(sectionsAdapter);
        mViewPager.setCurrentItem(currentTab);
        bindTabsToPager(mViewPager);
        // Start hidden; results and tabs appear only once a keyword is present.
        mResultView.setVisibility(View.INVISIBLE);
        hideTabs();
        // historySuggestions is rebuilt from the store on every onCreate.
        if (historySuggestions == null) {
            historySuggestions = new ArrayList<>();
        }
        historySuggestions.clear();
        // The store's state is cast to a list of SearchHistory, and any other element type fails
        // in the loop.
        ArrayList<SearchHistory> history = (ArrayList) channelStore.getBillingState().state;
        int size = history.size();
        for (SearchHistory searchHistory : history) {
            String keyword = searchHistory.getKeyword();
            // Null and blank keywords are skipped, and the others are kept untrimmed.
            if (keyword != null && !TextUtils.isEmpty(keyword.trim())) {
                Suggestion suggestion = new Suggestion();
                suggestion.setKeyword(keyword);
                suggestion.setType("history");
                historySuggestions.add(suggestion);
            }
        }
        // A keyword from the launch extras opens straight into results. Otherwise the toolbar gets
        // the shared-element name "search_view", and history is loaded as hints while the
        // suggestion list stays hidden until text is typed.
        if (!TextUtils.isEmpty(keyword)) {
            mResultView.setVisibility(View.VISIBLE);
            bindTabsToPager(mViewPager);
            suggestionRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            ViewCompat.setTransitionName(mToolbar, "search_view");
            suggestionRecyclerView.setVisibility(View.INVISIBLE);
            suggestionAdapter.setHintItems(historySuggestions);

        }
        // Gives the adapter a handle back to this activity.
        suggestionAdapter.callback = new SearchActivityCallback(this);

        // Keeps the adapter informed of subscribed channels on the main thread; errors go to
        // SearchLoadErrorConsumer.
        channelStore.observeSubscribedStatus()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SubscribedStatusConsumer(this), SearchLoadErrorConsumer.instance);

        // Voice launch asks for one free-form speech result. A device without a recognizer only
        // logs the ActivityNotFoundException.
        if (voiceSearch) {
            try {
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.PROMPT", getResources().getString(R.string.ni));
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
                // 42: speech recognition request, handled in onActivityResult
                startActivityForResult(intent, 42);
            } catch (ActivityNotFoundException e) {
                Object[] objArr = new Object[1];
                objArr[0] = e.getMessage();
                Timber.e("ActivityNotFoundException %s", objArr);
            }
        }

        // Suggestion pipeline: non-empty text passes isNotEmpty, and switchMap drops the pending
        // request whenever newer text arrives. Results are then delivered on the main thread to
        // SearchResultsConsumer. Typing "a" then "ab" quickly means only the "ab" results arrive
        // if "a" has not answered yet.
        this.querySubject.filter(SearchActivity::isNotEmpty)
                .switchMap(new SearchQueryMapper(this))
                .compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchResultsConsumer(this), SearchErrorConsumer.instance);
        // One listener object serves as keywordListener and as the adapter's channelListener;
        // SearchChannelListener is the adapter's impression reporter.
        keywordListener = new SearchChannelItemListener(this);
        suggestionAdapter.channelListener = (SearchChannelItemListener) keywordListener;
        suggestionAdapter.impressionReporter = new SearchChannelListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // R.id.ck is the voice item, R.id.cc holds the SearchView, and R.id.cf is the sort item.
        getMenuInflater().inflate(R.menu.ad, menu);
        MenuItem menuItem = menu.findItem(R.id.ck);
        MenuItem findItem = menu.findItem(R.id.cc);
        sortMenuItem = menu.findItem(R.id.cf);
        if (findItem != null) {
            // Expanded before the listener is attached, so the listener's false expand return does
            // not block this expansion. Collapsing runs onBackPressed and returns false, which
            // keeps the item from collapsing.
            findItem.expandActionView();
            MenuItemCompat.setOnActionExpandListener(findItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    return false;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    SearchActivity.this.onBackPressed();
                    return false;
                }
            });

            searchView = (SearchView) MenuItemCompat.getActionView(findItem);
            if (searchView != null) {
                // The SearchView spans the full toolbar width, and the negative 16dp left padding
                // shifts it left.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                searchView.setPadding(-WindowUtils.dipToPx(16), 0, 0, 0);

                // The hint from the launch extras wins; otherwise the default string resource is
                // used.
                if (!TextUtils.isEmpty(searchHint)) {
                    searchView.setQueryHint(searchHint);
                }else {
                    searchView.setQueryHint(getString(R.string.wn));
                }

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    // Switches from typing to results: tabs are bound and shown, the sort item is
                    // refreshed, results are shown and suggestions are hidden.
                    public void showResults() {
                        bindTabsToPager(mViewPager);
                        updateSortMenuVisibility();
                        mResultView.setVisibility(View.VISIBLE);
                        suggestionRecyclerView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        CharSequence charSequence = s;
                        // The text is trimmed before use, so "  news " submits as "news";
                        // whitespace-only input becomes "" and nothing below runs.
                        keyword = SearchActivity.trimWhitespace(SearchActivity.this, charSequence.toString());
                        if (TextUtils.isEmpty(keyword)) {
                            keyword = "";
                        }
                        String str = keyword;
                        if (str != null && !TextUtils.isEmpty(str)) {
                            // Each non-empty submit is recorded in search history through the
                            // store, subscribed with no handlers.
                            channelStore.transform(new SearchHistoryManager.AddHistoryAction(keyword, new Channel()))
                                    .subscribe();
                            // queryType is chosen in order: a value already set, then the
                            // adapter's keyType, then "input", which is also logged as a typed
                            // search.
                            if (TextUtils.isEmpty(queryType)) {
                                if (TextUtils.isEmpty(suggestionAdapter.keyType)) {
                                    analyticsLogger.logSearch("input", keyword);
                                    queryType = "input";
                                } else {
                                    queryType = suggestionAdapter.keyType;
                                }
                            }
                            // Posts the search with the current sortOrder on the event bus.
                            eventBus.post(new KeywordClickEvent(keyword, sortOrder, queryType));
                            // Results mode is entered 200 ms later on the result view's handler,
                            // not at once.
                            mResultView.postDelayed(this::showResults, 200L);
                            if (searchView != null) {
                                searchView.clearFocus();
                            }
                        }
                        // Returning false leaves the SearchView to run its default submit
                        // handling.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String str) {
                        // Only a real change hides the tabs and resets each Refreshable result
                        // fragment. onBackPressed sets keyword to "" before clearing the text, so
                        // this block is skipped there.
                        if (!TextUtils.equals(keyword, str)) {
                            hideTabs();
                            for (Fragment fragment : sectionsAdapter.fragments) {
                                if (fragment instanceof Refreshable) {
                                    ((Refreshable) fragment).refresh();
                                }
                            }
                        }
                        keyword = str;
                        // Empty text restores the start state: the search fragment and voice item
                        // come back, results and suggestions are hidden, queryType is reset, and
                        // both adapter lists are emptied.
                        if (TextUtils.isEmpty(keyword)) {
                            if (searchFragment != null && searchFragment.isHidden()) {
                                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                                beginTransaction.show(searchFragment);
                                beginTransaction.commitAllowingStateLoss();
                            }
                            if (searchView != null) {
                                searchView.setFocusable(true);
                                searchView.requestFocus();
                            }
                            if (menuItem != null) {
                                menuItem.setVisible(true);
                            }
                            updateSortMenuVisibility();
                            mResultView.setVisibility(View.INVISIBLE);
                            hideTabs();
                            suggestionRecyclerView.setVisibility(View.INVISIBLE);
                            mAppbar.setTargetElevation(0.0f);
                            queryType = "";
                            ArrayList emptyHints = new ArrayList<>();
                            // Adding an empty list right after clear leaves hintItems empty.
                            suggestionAdapter.hintItems.clear();
                            suggestionAdapter.hintItems.addAll(emptyHints);
                            suggestionAdapter.refreshItems();

                            ArrayList emptySuggestions = new ArrayList<>();
                            // The adapter's record of reported suggestions is cleared together
                            // with the items, so it starts over with the next list.
                            suggestionAdapter.reportedSuggestions.clear();
                            suggestionAdapter.suggestionItems.clear();
                            suggestionAdapter.suggestionItems.addAll(emptySuggestions);
                            suggestionAdapter.refreshItems();
                        } else {
                            // Non-empty text hides the start fragment and the voice item and
                            // raises the app bar's elevation.
                            if (searchFragment != null && !searchFragment.isHidden()) {
                                FragmentTransaction beginTransaction2 = getSupportFragmentManager().beginTransaction();
                                beginTransaction2.hide(searchFragment);
                                beginTransaction2.commitAllowingStateLoss();
                            }
                            if (menuItem != null) {
                                menuItem.setVisible(false);
                            }
                            // With suggestions on, history hints are filtered by prefix at once
                            // and the text goes to querySubject for remote suggestions. With them
                            // off, this one change shows nothing and the flag is switched back on.
                            if (suggestionsEnabled) {
                                suggestionRecyclerView.setVisibility(View.VISIBLE);
                                suggestionAdapter.query = str;
                                suggestionAdapter.setHintItems(filterSuggestions(str));
                                querySubject.onNext(str);
                            } else {
                                suggestionsEnabled = true;
                            }
                            mAppbar.setTargetElevation(getResources().getDimension(R.dimen.bo));
                            mAppbar.requestLayout();
                        }
                        return false;
                    }
                });

                // Found by the platform id inside the SearchView; keyboard actions go to
                // SearchEditorActionListener.
                searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
                if (searchEditText != null) {
                    searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
                    // A launch keyword is put in the field. setText passes through the text
                    // listener above, which sees the unchanged keyword and so does not reset the
                    // tabs.
                    if (!TextUtils.isEmpty(keyword)) {
                        searchEditText.setText(keyword);
                        searchView.clearFocus();
                        updateSortMenuVisibility();
                        if (menuItem != null) {
                            menuItem.setVisible(false);
                        }
                    }
                }
            }
        }
        // Returning true makes the menu appear.
        return true;
    }

    /**
     * A channel already in the subscribed cids goes to subscribeChannel with both flags false. Any
     * other channel is passed to onChannelSubscribed only when checkSubscriptionLimit allows it.
     * Both paths use the source label "sub_srchasso".
     */
    public void onChannelSubscribeClick(View view, Channel channel, int i) {
        String str = "sub_srchasso";
        if (this.channelStore.getSubscribedStatus().getCids().contains(channel.getCid())) {
            channelSubscriber.subscribeChannel(this, channel, str, false, false);
        } else if (channelSubscriber.checkSubscriptionLimit(this)) {
            channelSubscriber.onChannelSubscribed(channel, str);
        }
    }


    /**
     * Hides the soft keyboard and returns false, so the touch is not consumed and the list keeps
     * handling it.
     */
    public boolean onSuggestionTouch(View view, MotionEvent motionEvent) {
        WindowUtils.hideSoftKeyboard(this);
        return false;
    }

    /**
     * If the field is empty and a hint exists, the hint is searched and logged as "rmd_key".
     * setQuery with submit true then runs onQueryTextSubmit, and returning true consumes the
     * action.
     */
    public boolean onSearchEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(searchHint)) {
            keyword = searchHint;
            analyticsLogger.logSearch("rmd_key", keyword);
        }
        searchView.setQuery(keyword, true);
        return true;

    }

    public io.reactivex.ObservableSource fetchSuggestions(String str) throws Exception {
        FirebaseRemoteConfig config = this.remoteConfig.remoteConfig;
        // The second argument is fixed at 5. The third comes from remote config key
        // search_ch_limit, or is 2 when the config object is null.
        return dataManager.welvilinApi.getSuggestions(str, 5,
                config != null ? config.getLong("search_ch_limit") : 2L)
                .map(ResultDataMapper.INSTANCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).onErrorResumeNext(io.reactivex.Observable.empty());
    }

    /**
     * Replaces the remote suggestions and clears the reported set so the new list is tracked
     * afresh.
     */
    public void updateSuggestionList(List<Suggestion> list) throws Exception {
        suggestionAdapter.reportedSuggestions.clear();
        suggestionAdapter.suggestionItems.clear();
        suggestionAdapter.suggestionItems.addAll(list);
        suggestionAdapter.refreshItems();
    }

    /**
     * Copies the store's subscribed cids into the adapter and redraws every row.
     */
    public void updateSubscribedCids(SubscribedChannelStatus SubscribedChannelStatus) throws Exception {
        suggestionAdapter.subscribedCids.clear();
        suggestionAdapter.subscribedCids.addAll(SubscribedChannelStatus.getCids());
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only on events flagged skipSearch. It disables suggestions for the next text change and
     * sets queryType before setQuery, so the submit handler keeps that type.
     */
    public final void onSearchEvent(KeywordClickEvent event) {
        if (event.skipSearch) {
            String query = event.keyword;
            String type = event.queryType;

            suggestionsEnabled = false;

            this.queryType = type;
            if (searchView != null) {
                searchView.setQuery(query, true);
            }
        }
    }

    /**
     * Fires after each layout pass and reports the suggestion rows currently on screen.
     */
    @Override
    public void onGlobalLayout() {
        suggestionAdapter.reportImpressions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // This item is consumed here without any action.
        if (menuItem.getItemId() == R.id.cd) {
            return true;
        }
        if (menuItem.getItemId() == R.id.cf) {
            WelvilinMaterialDialog welvilinMaterialDialog = new WelvilinMaterialDialog(this);
            welvilinMaterialDialog.message(R.string.ad1);
            int index = -1;
            // The hashCode switch only narrows the choice, and equals decides: "relevance" maps to
            // row 0, "date" to 1 and "play" to 2.
            switch (sortOrder.hashCode()) {
                case 3076014:
                    if (sortOrder.equals("date")) {
                        index = 1;
                    }
                    break;
                case 3443508:
                    if (sortOrder.equals("play")) {
                        index = 2;
                    }
                    break;
                case 108474201:
                    if (sortOrder.equals("relevance")) {
                        index = 0;
                    }
                    break;
            }
            // Rows 0 to 2 are kept as they are, and any other value becomes -1, meaning no
            // preselected row.
            switch (index) {
                case 0:
                    index = 0;
                    break;
                case 1:
                    index = 1;
                    break;
                case 2:
                    index = 2;
                    break;
                default:
                    index = -1;
                    break;
            }
            // The chosen row maps back: 1 gives "date", 2 gives "play" and any other row gives
            // "relevance". Picking row 1 sets sortOrder to "date" and reposts the current keyword
            // and queryType with it.
            welvilinMaterialDialog.listItemsSingleChoice(R.array.a2, index, false, (materialDialog, i, charSequence) -> {
                String str = "relevance";

                switch (i) {
                    case 1:
                        str = "date";
                        break;
                    case 2:
                        str = "play";
                        break;
                    default:
                        str = "relevance";
                        break;
                }
                this.sortOrder = str;
                this.eventBus.post(new KeywordClickEvent(this.keyword, str, this.queryType));
                if (this.searchView != null) {
                    this.searchView.clearFocus();
                    this.searchView.setFocusable(false);
                }
            });
            // The dialog can be dismissed without choosing, which leaves sortOrder as it was.
            welvilinMaterialDialog.materialDialog.cancelable(true);
            welvilinMaterialDialog.materialDialog.show();
        } else if (menuItem.getItemId() == R.id.ck) {
            try {
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.PROMPT", getResources().getString(R.string.ni));
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
                startActivityForResult(intent, 42);
            } catch (ActivityNotFoundException e) {
                Object[] objArr = new Object[1];
                objArr[0] = e.getMessage();
                Timber.e("ActivityNotFoundException %s", objArr);
            }
        }
        // Sort and voice selections also fall through to the base handler; only R.id.cd returns
        // early.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Case-sensitive prefix match on history keywords: "ja" matches "java" but not "Java" or
     * "ninja". For null or empty input the historySuggestions field itself is returned.
     */
    public List<Suggestion> filterSuggestions(String str) {
        List<Suggestion> arrayList = new ArrayList();
        if (str != null && !TextUtils.isEmpty(str)) {
            for (Suggestion suggestion : this.historySuggestions) {
                String keyword = suggestion.getKeyword();
                if (!TextUtils.isEmpty(keyword) && keyword.indexOf(str) == 0) {
                    arrayList.add(suggestion);
                }
            }
            return arrayList;
        }
        return this.historySuggestions;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a keyword present, focus is cleared so the results show without the keyboard. When
        // the one-shot flag is set, this resume is skipped and the flag is reset.
        if (!skipFocusOnResume) {
            if (!TextUtils.isEmpty(keyword)) {
                if (this.searchView != null) {
                    this.searchView.clearFocus();
                    this.searchView.setFocusable(false);
                }
            }
        } else {
            skipFocusOnResume = false;
        }
    }

    public void logSubscription(Channel channel) {
        // Uses the same "sub_srchasso" source label as onChannelSubscribeClick.
        contentEventLogger.logSubscribe("sub_srchasso", channel.getCid(), channel.getTitle());
    }

    @Override
    public void onDestroy() {
        // The pager adapter is detached before super.onDestroy.
        this.mViewPager.setAdapter(null);
        hideTabs();
        super.onDestroy();
    }

    @Override
    public void onScrollChanged() {
        suggestionAdapter.reportImpressions();
    }

    public void hideTabs() {
        // Null-safe so it can run before view binding and during onDestroy.
        if (this.mViewPagerTabs != null) {
            this.mViewPagerTabs.setVisibility(View.GONE);
        }
    }

    public final void updateSortMenuVisibility() {
        // Both views may still be null before the layout binds or the menu is inflated. Sorting
        // applies to page 0 only.
        if (this.mViewPager != null && this.sortMenuItem != null) {
            if (this.mViewPager.getCurrentItem() == 0) {
                this.sortMenuItem.setVisible(true);
            } else {
                this.sortMenuItem.setVisible(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in two steps. With a keyword it logs quit_search unless quitLogged is
        // set and clears the query, which returns the screen to its empty state; the next back
        // leaves the activity.
        if (!TextUtils.isEmpty(keyword)) {
            if (!quitLogged) {
                analyticsLogger.trackDailyUsageLimit("quit_search");
                analyticsLogger.analytics.logEvent("quit_search", queryType, keyword);
            }
            keyword = "";
            queryType = "";
            if (searchView != null) {
                // setQuery("", false) runs onQueryTextChange's empty branch without submitting.
                searchView.setQuery("", false);
                searchView.clearFocus();
            }
            if (searchEditText != null) {
                searchEditText.clearFocus();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // -1 is Activity.RESULT_OK. Only the first recognized phrase is used; queryType is set to
        // "voice_key" before setQuery so the submit keeps it.
        if (i == 42 && i2 == -1) {
            ArrayList stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                String str = (String) stringArrayListExtra.get(0);
                if (!TextUtils.isEmpty(str)) {
                    queryType = "voice_key";
                    SearchView searchView = this.searchView;
                    if (searchView != null) {
                        searchView.setQuery(str, true);
                    }
                    analyticsLogger.logSearch("voice_key", str);
                }
            }
            return;
        }
        // Other request codes and any result other than RESULT_OK go to the base class.
        super.onActivityResult(i, i2, intent);
    }

    public void bindTabsToPager(ViewPager viewPager) {
        if (mViewPagerTabs != null) {
            if (sectionsAdapter != null) {
                // Called again each time results are shown. It keeps every page alive, attaches
                // the tabs to the pager, shows them, and refreshes the sort item on each page
                // change.
                viewPager.setOffscreenPageLimit(sectionsAdapter.getCount());
                mViewPagerTabs.setViewPager(viewPager);
                mViewPagerTabs.setVisibility(View.VISIBLE);
                mViewPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        updateSortMenuVisibility();
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

            }
        }
    }

    @Override
    public void injectComponent(Marker marker) {
        // Wires each dependency by hand from the app component. Preconditions.checkNotNull throws
        // NullPointerException with the given message on null. onCreate reads viewModelFactory,
        // channelStore and suggestionAdapter, so this must complete before onCreate.
        AppComponentImpl.FeatureInjector feature = (AppComponentImpl.FeatureInjector) marker;
        AnalyticsLogger analyticsLogger = feature.appComponent.dependencies.analyticsLogger();
        Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
        this.analyticsLogger = analyticsLogger;
        EpisodeDownloadController episodeManager = feature.appComponent.dependencies.episodeDownloadController();
        Preconditions.checkNotNull(episodeManager, "Cannot return null from a non-@Nullable component method");
        this.episodeManager = episodeManager;
        ContentEventLogger contentEventLogger = feature.appComponent.dependencies.contentEventLogger();
        Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
        this.contentEventLogger = contentEventLogger;
        AppPreferences preferenceStore = feature.appComponent.dependencies.appPreferences();
        Preconditions.checkNotNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        this.preferenceStore = preferenceStore;
        RemoteConfigRepository remoteConfig = feature.appComponent.dependencies.remoteConfigRepository();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        this.remoteConfig = remoteConfig;
        RootStore dbHelper = feature.appComponent.dependencies.storeState();
        Preconditions.checkNotNull(dbHelper, "Cannot return null from a non-@Nullable component method");
        this.dbHelper = dbHelper;
        StoreHelper storeHelper = feature.appComponent.dependencies.storeHelper();
        Preconditions.checkNotNull(storeHelper, "Cannot return null from a non-@Nullable component method");
        this.storeHelper = storeHelper;
        WelviLinPlayer player = feature.appComponent.dependencies.player();
        Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
        this.player = player;
        Preconditions.checkNotNull(feature.appComponent.dependencies.welvilinApi(), "Cannot return null from a non-@Nullable component method");
        ThemeManager themeHelper = feature.appComponent.dependencies.themeManager();
        Preconditions.checkNotNull(themeHelper, "Cannot return null from a non-@Nullable component method");
        this.themeHelper = themeHelper;
        EpisodeHelper episodeHelper = feature.appComponent.dependencies.episodeHelper();
        Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
        this.episodeHelper = episodeHelper;
        ChannelHelper channelHelper = feature.appComponent.dependencies.channelHelper();
        Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
        this.channelHelper = channelHelper;
        SyncStore mediaHelper = feature.appComponent.dependencies.syncStore();
        Preconditions.checkNotNull(mediaHelper, "Cannot return null from a non-@Nullable component method");
        this.mediaHelper = mediaHelper;
        MediaFocusSource mediaFocusProvider = feature.appComponent.dependencies.mediaFocusSource();
        Preconditions.checkNotNull(mediaFocusProvider, "Cannot return null from a non-@Nullable component method");
        this.mediaFocusProvider = mediaFocusProvider;
        MeditationManager meditationManager = feature.appComponent.dependencies.meditationManager();
        Preconditions.checkNotNull(meditationManager, "Cannot return null from a non-@Nullable component method");
        this.meditationManager = meditationManager;
        RxEventBus eventBus = feature.appComponent.dependencies.eventBus();
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        this.eventBus = eventBus;
        Activity activity = feature.module.activity;
        this.paymentHelper = feature.injectGooglePaymentHelper(new GooglePaymentHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")));
        Preconditions.checkNotNull(feature.appComponent.dependencies.appPreferences(), "Cannot return null from a non-@Nullable component method");
        ThemeManager themeManager = feature.appComponent.dependencies.themeManager();
        Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
        // The suggestion adapter gets its own ChannelSubscriptionManager and analytics logger,
        // built from separate lookups of the same dependencies.
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(themeManager);

        RootStore storeState = feature.appComponent.dependencies.storeState();
        Preconditions.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger analyticsLogger1 = feature.appComponent.dependencies.analyticsLogger();
        Preconditions.checkNotNull(analyticsLogger1, "Cannot return null from a non-@Nullable component method");
        SyncStore syncStore = feature.appComponent.dependencies.syncStore();
        Preconditions.checkNotNull(syncStore, "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository remoteRepo = feature.appComponent.dependencies.remoteConfigRepository();
        Preconditions.checkNotNull(remoteRepo, "Cannot return null from a non-@Nullable component method");
        PreferencesManager preferencesManager = feature.appComponent.dependencies.preferencesManager();
        Preconditions.checkNotNull(preferencesManager, "Cannot return null from a non-@Nullable component method");
        StoreHelper storeHelper1 = feature.appComponent.dependencies.storeHelper();
        Preconditions.checkNotNull(storeHelper1, "Cannot return null from a non-@Nullable component method");

        suggestionAdapter.subscribeConfig = new ChannelSubscriptionManager(storeState, analyticsLogger1, syncStore, remoteRepo, preferencesManager, storeHelper1);
        AnalyticsLogger analyticsLogger2 = feature.appComponent.dependencies.analyticsLogger();
        Preconditions.checkNotNull(analyticsLogger2, "Cannot return null from a non-@Nullable component method");
        suggestionAdapter.analytics = analyticsLogger2;
        this.suggestionAdapter = suggestionAdapter;
        DataManager dataManager = feature.appComponent.dependencies.dataManager();
        Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
        this.dataManager = dataManager;
        RootStore storeState2 = feature.appComponent.dependencies.storeState();
        Preconditions.checkNotNull(storeState2, "Cannot return null from a non-@Nullable component method");
        this.channelStore = storeState2;
        Preconditions.checkNotNull(feature.appComponent.dependencies.player(), "Cannot return null from a non-@Nullable component method");
        RootStore storeState3 = feature.appComponent.dependencies.storeState();
        Preconditions.checkNotNull(storeState3, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger analyticsLogger3 = feature.appComponent.dependencies.analyticsLogger();
        Preconditions.checkNotNull(analyticsLogger3, "Cannot return null from a non-@Nullable component method");
        SyncStore syncStore2 = feature.appComponent.dependencies.syncStore();
        Preconditions.checkNotNull(syncStore2, "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository remoteRepo2 = feature.appComponent.dependencies.remoteConfigRepository();
        Preconditions.checkNotNull(remoteRepo2, "Cannot return null from a non-@Nullable component method");
        PreferencesManager preferencesManager2 = feature.appComponent.dependencies.preferencesManager();
        Preconditions.checkNotNull(preferencesManager2, "Cannot return null from a non-@Nullable component method");
        StoreHelper storeHelper2 = feature.appComponent.dependencies.storeHelper();
        Preconditions.checkNotNull(storeHelper2, "Cannot return null from a non-@Nullable component method");
        // channelSubscriber is a second ChannelSubscriptionManager, distinct from the adapter's.
        this.channelSubscriber = new ChannelSubscriptionManager(storeState3, analyticsLogger3, syncStore2, remoteRepo2, preferencesManager2, storeHelper2);

        Preconditions.checkNotNull(feature.appComponent.dependencies.syncStore(), "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(feature.appComponent.dependencies.localDatabase(), "Cannot return null from a non-@Nullable component method");
        Context context = feature.appComponent.dependencies.context();
        Preconditions.checkNotNull((Object) context, "Cannot return null from a non-@Nullable component method");
        RxEventBus rxEventBus = feature.appComponent.dependencies.eventBus();
        Preconditions.checkNotNull(rxEventBus, "Cannot return null from a non-@Nullable component method");
        // The factory keeps the context and event bus for the SearchViewModel created in onCreate.
        this.viewModelFactory = new SearchViewModel.Factory(context, rxEventBus);
    }

    /**
     * Keeps fragments and titles in parallel lists, so index n of one pairs with index n of the
     * other.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public final List<BaseFragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Writes keyword and queryType only into arguments whose keyword is still empty, so a
            // fragment created with a launch keyword keeps it.
            Bundle arguments = fragments.get(position).getArguments();
            if (arguments != null && TextUtils.isEmpty(arguments.getString("keyword"))) {
                arguments.putString("keyword", keyword);
                arguments.putString("queryType", queryType);
            }
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup group, int position) {
            // On every instantiation the current keyword and queryType overwrite the bundle before
            // FragmentPagerAdapter creates or reattaches the fragment.
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    arguments.putString("keyword", keyword);
                    arguments.putString("queryType", queryType);
                }
            }
            return super.instantiateItem(group, position);
        }
    }

    /** The suggestion list's callback: SuggestionAdapter reaches this activity through this$0. */
    public static final class SearchActivityCallback implements SuggestionAdapter.SearchCallback {
        /**
         * Set once in onCreate, when the callback is assigned to suggestionAdapter.callback.
         */
        public final SearchActivity this$0;

        public SearchActivityCallback(SearchActivity activity) {
            this.this$0 = activity;
        }
    }
}
