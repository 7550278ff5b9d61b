/*
 * Base for this app's full-screen dialog fragments. onCreate creates an AdapterSubcomponent from
 * the host BaseActivity, stores it in presenter and passes it through setPresenter to
 * injectFragment. onCreateView inflates the layout from getLayoutId and binds ButterKnife views to
 * this fragment. onResume and onPause log the page under the class name through pageTracker.
 */
package fm.welvilin.audio.radio.podcast.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import javax.inject.Inject;

import app.data.AnalyticsLogger;
import app.di.component.AdapterSubcomponent;
import app.di.factory.FragmentHolder;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;

public abstract class BaseDialogFragment extends RxDialogFragment {


    /**
     * Analytics
     */
    @Inject
    public AnalyticsLogger pageTracker;

    /**
     * Component
     */
    public AdapterSubcomponent presenter;

    public void setPresenter(AdapterSubcomponent adapterSubcomponent) {
        // The subcomponent must also implement FragmentComponent, or this cast throws
        // ClassCastException.
        injectFragment((FragmentComponent) adapterSubcomponent);
    }

    @LayoutRes
    public int getLayoutId() {
        // Forwards to layoutResId, whose default is 0, so each dialog must override one of the
        // two.
        return layoutResId();
    }

    /**
     * The Kotlin dialogs' names of the two hooks above (as BaseFragment has them): a dialog overrides one form of each.
     */
    public void injectFragment(FragmentComponent component) {
    }

    @LayoutRes
    public int layoutResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* DI Register */

        AdapterSubcomponent sub = ((BaseActivity) getActivity()).configComponent.createAdapterSubcomponent(new FragmentHolder(this));

        // presenter is set before setPresenter, so injection hooks can read it.
        presenter = sub;

        setPresenter(sub);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached to container here; the dialog framework adds it.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // pageTracker is only set if injectFragment fills it, so an override that skips injection
        // fails here.
        pageTracker.logPage(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();

        pageTracker.logScreen(getActivity(), this.getClass().getName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
