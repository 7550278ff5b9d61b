/*
 * Stand-in for Firebase Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging):
 * the push service is not rebuilt. A plain Service whose callbacks do nothing; a test hands a
 * RemoteMessage to onMessageReceived itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }
}
