// Stand-in for com.google.firebase:firebase-iid, class FirebaseInstanceIdService (library not served to this build;
// removed from Firebase after firebase-messaging 17.1); only the members the app calls.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Push is Google's service: a run or test calls onTokenRefresh as Firebase would when the token is made or changes.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
