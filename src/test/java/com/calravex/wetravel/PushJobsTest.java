/*
 * Robolectric tests that feed Firebase messages straight into the app's messaging service and read
 * back what it posts to the shadow notification manager. The first test works in order. It signs a
 * user in on the stub server and checks that the manifest routes the messaging action to the
 * service. It then follows the tap intents of two notifications and a token refresh into the
 * registration service. The second test covers a message with a notification payload and a data
 * message with no text. Both tests use receive, which calls onMessageReceived and returns the
 * newest posted notification.
 */
package com.calravex.wetravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.navigation.Navigation;

import com.calravex.wetravel.mvvm.MainActivity;
import com.calravex.wetravel.mvvm.SplashActivity;
import com.calravex.wetravel.notification.FirebaseMessagingService;
import com.calravex.wetravel.notification.IntouchRegistrationIntentService;
import com.calravex.wetravel.utils.Constants;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private static Notification receive(FirebaseMessagingService service, String type, String text) {
        // Builds a data-only message holding just the type and text entries, which is what the
        // service turns into a notification here.
        return receive(service, new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", type).addData("text", text).build());
    }

    private static Notification receive(FirebaseMessagingService service, RemoteMessage message) {
        service.onMessageReceived(message);
        List<Notification> all = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Takes the last entry as the notification this call posted. If the service posted nothing
        // and the list is empty, get throws.
        return all.get(all.size() - 1);
    }

    @Test
    public void pushMessagesBecomeNotificationsThatOpenTheApp() {
        // Seeds an account and a stored token, so the app treats the user as signed in before any
        // message arrives.
        TestSupport.signedIn("push@push.test", "Push");
        Intent filter = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(filter, 0);
        // Only the first matching service is checked, so the manifest must list this service first
        // for the messaging action.
        assertEquals(FirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        Notification chat = receive(service, FirebaseMessagingService.TYPE_NEW_MESSAGE, "Hi there");
        assertEquals("Hi there", chat.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("MADRID", chat.getChannelId());
        // A chat message's tap intent opens SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(chat.contentIntent).getSavedIntent().getComponent().getClassName());

        Notification departing = receive(service, FirebaseMessagingService.TYPE_FAVOURITE_DEPARTING, "Your trip leaves tomorrow");
        Intent tap = shadowOf(departing.contentIntent).getSavedIntent();
        // The departing notification's saved intent is handed to MainActivity as if tapped. The
        // wait below passes only once it has navigated to the favourite trips screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        TestSupport.waitFor(() -> Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.favouriteTripsFragment);

        // A new token starts the registration service. Robolectric only records started services,
        // so the service is built and run by hand with that intent.
        service.onNewToken("new-token");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IntouchRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(IntouchRegistrationIntentService.class, started).create().startCommand(0, 1);
        // getBoolean defaults to true here, so the wait ends only once the run stores the sent
        // flag as false, over the true that signedIn wrote.
        TestSupport.waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(main).getBoolean(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER(), true));
    }

    @Test
    public void notificationPayloadOrDataWithoutTextStillShows() {
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        Bundle bundle = new Bundle();
        // These keys give the RemoteMessage a notification payload with a body, while type is
        // still present as data.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "Welcome back");
        bundle.putString("type", FirebaseMessagingService.TYPE_FAVOURITE_DEPARTING);
        Notification shown = receive(service, new RemoteMessage(bundle));
        assertEquals("Welcome back", shown.extras.getString(Notification.EXTRA_TEXT));
        // Even with the departing type, this message's tap intent opens SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        shown = receive(service, new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", FirebaseMessagingService.TYPE_RATING).build());
        // With no text entry, the notification text is the data map's string form, here just its
        // single type entry.
        assertEquals("{type=rate_user}", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
