/*
 * Turns incoming Firebase messages into system notifications. For a message with a data payload,
 * the fields are copied into instance fields, and a big-picture notification is built from them
 * unless random_id equals the previous message's. A message with only a notification part gets a
 * plain notification that opens SplashScreen. showImageNotification reads the fields written by
 * handleDataPayload, so the two must run in that order on the same instance. lastRandomId is
 * static, so the repeat check is shared by all instances in one process.
 */
package com.dalbetro.shop.FCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    int notifyCount = 0;
    String message, imageUrl, productId, title, randomId, shelfName;
    NotificationManager notificationManager;
    public static String lastRandomId;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data payload takes precedence; the notification part is used only when the data map is
        // empty.
        if (remoteMessage == null) return;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            handleDataPayload(remoteMessage.getData());
        } else if (remoteMessage.getNotification() != null) {
            showSimpleNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void handleDataPayload(Map<String, String> data) {

        imageUrl = data.get("image");
        title = data.get("title");
        message = data.get("message");
        productId = data.get("product_id");
        shelfName = data.get("etalase");
        randomId = data.get("random_id");

        // A message without random_id is always shown. Only the previous id is
        // remembered, so the sequence 5, 7, 5 shows three notifications.
        if (randomId == null || !randomId.equals(lastRandomId)) {
            lastRandomId = randomId;
            showImageNotification(getApplicationContext());
        }

    }



    private void showSimpleNotification(String message) {
        Intent intent = new Intent(getApplicationContext(), SplashScreen.class);

        intent.putExtra("id", "");

        showNotification("", message, "", intent);
    }


    private void showImageNotification(Context context) {
        // Casting the millisecond clock to int keeps its low 32 bits, which gives each
        // notification its own id so new ones do not replace earlier ones.
        int notificationId = (int) System.currentTimeMillis();
        Bitmap bitmap = null;
        // Nothing is shown unless both message and image are present in the payload.
        if (message != null && imageUrl != null) {
            try {
                NotificationCompat.BigPictureStyle bigStyleBuilder = new NotificationCompat.BigPictureStyle();
                bigStyleBuilder.setSummaryText(message);
                try {
                    URL url = new URL(imageUrl);
                    // The image is downloaded on the calling thread. On IOException the bitmap
                    // stays null and the build continues without a picture.
                    bitmap = BitmapFactory.decodeStream((InputStream) url.getContent());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bigStyleBuilder.bigPicture(bitmap);

                notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                Intent intent = new Intent();
                intent.putExtra("id", productId);
                intent.putExtra("etalase", shelfName);
                // The target activity is named by a string built from the package name, so it must
                // match where SplashScreen lives.
                intent.setClassName(context, getApplicationContext().getPackageName() + ".Activities.SplashScreen");


                PendingIntent pending = PendingIntent.getActivity(context, (int) (Math.random() * 100), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // The request code is a random number from 0 to 99, so two notifications can share
                // one, and with FLAG_UPDATE_CURRENT the later extras then replace the earlier
                // ones.
                PendingIntent contentIntent = PendingIntent.getActivity(context, (int) (Math.random() * 100), intent, PendingIntent.FLAG_ONE_SHOT |
                        PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

                notificationBuilder.setSmallIcon(R.drawable.appicon);

                notificationBuilder.setTicker(title);
                notificationBuilder.setWhen(0L);
                notificationBuilder.setLargeIcon(((BitmapDrawable)getResources().getDrawable(R.drawable.appicon)).getBitmap());
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentTitle(title);
                // This later call replaces the app icon set as the small icon above.
                notificationBuilder.setSmallIcon(android.R.drawable.ic_dialog_email);

                // Replaces the 0 timestamp set earlier.
                notificationBuilder.setWhen(System.currentTimeMillis());

                NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                bigStyle.bigText(message);
                notificationBuilder.setStyle(bigStyle);
                notificationBuilder.setContentIntent(contentIntent);
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                notificationBuilder.setContentText(message);
                // Setting the style a second time replaces the big-text style, so the big picture
                // with the message as summary is what appears.
                notificationBuilder.setStyle(bigStyleBuilder);

                Notification notification = notificationBuilder.build();
                notification.flags = Notification.FLAG_AUTO_CANCEL;

                  notificationManager.notify(notificationId, notification);


            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private void showNotification(String title, String message, String icon, Intent intent) {
        int notificationId = (int) System.currentTimeMillis();
        // The request code equals the notification id, so each plain notification gets its own
        // pending intent.
        PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder ;

        // Below API 22, the builder gets no color and no large icon. From 22 on, it also gets a
        // white color and the app icon as its large icon.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            notificationBuilder = new NotificationCompat.Builder(this);
            // The message is shown as the notification's title.
            notificationBuilder.setContentTitle(message);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setSmallIcon(R.drawable.appicon);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setContentTitle(message);
            notificationBuilder.setColor(Color.WHITE);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setSmallIcon(R.drawable.appicon);
            notificationBuilder.setLargeIcon(((BitmapDrawable)getResources().getDrawable(R.drawable.appicon)).getBitmap());
        }


        // Default sound, vibration and lights are applied on every API level.
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pending);
        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }
}
