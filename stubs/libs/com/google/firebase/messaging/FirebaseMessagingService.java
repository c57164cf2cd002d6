// Stand-in for com.google.firebase:firebase-messaging, class FirebaseMessagingService (library not served to this
// build); only the members the app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Push is Google's service: a run or test hands a RemoteMessage to onMessageReceived as the push host would.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
