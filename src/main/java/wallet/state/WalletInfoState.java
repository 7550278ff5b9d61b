/*
 * Cache entry state for the new wallet, whose value is a WalletResult pairing a response code with
 * optional WalletInfo. The value constructor passes false to the superclass, and the boolean
 * constructor builds an error entry. WalletResult defines equality over both fields, so two
 * results with the same code and equal info compare equal.
 */
package wallet.state;

import app.cache.CacheEntryState;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletInfo;

import java.util.Objects;

public final class WalletInfoState extends CacheEntryState<WalletInfoState.WalletResult> {
    
    public WalletInfoState() {
        super();
    }
    
    public WalletInfoState(WalletInfoState.WalletResult value) {
        super(value, false);
    }
    
    public WalletInfoState(boolean error) {
        super(error);
    }
    
    public static final class WalletResult {
        public final int code;
        public final WalletInfo info;
        
        public WalletResult(int code, WalletInfo info) {
            super();
            this.code = code;
            this.info = info;
        }
        
        @java.lang.Override()
        public boolean equals(java.lang.Object other) {
            if (this != other) {
                if (other instanceof WalletResult) {
                    WalletResult result = (WalletResult) other;
                    if (code == result.code && Objects.equals(info, result.info)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // The hash is 31 times code plus the info hash, with 0 for null info. For example,
            // code 2 with null info gives 62. This matches equals, which treats two null infos as
            // equal.
            int hash = code * 31;
            WalletInfo walletInfo = info;
            return hash + (walletInfo != null ? walletInfo.hashCode() : 0);
        }
        
        @java.lang.Override()
        public java.lang.String toString() {
            return new StringBuilder("WalletResult(code=").append(code).append(", info=").append(info).append(")").toString();
        }
    }
}
