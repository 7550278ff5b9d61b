/*
 * Wraps a source string and computes digest from it on first request by calling
 * AppUtils.getCountryDisplayName, reusing a non-null result on later calls.
 */
package app.auth.token;

import app.deeplink.AppUtils;

public class TokenHolder {
    public String digest;
    public String source;

    public TokenHolder(String s) {
        source = s;
    }

    public String getDigest() {
        if (digest == null) {
            digest = AppUtils.getCountryDisplayName(source);
        }
        return digest;
    }
}
