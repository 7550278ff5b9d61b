package app.data.sync;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The sync analyzer, one for the app; the component hands it out.
 */
@Singleton
public class SyncAnalyzer {
    @Inject
    public SyncAnalyzer() {
    }
}
