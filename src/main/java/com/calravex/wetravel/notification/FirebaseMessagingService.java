/*
 * Turns each Firebase Cloud Messaging message delivered here into a system notification.
 * onMessageReceived first makes sure the channel exists, then picks the text: a notification
 * payload's body wins, otherwise the data payload's text and type fields are used.
 * displayNotification chooses the screen to open from the type and posts under the next value of a
 * process-wide counter. A token refresh, besides calling super, only starts
 * IntouchRegistrationIntentService.
 */
package com.calravex.wetravel.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.calravex.wetravel.R;
import com.calravex.wetravel.mvvm.MainActivity;
import com.calravex.wetravel.mvvm.SplashActivity;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Used both to create the channel and to build every notification. The two must match for
     * notifications to show on Android 8 and later.
     */
    private static final String CHANEL_ID = "MADRID";
    /**
     * Each post increments this, so successive notifications do not replace each other. It
     * restarts at 0 whenever the process starts.
     */
    private static int id = 0;
    public final static String TYPE_NEW_MESSAGE = "chat_message";
    public final static String TYPE_FAVOURITE_DEPARTING = "favourite_departing";
    public final static String TYPE_RATING = "rate_user";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Runs on every message because a channel must exist before posting on Android 8+.
        // Creating an existing channel again does not reset its importance or other settings.
        createChannel();
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // Notification payloads pass an empty type, so they always open SplashActivity. Only data
        // messages can carry a type that routes elsewhere.
        if (remoteMessage.getNotification() != null) {
            displayNotification("", remoteMessage.getNotification().getBody());
        } else if (remoteMessage.getData().size() > 0) {
            String message = remoteMessage.getData().get("text");
            // When text is missing or empty, the whole data map is shown as the body, so a data
            // message still displays something.
            displayNotification(remoteMessage.getData().get("type"), TextUtils.isEmpty(message) ? remoteMessage.getData().toString() : message);
        }
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            CharSequence name = "MADRID";
            String description = "MADRID";

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANEL_ID, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private void displayNotification(String type, String body) {
        Intent intent;

        // The constant is on the left, so a null type, when the data has no type key, simply falls
        // through to SplashActivity.
        if (TYPE_FAVOURITE_DEPARTING.equals(type)) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra(MainActivity.GO_TO_VIEW, type);
            // NEW_TASK is needed to start an activity from a service. CLEAR_TASK drops the
            // existing back stack, so the chosen screen starts fresh.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else {

            intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        // Android 8+ uses the platform builder with the channel. Older versions use
        // NotificationCompat, where the channel id has no effect and no accent colour is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(getApplicationContext(), CHANEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(body)
                    .setSmallIcon(R.drawable.notification)
                    .setColor(getColor(R.color.colorPrimary))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(id++, notification);
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANEL_ID)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContentText(body);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(id++, mBuilder.build());
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The token itself is not passed on; the service fetches the current token on its own.
        startService(new Intent(this, IntouchRegistrationIntentService.class));
    }
}
