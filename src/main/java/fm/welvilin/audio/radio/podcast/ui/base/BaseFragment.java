package fm.welvilin.audio.radio.podcast.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;

import javax.inject.Inject;

import app.data.AnalyticsLogger;
import app.di.component.AdapterSubcomponent;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import app.di.factory.FragmentHolder;

public abstract class BaseFragment extends RxLifecycleFragment {

    /**
     * Analytics
     */
    @Inject
    public AnalyticsLogger pageTracker;
    @Inject
    public ContentEventLogger eventLogger;

    /** The Kotlin screens read pageTracker as mPageTracker. */
    public AnalyticsLogger getMPageTracker() {
        return pageTracker;
    }

    /**
     * Component
     */
    public AdapterSubcomponent presenter;

    /** The app's root store, as MyChannelsFragment's injector sets it. */
    public app.core.audio.radio.podcast.data.GlobalStore globalStore;

    /**
     * Override this Method to implement Presenters
     */
    public void injectFragment(FragmentComponent component) {
        injectComponent((AdapterSubcomponent) component);
    }

    /**
     * The Kotlin screens' other names of the hook above (injectComponent, onEpisodeChanged): a screen overrides one form.
     */
    public void injectComponent(AdapterSubcomponent component) {
        onEpisodeChanged(component);
    }

    public void onEpisodeChanged(AdapterSubcomponent component) {
    }

    public boolean handleMenuItem(int itemId) {
        return false;
    }

    /**
     * Overriding this changes the key for both logPage and logScreen.
     */
    public String getPageName() {
        return this.getClass().getName();
    }

    @LayoutRes
    public int getLayoutId() {
        return layoutResId();
    }

    public View getContentView() {
        return getMainScrollableView();
    }

    /**
     * The Kotlin screens' names of the two hooks above (as BaseActivity has them): a screen overrides one form of each.
     */
    @LayoutRes
    public int layoutResId() {
        return 0;
    }

    public View getMainScrollableView() {
        return null;
    }

    /**
     * This method can add the presenter
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* DI Register Presenters */

        AdapterSubcomponent sub = ((BaseActivity) getActivity()).configComponent.createAdapterSubcomponent(new FragmentHolder(this));

        presenter = sub;

        injectFragment((FragmentComponent) sub);
    }

    public boolean shouldTrackPage() {
        return true;
    }

    /**
     * This method can add View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Unlike onResume, this logs even when the user visible hint is false.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (shouldTrackPage()) {
            pageTracker.logPage(getPageName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden, as in a pager, is logged later by setUserVisibleHint
        // instead.
        if (!getUserVisibleHint()) {
            return; // only track pages visible to the user
        }

        if (shouldTrackPage()) {
            pageTracker.logScreen(getActivity(), getPageName());
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only fires when the fragment becomes visible while already resumed, covering the screen
        // event onResume skipped.
        if (isVisibleToUser && isResumed() && shouldTrackPage()) {
            pageTracker.logScreen(getActivity(), getPageName());
        }
    }

    /** getContentView under the name ChannelDetailActivity calls. */
    public View getScrollableView() {
        return getContentView();
    }

    /** The Kotlin screens' name for shouldTrackPage. */
    public boolean shouldLogScreen() {
        return shouldTrackPage();
    }

    /** The Kotlin screens' name for bindToLifecycle. */
    public <T> com.trello.rxlifecycle3.LifecycleTransformer<T> lifecycleTransformer() {
        return bindToLifecycle();
    }
}
