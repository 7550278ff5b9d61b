package fm.welvilin.audio.radio.podcast.injection.component;

import app.di.component.AdapterSubcomponent;

/**
 * The per-fragment component a fragment or adapter is handed: inject fills its @Inject fields, its
 * superclasses' included, from the application component.
 */
public interface FragmentComponent extends AdapterSubcomponent {

    void inject(Object target);
}
