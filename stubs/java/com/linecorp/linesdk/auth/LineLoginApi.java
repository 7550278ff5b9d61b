// Stand-in for the LINE SDK (a sign-in service, not to be had here). The login intent names the LINE
// login screen, which no app here answers; a result is read back from the intent the screen returns:
// an access token under "access_token" gives SUCCESS, a returned intent without one CANCEL, and no
// intent at all INTERNAL_ERROR.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public class LineLoginApi {

    public static Intent getLoginIntent(Context context, String channelId) {
        return new Intent("com.linecorp.linesdk.auth.LOGIN").putExtra("channel_id", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, new LineApiError("no result from the LINE login screen"));
        }
        String token = intent.getStringExtra("access_token");
        if (token == null || token.isEmpty()) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, new LineApiError("login cancelled"));
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(token)), new LineApiError(""));
    }
}
