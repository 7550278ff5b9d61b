package app.data.monitor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's monitor, one for the app; the component hands it out.
 */
@Singleton
public class Monitor {
    @Inject
    public Monitor() {
    }
}
