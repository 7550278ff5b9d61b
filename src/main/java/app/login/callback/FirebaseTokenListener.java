/*
 * Success listener for a Firebase Instance ID request on DebugActivity that writes the
 * InstanceIdResult's token into the text_firebase_token TextView. The cached view and the result
 * both go through Kotlin null checks first, so a missing view or a null result throws and the text
 * is not updated.
 */
package app.login.callback;

import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.settings.debug.DebugActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseTokenListener<TResult> implements OnSuccessListener {
    public final DebugActivity activity;

    public FirebaseTokenListener(DebugActivity debugActivity) {
        activity = debugActivity;
    }

    @Override
    public void onSuccess(Object obj3) {
        InstanceIdResult instanceIdResult = (InstanceIdResult) obj3;
        TextView text_firebase_token = (TextView)activity.findCachedViewById(R.id.text_firebase_token);
        Intrinsics.checkExpressionValueIsNotNull(text_firebase_token, "text_firebase_token");
        Intrinsics.checkExpressionValueIsNotNull(instanceIdResult, "instanceIdResult");
        text_firebase_token.setText(instanceIdResult.getToken());
    }
}
