/*
 * Builds a Marker from an AppModule, a ViewSubcomponent from a FragmentBinding and an
 * AdapterSubcomponent from a FragmentHolder.
 */
package app.di.component;

import app.di.factory.AppModule;
import app.di.factory.FragmentBinding;
import app.di.factory.FragmentHolder;

public interface ComponentFactory {
    Marker createModule(AppModule appModule);
    ViewSubcomponent createActivityComponent(FragmentBinding activity);

    AdapterSubcomponent createServiceComponent(FragmentHolder service);

}
