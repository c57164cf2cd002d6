// Stand-in for com.google.firebase:firebase-iid, class FirebaseInstanceId (library not served to this build); only
// the members the app calls.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Hands out this install's push token: made once, on first request, and kept for the life of the process.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private static String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
