/*
 * Robolectric tests of the chat screens in MainActivity. Each test signs in a fresh account, then
 * creates other accounts that open chats with it and post messages through TestSupport.api. The
 * tests check the chats list rows, the message list and its view types, sending text and photos,
 * the more sheet's report and block actions, deleting a chat, and chats reached from a
 * notification or a trip. The helpers share _me, _meToken and _activity, so signIn must run first,
 * and openChats or building MainActivity must come before any helper that reads views.
 */
package com.calravex.wetravel;

import static android.os.Looper.getMainLooper;
import static com.calravex.wetravel.TestSupport.api;
import static com.calravex.wetravel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.mvvm.MainActivity;
import com.calravex.wetravel.utils.Constants;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobsTest {
    /**
     * The counter numbers both addresses and place names, so accounts and trips in one run don't
     * repeat.
     */
    private static int _count;
    private String _me, _meToken;
    private MainActivity _activity;

    /** Signs me in (a fresh account). */
    private void signIn() {
        JsonObject me = TestSupport.signedIn("chatjobs" + ++_count + "@example.com", "Me");
        // The id goes into chat paths and the token is used to call the API as this user.
        _me = me.get("_id").getAsString();
        _meToken = me.get("token").getAsString();
    }

    /** A new user who opens a chat with me; answers {token, chat id}. */
    private String[] chatFrom(String name) {
        String token = TestSupport.newAccount("chatjobs" + ++_count + "@example.com", name, "password1").get("token").getAsString();
        // A GET of the chat with my id, sent with the new user's token, returns the chat between
        // the two users, and its _id is kept at index 1.
        return new String[]{token, api(token, "GET", "/v1/chat/user/" + _me, null).getAsJsonObject().get("_id").getAsString()};
    }

    /**
     * chat[0] is the sender's token and chat[1] is the chat id; field selects the message kind,
     * text or photo_id.
     */
    private static void post(String[] chat, String field, String value) {
        JsonObject m = new JsonObject();
        m.addProperty(field, value);
        api(chat[0], "POST", "/v1/chat/message/" + chat[1], m);
    }

    private static byte[] png() {
        // A 40 by 40 bitmap filled with one colour and compressed at quality 100 gives the image
        // bytes used for uploads and picked files.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc6633);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Uploads a PNG as the chat's other user and posts it to the chat. */
    private static void postPhoto(String[] chat) throws Exception {
        // The upload is a multipart form with one photo part; the _id in the reply is then posted
        // as a photo_id message.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("photo", "p.png", RequestBody.create(MediaType.get("image/png"), png())).build();
        Request request = new Request.Builder().url(Constants.INSTANCE.getSERVER_URL() + "/v1/file")
                .header("Authorization", "Bearer " + chat[0]).post(body).build();
        // try-with-resources closes the response after its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            post(chat, "photo_id", JsonParser.parseString(response.body().string()).getAsJsonObject().get("_id").getAsString());
        }
    }

    private RecyclerView list() {
        return _activity.findViewById(R.id.list);
    }

    private int destination() {
        return Navigation.findNavController(_activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** Opens the chats list from the drawer and waits for its rows. */
    private void openChats(int rows) {
        _activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) _activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.chatsFragment, 0);
        // Waits until the list has laid out exactly that many rows.
        waitFor(() -> list().getChildCount() == rows);
    }

    private void openChat(int rows, int messages) {
        openChats(rows);
        tapChat(messages);
    }

    /** Taps the first chat and waits until its messages show and the list has scrolled. */
    private void tapChat(int messages) {
        list().getChildAt(0).performClick();
        waitFor(() -> destination() == R.id.chatMessagesFragment && list().getAdapter().getItemCount() == messages);
        // Idles 300 ms of looper time so that delayed work posted by the screen runs before the
        // test reads scroll positions.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void menu(int id) {
        // Idling first lets the toolbar menu update for the new screen; the item must be visible,
        // not merely present, before it is triggered.
        ShadowLooper.idleMainLooper();
        assertTrue(((Toolbar) _activity.findViewById(R.id.toolbar)).getMenu().findItem(id).isVisible());
        ((Toolbar) _activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private View sheet(int id) {
        menu(R.id.menu_more);
        // The more menu shows a dialog, and the view is looked up in the latest dialog.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private String title() {
        return String.valueOf(((Toolbar) _activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void chatsListOpensChatAtFirstUnread() throws Exception {
        signIn();
        String[] chat = chatFrom("Olga");
        for (int i = 0; i < 10; i++) post(chat, "text", "old " + i);
        post(new String[]{_meToken, chat[1]}, "text", "mine");
        // Marking the chat read after my reply leaves only what Olga posts next unread: one photo
        // and two texts, so the row shows 3.
        api(_meToken, "POST", "/v1/chat/read/" + chat[1], null);
        JsonObject rating = new JsonObject();
        rating.addProperty("rating", 4);
        // My rating of 4 for Olga is the value the row's RatingBar must show.
        api(_meToken, "POST", "/v1/rating/rate/" + api(chat[0], "GET", "/v1/user", null).getAsJsonObject().get("_id").getAsString(), rating);
        postPhoto(chat);
        post(chat, "text", "new 1");
        post(chat, "text", "new 2");

        openChats(1);
        View row = list().getChildAt(0);
        assertEquals("Olga", ((TextView) row.findViewById(R.id.user)).getText().toString());
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.rating)).getRating(), 0f);
        assertEquals("new 2", ((TextView) row.findViewById(R.id.last_message)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.unread_count)).getText().toString());

        tapChat(14);
        LinearLayoutManager layout = (LinearLayoutManager) list().getLayoutManager();
        // The chat has 14 items: ten old texts, my reply, the photo and two new texts. A first
        // visible position above 0 with the last at least 11 means the list scrolled down to the
        // photo at 11, the first unread item.
        assertTrue(layout.findFirstVisibleItemPosition() > 0 && layout.findLastVisibleItemPosition() >= 11);
        RecyclerView.Adapter<?> adapter = list().getAdapter();
        // Items 9, 10 and 11 are Olga's last old text, my reply and her photo. Their types 2, 1
        // and 4 tell apart a received text, a sent text and a received photo.
        assertEquals("2 1 4", adapter.getItemViewType(9) + " " + adapter.getItemViewType(10) + " " + adapter.getItemViewType(11));
        assertEquals("Olga", title());
        // Opening the chat must also mark it read on the server.
        assertEquals(0, api(_meToken, "GET", "/v1/chat", null).getAsJsonArray().get(0).getAsJsonObject().get("unread_count").getAsInt());
    }

    @Test
    public void sendTextAndPhotosThenOpenPhoto() throws Exception {
        signIn();
        String[] chat = chatFrom("Piet");
        post(chat, "text", "hello");
        openChat(1, 1);
        ((EditText) _activity.findViewById(R.id.new_text)).setText("Hi there");
        _activity.findViewById(R.id.sendBtn).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        // The input is cleared once the message is sent.
        assertEquals("", ((EditText) _activity.findViewById(R.id.new_text)).getText().toString());

        _activity.findViewById(R.id.photo_btn).performClick();
        _activity.findViewById(R.id.select_photo).performClick();
        // The pick request is answered with a file URI pointing at a PNG written into the app's
        // external files directory.
        IntentForResult pick = shadowOf(_activity).getNextStartedActivityForResult();
        File file = new File(_activity.getExternalFilesDir(null), "pick.png");
        Files.write(file.toPath(), png());
        shadowOf(_activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> list().getAdapter().getItemCount() == 3);

        // Registering a resolver for ACTION_IMAGE_CAPTURE makes a camera available, so the
        // new-photo action can start one.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Camera";
        shadowOf(_activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        _activity.findViewById(R.id.photo_btn).performClick();
        _activity.findViewById(R.id.new_photo).performClick();
        IntentForResult shot = shadowOf(_activity).getNextStartedActivityForResult();
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the PNG into the pictures directory under the file name taken from the
        // EXTRA_OUTPUT URI the app passed, then reports success with no data.
        Files.write(new File(_activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()).toPath(), png());
        shadowOf(_activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitFor(() -> list().getAdapter().getItemCount() == 4);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView.Adapter<?> adapter = list().getAdapter();
        // Positions 1 to 3 are my text and my two photos, so the types read 1, 3, 3: one sent text
        // and two sent photos.
        assertEquals("1 3 3", adapter.getItemViewType(1) + " " + adapter.getItemViewType(2) + " " + adapter.getItemViewType(3));

        list().findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.photo).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.photoFragment, destination());
        // The photo screen is the nav host's primary fragment, and its photo_url argument must
        // match the url the server gives the fourth message.
        Fragment photo = _activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        JsonArray messages = api(_meToken, "GET", "/v1/chat/" + chat[1], null).getAsJsonObject().getAsJsonArray("messages");
        assertEquals(messages.get(3).getAsJsonObject().get("url").getAsString(), photo.getArguments().getString("photo_url"));
    }

    @Test
    public void reportBlockAndDelete() {
        signIn();
        // Rita posts last, so her chat is the first of the two rows and the one opened.
        String[] rita = chatFrom("Rita"), tom = chatFrom("Tom");
        post(tom, "text", "from Tom");
        post(rita, "text", "from Rita");
        openChat(2, 1);
        assertEquals("Rita", title());

        sheet(R.id.report_content).performClick();
        waitFor(() -> getString(R.string.report_content_saved).equals(ShadowToast.getTextOfLatestToast()));
        sheet(R.id.report_user).performClick();
        // The report screen lists six reason rows; sending with none chosen shows the
        // missing-reason toast.
        waitFor(() -> destination() == R.id.chatReportFragment && list().getChildCount() == 6);
        _activity.findViewById(R.id.send_report).performClick();
        assertEquals(getString(R.string.report_missing_reason), ShadowToast.getTextOfLatestToast());
        // Choosing the third reason and adding a comment lets the report go through and return to
        // the messages.
        list().getChildAt(2).performClick();
        ((EditText) _activity.findViewById(R.id.comments)).setText("Rude");
        _activity.findViewById(R.id.send_report).performClick();
        waitFor(() -> destination() == R.id.chatMessagesFragment && list().getAdapter().getItemCount() == 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));

        sheet(R.id.block_user).performClick();
        // Blocking Rita returns to the chats list with only Tom's chat left.
        waitFor(() -> destination() == R.id.chatsFragment && list().getChildCount() == 1);
        assertEquals("Tom", ((TextView) list().getChildAt(0).findViewById(R.id.user)).getText().toString());

        tapChat(1);
        menu(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting Tom's chat leaves the list empty both in the app and on the server.
        waitFor(() -> destination() == R.id.chatsFragment && _activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, api(_meToken, "GET", "/v1/chat", null).getAsJsonArray().size());
    }

    @Test
    public void cancelledPickAndFailedReports() {
        signIn();
        String[] rita = chatFrom("Rita");
        post(rita, "text", "from Rita");
        openChat(1, 1);
        _activity.findViewById(R.id.photo_btn).performClick();
        _activity.findViewById(R.id.select_photo).performClick();
        // A cancelled pick must leave the upload container hidden and post nothing, so the chat
        // still holds one message.
        shadowOf(_activity).receiveResult(shadowOf(_activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, _activity.findViewById(R.id.upload_contianer).getVisibility());
        assertEquals(1, api(_meToken, "GET", "/v1/chat/" + rita[1], null).getAsJsonObject().getAsJsonArray("messages").size());

        // Rita deletes the chat on the server, so both report actions fail with the save-error
        // toast and the report screen stays open.
        api(rita[0], "DELETE", "/v1/chat/" + rita[1], null);
        sheet(R.id.report_content).performClick();
        waitFor(() -> getString(R.string.report_save_error).equals(ShadowToast.getTextOfLatestToast()));
        sheet(R.id.report_user).performClick();
        waitFor(() -> destination() == R.id.chatReportFragment && list().getChildCount() == 6);
        list().getChildAt(0).performClick();
        // Clearing the toasts means the wait below matches a toast from this send and not the
        // earlier one with the same text.
        ShadowToast.reset();
        _activity.findViewById(R.id.send_report).performClick();
        waitFor(() -> getString(R.string.report_save_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.chatReportFragment, destination());
    }

    /** Opens the notification row with that subtitle once the list shows it. */
    private void openNotification(String subtitle) {
        // Clicks the first row with a matching subtitle as soon as a check finds it, and true ends
        // the wait.
        waitFor(() -> {
            for (int i = 0; i < list().getChildCount(); i++)
                if (((TextView) list().getChildAt(i).findViewById(R.id.subtitle)).getText().toString().equals(subtitle)) {
                    list().getChildAt(i).performClick();
                    return true;
                }
            return false;
        });
    }

    @Test
    public void reportFromAChatOpenedByANotificationOrATrip() {
        signIn();
        String[] olga = chatFrom("Olga");
        post(olga, "text", "hello");
        // Olga posts a trip whose start and only destination is the same uniquely named stop; the
        // notifications list later shows it as New trip: plus that name.
        JsonObject trip = new JsonObject(), stop = new JsonObject();
        String place = "Island " + ++_count;
        stop.addProperty("name", place);
        stop.addProperty("date", "2030-01-01T10:00:00.000+0000");
        stop.addProperty("latitude", 38.7);
        stop.addProperty("longitude", -9.1);
        trip.addProperty("vehicule", "CAR");
        trip.add("trip_start", stop);
        JsonArray destinations = new JsonArray();
        destinations.add(stop);
        trip.add("trip_destination", destinations);
        api(olga[0], "POST", "/v1/trip", trip);

        _activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) _activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.notificationFragment, 0);
        openNotification("hello");
        waitFor(() -> destination() == R.id.chatMessagesFragment && "Olga".equals(title()));
        // The sheet's report action is labelled with the other user's name.
        assertEquals("Report Olga", ((TextView) sheet(R.id.report_user)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.report_content).performClick();
        waitFor(() -> getString(R.string.report_content_saved).equals(ShadowToast.getTextOfLatestToast()));

        // Back returns to the notifications list so the trip notification can be opened.
        _activity.onBackPressed();
        openNotification("New trip: " + place);
        // Waits for the itinerary screen and its chat button; the chat it opens holds Olga's one
        // message.
        waitFor(() -> destination() == R.id.itineraryFragment && _activity.findViewById(R.id.chat_btn).getVisibility() == View.VISIBLE);
        _activity.findViewById(R.id.chat_btn).performClick();
        waitFor(() -> destination() == R.id.chatMessagesFragment && list().getAdapter().getItemCount() == 1);
        sheet(R.id.report_user).performClick();
        waitFor(() -> destination() == R.id.chatReportFragment && list().getChildCount() == 6);
        list().getChildAt(0).performClick();
        _activity.findViewById(R.id.send_report).performClick();
        waitFor(() -> destination() == R.id.chatMessagesFragment);
        String olgaId = api(olga[0], "GET", "/v1/user", null).getAsJsonObject().get("_id").getAsString();
        // The server's stored reports are read by reflection. The two that name Olga and her chat
        // are the content report made from the notification path and the user report made from the
        // trip path.
        List<JsonObject> reports = ReflectionHelpers.getField(TestApp.server, "_reports");
        assertEquals(2, reports.stream().filter(report -> report.get("chat_id").getAsString().equals(olga[1])
                && report.get("user_id").getAsString().equals(olgaId)).count());
    }

    private String getString(int id) {
        return _activity.getString(id);
    }
}
