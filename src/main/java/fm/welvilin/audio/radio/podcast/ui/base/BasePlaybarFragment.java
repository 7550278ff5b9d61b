package fm.welvilin.audio.radio.podcast.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import app.data.AnalyticsLogger;
import app.di.factory.FragmentHolder;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;

/**
 * Base of the mini bars that BaseActivity puts at a screen's foot (player, live, meditation). Injected from the
 * host activity's component like BaseFragment; logs its page only when shouldLogScreen says so.
 */
public abstract class BasePlaybarFragment extends RxLifecycleFragment {
    @Inject
    public AnalyticsLogger pageTracker;

    public abstract void injectFragment(FragmentComponent component);

    /** The bar's layout; 0 when the subclass makes its own view. */
    public int layoutResId() {
        return 0;
    }

    public View getMainScrollableView() {
        return null;
    }

    public View getPlayBarView() {
        return null;
    }

    public boolean isFullscreen() {
        return false;
    }

    public boolean shouldLogScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectFragment((FragmentComponent) ((BaseActivity) getActivity()).configComponent.createAdapterSubcomponent(new FragmentHolder(this)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = layoutResId();
        return layout > 0 ? inflater.inflate(layout, container, false) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldLogScreen() && pageTracker != null) {
            pageTracker.logScreen(getActivity(), getClass().getName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shouldLogScreen() && pageTracker != null) {
            pageTracker.logPage(getClass().getName());
        }
    }
}
