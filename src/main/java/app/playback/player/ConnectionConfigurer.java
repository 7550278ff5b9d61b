/*
 * Callback that receives a URLConnection to set up.
 */
package app.playback.player;

import java.net.URLConnection;

public interface ConnectionConfigurer {

    void configure(URLConnection conn);
}
