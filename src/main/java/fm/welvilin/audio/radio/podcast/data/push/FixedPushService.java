package fm.welvilin.audio.radio.podcast.data.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.deeplink.RouteLauncher;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The resident push: a foreground service that keeps one ongoing notification (id 99) with the
 * push's title, text and uri until the user opens it (MainActivity stops the service on notify_id)
 * or a new one replaces it. EverestFirebaseMessagingService starts it with the extras uri, title,
 * alert and image.
 */
public class FixedPushService extends Service {
    public static final int NOTIFY_ID = 99;
    public static final String CHANNEL_ID = "welvilin_push";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        startForeground(NOTIFY_ID, buildNotification(intent.getStringExtra("uri"), intent.getStringExtra("title"),
                intent.getStringExtra("alert")));
        return START_NOT_STICKY;
    }

    public Notification buildNotification(String uri, String title, String alert) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Podwave", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = RouteLauncher.createMainIntent(this);
        open.putExtra("notify_id", NOTIFY_ID);
        if (!TextUtils.isEmpty(uri)) {
            open.setData(Uri.parse(uri));
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFY_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title)
                .setContentText(alert)
                .setSmallIcon(R.drawable.qd)
                .setOngoing(true)
                .setContentIntent(contentIntent)
                .build();
    }
}
