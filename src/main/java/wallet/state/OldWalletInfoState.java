/*
 * Cache entry state holding an OldWalletAccountInfo; the boolean constructor builds an
 * error-flagged entry through the superclass.
 */
package wallet.state;

import app.cache.CacheEntryState;
import fm.welvilin.audio.radio.podcast.data.model.wallet.OldWalletAccountInfo;

public final class OldWalletInfoState extends CacheEntryState<OldWalletAccountInfo> {
    public OldWalletInfoState() {}

    public OldWalletInfoState(boolean error) {
        super(error);
    }
}
