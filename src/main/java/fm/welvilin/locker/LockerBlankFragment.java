/*
 * Blank fragment that fills the first page of the lock-screen player's pager, so swiping to it is
 * what makes LockerPlayerActivity finish. It only supplies a layout resource, returns no content
 * view, and has its dependencies injected by the fragment component.
 */
package fm.welvilin.locker;

import android.view.View;

import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;

import app.data.AnalyticsLogger;
import app.di.component.AdapterSubcomponent;
import app.di.component.AppComponentImpl;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

public class LockerBlankFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.gb;
    }

    @Override
    public View getContentView() {
        return null;
    }

    /** Injects the fragment's dependencies from the component. */
    @Override
    public void injectFragment(FragmentComponent adapterSubcomponent) {
        adapterSubcomponent.inject(this);
    }
}
