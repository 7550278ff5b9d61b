package fm.welvilin.audio.radio.podcast.injection.component;

import app.di.component.Marker;

/**
 * The per-activity component a screen is handed: inject fills the screen's @Inject fields, its
 * superclasses' included, from the application component.
 */
public interface ActivityComponent extends Marker {

    void inject(Object target);
}
