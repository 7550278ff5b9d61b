package app.network.di;

import android.app.Application;

/** The application as the network module hands it on (AppInfoFactory makes one per call). */
public final class ApplicationHelper {
    public final Application application;

    public ApplicationHelper(Application application) {
        this.application = application;
    }
}
