package fm.welvilin.locker;

import android.view.View;

import d.l.a.a.a.i.b;

import app.data.AnalyticsLogger;
import app.di.component.AdapterSubcomponent;
import app.di.component.AppComponentImpl;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * Empty first page of the locker pager. Selecting this page makes LockerPlayerActivity finish.
 */
public class LockerBlankFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.gb;
    }

    @Override
    public View getContentView() {
        // No separate content view is given. The page is built from the layout id alone.
        return null;
    }

    /** Injects the fragment's dependencies from the component. */
    @Override
    public void onEpisodeChanged(AdapterSubcomponent adapterSubcomponent) {
        AppComponentImpl.FragmentComponentImpl fragmentComponent = (AppComponentImpl.FragmentComponentImpl) adapterSubcomponent;
        AnalyticsLogger logger = fragmentComponent.this$0.appComponent.getLogger();
        b.c(logger, "Cannot return null from a non-@Nullable component method");
        pageTracker = logger;
        ContentEventLogger eventLogger = fragmentComponent.this$0.appComponent.getContentEventLogger();
        b.c(eventLogger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = eventLogger;
        // The session info result is passed along here but never kept in a field.
        b.c(fragmentComponent.this$0.appComponent.getSessionInfo(), "Cannot return null from a non-@Nullable component method");
    }
}
