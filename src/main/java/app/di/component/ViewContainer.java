package app.di.component;

import app.di.factory.ActivityHolder;
import app.di.factory.FragmentBinding;
import app.di.factory.FragmentHolder;

/**
 * The config-persistent component a screen keeps across a configuration change: it makes the
 * per-activity, per-fragment and per-view components.
 */
public interface ViewContainer {

    Marker createActivityComponent(ActivityHolder activity);

    AdapterSubcomponent createAdapterSubcomponent(FragmentHolder module);

    ViewSubcomponent createViewSubcomponent(FragmentBinding binding);
}
