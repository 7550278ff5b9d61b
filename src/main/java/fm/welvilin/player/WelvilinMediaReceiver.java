package fm.welvilin.player;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.media.session.MediaButtonReceiver;

import java.util.List;

import app.player.util.AppLogger;

/**
 * Media button receiver that builds a key event from its extras when the broadcast carries none.
 */
public class WelvilinMediaReceiver extends MediaButtonReceiver {
    private static final String EXTRA_SOURCE = "com.podcast.podcasts.core.service.extra.WelviLinMediaButtonReceiver.SOURCE";
    private static final String EXTRA_KEYCODE = "com.podcast.podcasts.core.service.extra.WelviLinMediaButtonReceiver.KEYCODE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts built by createMediaButtonIntent carry only the keycode and source extras and
        // no key event.
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        int source = intent.getIntExtra(EXTRA_SOURCE, 0);
        int keyCode = intent.getIntExtra(EXTRA_KEYCODE, -1);

        AppLogger.instance.debug("CBMediaButtonReceiver", "onReceive: key:" + event + " src:" + source + " keycode:" + keyCode, true);

        // Builds an ACTION_DOWN event from the extras and stores it in the intent so the base
        // receiver finds EXTRA_KEY_EVENT. A missing keycode extra gives -1 and a missing source
        // gives 0.
        if (event == null) {
            event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            event.setSource(source);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, event);
        }

        super.onReceive(context, intent);
    }

    /**
     * Creates a {@link PendingIntent} with a media-button event.
     * The key code of the event is derived from the playback action.
     *
     * @param context A context.
     * @param keyCode The playback action to translate into a key code.
     * @param source  The source stored with the event.
     * @return the pending intent, or null if the action has no key code.
     */
    public static PendingIntent createMediaButtonIntent(Context context, long keyCode, int source) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // Restricts the receiver lookup to this app's own package.
        intent.setPackage(context.getPackageName());
        ComponentName mbrComponent = null;
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> resolveInfos = packageManager.queryBroadcastReceivers(intent, 0);
        int size = resolveInfos.size();
        // A receiver found by the query is used only when it is the sole match. Zero or several
        // matches fall back to this class below.
        if (size == 1) {
            ResolveInfo resolveInfo = resolveInfos.get(0);
            mbrComponent = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        }

        if (mbrComponent == null) {
            AppLogger.instance.warn("CBMediaButtonReceiver",
                    "A unique media button receiver could not be found in the given context, so couldn't build a pending intent.", true);
            mbrComponent = new ComponentName(context, WelvilinMediaReceiver.class);
        }
        // Translates the playback action into a key code. An action with no key code gives
        // KEYCODE_UNKNOWN, and then no intent is built.
        int keyCodeFix = PlaybackStateCompat.toKeyCode(keyCode);
        if (keyCodeFix != KeyEvent.KEYCODE_UNKNOWN) {
            intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intent.setComponent(mbrComponent);
            intent.putExtra(EXTRA_KEYCODE, keyCodeFix);
            intent.putExtra(EXTRA_SOURCE, source);
            // The request code keeps the key code in the low 16 bits and the source above them,
            // for example key code 85 with source 2 gives 85 | 131072 = 131157. Extras are ignored
            // when pending intents are matched, and with flags 0 an existing match is returned
            // with its old extras, so each key and source pair needs its own request code.
            return PendingIntent.getBroadcast(context, keyCodeFix | (source << 16), intent, 0);
        } else {
            return null;
        }
    }

}
