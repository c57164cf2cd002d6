// Stand-in for com.google.firebase:firebase-messaging, class RemoteMessage (library not served to this build); only
// the members the app calls, and a constructor for the run or test that plays the push host.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its data payload and its notification part (null when it has none).
 */
public final class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /**
     * The data map may be null for a message without a data payload; getData() then returns an empty map.
     */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data != null ? data : new HashMap<String, String>();
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * The notification part of a push message.
     */
    public static class Notification {

        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
