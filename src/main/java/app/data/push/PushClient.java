package app.data.push;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The push client, one for the app; the component hands it out.
 */
@Singleton
public class PushClient {
    @Inject
    public PushClient() {
    }
}
