/*
 * Drives the notification, rating and profile screens of MainActivity with Robolectric and native
 * graphics, against a server that TestSupport reaches. Each test creates accounts and data over
 * the API, then opens a screen through openFromDrawer. It acts on views, dialogs and activity
 * results, and checks both the UI and the server's copy of the data. Image tests write a red PNG
 * into the app's pictures folder and later test the avatar's centre pixel. The static counter
 * keeps each test's e-mails unique within a run.
 */
package com.calravex.wetravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.profile.Profile;
import com.calravex.wetravel.data.user.Home;
import com.calravex.wetravel.mvvm.MainActivity;
import com.calravex.wetravel.mvvm.profile.ProfileViewModel;
import com.calravex.wetravel.mvvm.trip.TripViewModel;
import com.calravex.wetravel.utils.Utils;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Native graphics mode makes Bitmap real, so creating, compressing, decoding and reading pixels
 * all work on actual pixel data, which the red-avatar checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    private static int _count;

    /**
     * Pre-increments the shared counter, so "notif" followed by "olga" yields suffixes n and n +
     * 1, never a repeat within a run.
     */
    private static String email(String name) {
        return name + (++_count) + "@profile.test";
    }

    /** A signed-in account whose home was saved at sign-in. */
    private static JsonObject signedIn(String email) {
        JsonObject me = TestSupport.signedIn(email, "Dana");
        // Saving a home here gives the profile map a marker at 40.4. editTheProfile signs in
        // without this, to start with no marker.
        Utils.setHome(RuntimeEnvironment.getApplication(), new Home(40.4f, -3.7f));
        return me;
    }

    private static String token(JsonObject login) {
        return login.get("token").getAsString();
    }

    /**
     * Builds the activity through resume, fires the drawer item without opening the drawer, and
     * waits until the nav host shows the destination with that same id.
     */
    private static MainActivity openFromDrawer(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        TestSupport.waitFor(() -> current(main) == id);
        return main;
    }

    private static int current(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** Clicks the view once its screen has bound its listener. */
    private static void click(MainActivity main, int id) {
        // Clicking before the fragment binds its listener would do nothing, so the wait comes
        // first. The idle() afterwards runs work the click posted to the main looper before
        // returning.
        TestSupport.waitFor(() -> main.findViewById(id).hasOnClickListeners());
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the list row with that title once the list shows it. */
    private static void clickRow(MainActivity main, String title) {
        // One-slot array so the lambda can return the match. Only rows currently attached are
        // checked, against their title view; the last match wins.
        View[] row = new View[1];
        TestSupport.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.list);
            for (int i = 0; i < list.getChildCount(); i++)
                if (text(list.getChildAt(i), R.id.title).equals(title)) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        row[0].performClick();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Messages both ways between me and the other user: a pending rating, the last one unread by me. */
    private static String chat(JsonObject me, JsonObject other) {
        String chatId = TestSupport.api(token(other), "GET", "/v1/chat/user/" + me.get("_id").getAsString(), null)
                .getAsJsonObject().get("_id").getAsString();
        JsonObject text = new JsonObject();
        text.addProperty("text", "Hello");
        TestSupport.api(token(me), "POST", "/v1/chat/message/" + chatId, text);
        TestSupport.api(token(other), "POST", "/v1/chat/message/" + chatId, text);
        return chatId;
    }

    /**
     * Formats the date with the default locale, unlike the US-fixed pattern in the main screen
     * tests.
     */
    private static JsonObject stop(String name, long date, double latitude, double longitude) {
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(date)));
        s.addProperty("latitude", latitude);
        s.addProperty("longitude", longitude);
        return s;
    }

    /** A red PNG in the app's external pictures folder, where the gallery and the camera put theirs. */
    private static File redImage(File file) throws IOException {
        // A null argument means red.png in the app's external pictures folder. The camera test
        // passes the exact file the capture intent named instead.
        if (file == null) file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "red.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored and every pixel stays exactly red.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static boolean isRed(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the centre pixel, for example (20, 20) on the 40 × 40 image. Anything other than
        // a BitmapDrawable returns false, so a wait on it just keeps polling.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.RED;
    }

    @Test
    public void notificationsListAndOpenTheirScreens() {
        JsonObject me = signedIn(email("notif"));
        JsonObject other = TestSupport.newAccount(email("olga"), "Olga", "password1");
        String chatId = chat(me, other);
        // This trip has no title and no return; the notification is expected to name its
        // destination instead.
        JsonObject trip = new JsonObject();
        trip.addProperty("vehicule", "car");
        trip.add("trip_start", stop("Madrid", System.currentTimeMillis() + DAY, 40.4, -3.7));
        JsonArray destinations = new JsonArray();
        destinations.add(stop("Lisbon", System.currentTimeMillis() + 2 * DAY, 38.7, -9.1));
        trip.add("trip_destination", destinations);
        String tripId = TestSupport.api(token(other), "POST", "/v1/trip", trip).getAsJsonObject().get("_id").getAsString();

        MainActivity main = openFromDrawer(R.id.notificationFragment);
        RecyclerView list = main.findViewById(R.id.list);
        // Three rows in order: my unread message, the pending rating from that chat, and the other
        // user's new trip.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        assertEquals("Hello", text(list.getChildAt(0), R.id.subtitle));
        assertEquals("How was your trip with Olga? Rate them.", text(list.getChildAt(1), R.id.subtitle));
        assertEquals("New trip: Lisbon", text(list.getChildAt(2), R.id.subtitle));

        clickRow(main, "New message");
        assertEquals(R.id.chatMessagesFragment, current(main));
        // The message row must open the chat screen with the id that chat() returned.
        assertEquals(chatId, Navigation.findNavController(main, R.id.nav_host_fragment).getBackStackEntry(R.id.chatMessagesFragment).getArguments().getString("chat_id"));
        main.onBackPressed();
        clickRow(main, "Pending rating");
        assertEquals(R.id.ratingsFragment, current(main));
        main.onBackPressed();
        clickRow(main, "New trip");
        TestSupport.waitFor(() -> current(main) == R.id.itineraryFragment);
        // The new-trip row selects the trip in the activity-scoped TripViewModel, so its selected
        // id must equal the posted one.
        assertEquals(tripId, ViewModelProviders.of(main).get(TripViewModel.class)._selectedITrip.getValue().getId());
    }

    @Test
    public void rateAPendingUser() {
        JsonObject me = signedIn(email("rater"));
        JsonObject other = TestSupport.newAccount(email("pablo"), "Pablo", "password1");
        chat(me, other);
        // Two chats with messages both ways give two pending ratings, one for each user.
        chat(me, TestSupport.newAccount(email("quim"), "Quim", "password1"));

        MainActivity main = openFromDrawer(R.id.ratingsFragment);
        RecyclerView list = main.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("Pablo", text(row, R.id.user));
        // The add button stays hidden until the bar holds a rating.
        assertEquals(View.GONE, row.findViewById(R.id.add_rating).getVisibility());
        ((RatingBar) row.findViewById(R.id.rating)).setRating(4);
        assertEquals(View.VISIBLE, row.findViewById(R.id.add_rating).getVisibility());
        row.findViewById(R.id.add_rating).performClick();
        TestSupport.waitFor(() -> "Thanks for your rating!".equals(ShadowToast.getTextOfLatestToast()));
        // Rating removes the row. idle() then lets the list rebind, so the remaining row shows a
        // fresh state: rating 0 and button hidden.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Quim", text(list.getChildAt(0), R.id.user));
        assertEquals(0f, ((RatingBar) list.getChildAt(0).findViewById(R.id.rating)).getRating(), 0f);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.add_rating).getVisibility());
        // The rated user's own profile now reports the 4 given here.
        assertEquals(4f, TestSupport.api(token(other), "GET", "/v1/user", null).getAsJsonObject().get("rating").getAsFloat(), 0f);
    }

    @Test
    public void profileShowsTheAccountAndOpensItsEditScreens() {
        String email = email("profile");
        JsonObject me = signedIn(email);
        JsonObject other = TestSupport.newAccount(email("rita"), "Rita", "password1");
        chat(me, other);
        JsonObject rating = new JsonObject();
        rating.addProperty("rating", 3);
        // The other user rates me 3, which the profile must show on its rating bar.
        TestSupport.api(token(other), "POST", "/v1/rating/rate/" + me.get("_id").getAsString(), rating);

        MainActivity main = openFromDrawer(R.id.profileFragment);
        TestSupport.waitFor(() -> text(main, R.id.fullname).equals("Dana"));
        TestSupport.waitFor(() -> ((ImageView) main.findViewById(R.id.avatar)).getDrawable() != null);
        assertEquals(email, text(main, R.id.email));
        assertEquals(3f, ((RatingBar) main.findViewById(R.id.rating)).getRating(), 0f);
        // The map's first child lists markers as text; it must mention the home latitude 40.4 that
        // signedIn saved.
        assertTrue(((TextView) ((ViewGroup) main.findViewById(R.id.map)).getChildAt(0)).getText().toString().contains("40.4"));

        click(main, R.id.edit_profile_btn);
        assertEquals(R.id.editProfileFragment, current(main));
        main.onBackPressed();
        click(main, R.id.edit_password_btn);
        assertEquals(R.id.editPasswordFragment, current(main));
    }

    @Test
    public void editTheProfile() throws IOException {
        // No home is saved, so the map begins without any marker.
        JsonObject me = TestSupport.signedIn(email("editor"), "Dana");
        MainActivity main = openFromDrawer(R.id.profileFragment);
        TextView map = (TextView) ((ViewGroup) main.findViewById(R.id.map)).getChildAt(0);
        TestSupport.waitFor(() -> text(main, R.id.fullname).equals("Dana"));
        assertFalse(map.getText().toString().contains("Marker"));
        click(main, R.id.edit_profile_btn);
        // Fields are filled only after the screen hides its loading view; typing earlier could be
        // overwritten by the loaded profile.
        TestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
        ((EditText) main.findViewById(R.id.fullname)).setText("Eddie");
        String newEmail = email("eddie");
        ((EditText) main.findViewById(R.id.email)).setText(newEmail);

        click(main, R.id.birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May; the field then reads 15/05/1990.
        picker.updateDate(1990, 4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> text(main, R.id.birthday).equals("15/05/1990"));

        click(main, R.id.edit_home);
        ShadowActivity shadow = shadowOf(main);
        // The place request that main started is run in an AutocompleteActivity built from the
        // same intent. Its name, latitude and longitude fields are filled by tag, and its result
        // is fed back to main.
        Intent placeRequest = shadow.getNextStartedActivityForResult().intent;
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, placeRequest).setup().get();
        ((EditText) places.getWindow().getDecorView().findViewWithTag("name")).setText("Seville");
        ((EditText) places.getWindow().getDecorView().findViewWithTag("latitude")).setText("37.39");
        ((EditText) places.getWindow().getDecorView().findViewWithTag("longitude")).setText("-5.98");
        places.getWindow().getDecorView().findViewWithTag("ok").performClick();
        shadow.receiveResult(placeRequest, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());

        click(main, R.id.edit_avatar);
        click(main, R.id.select_photo);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The gallery pick returns RESULT_OK with the red file's Uri as data.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(redImage(null))));

        // The save button on this screen uses the same id as the profile's edit button.
        click(main, R.id.edit_profile_btn);
        TestSupport.waitFor(() -> current(main) == R.id.profileFragment);
        TestSupport.waitFor(() -> text(main, R.id.fullname).equals("Eddie"));
        TestSupport.waitFor(() -> isRed(main.findViewById(R.id.avatar)));
        assertEquals(newEmail, text(main, R.id.email));
        // The new home is stored locally as well as sent; 37.39 must match within 0.001.
        assertEquals(37.39f, Utils.getHome(main).getLatitude(), 0.001f);
        TestSupport.waitFor(() -> ((TextView) ((ViewGroup) main.findViewById(R.id.map)).getChildAt(0)).getText().toString().contains("Marker: 37."));
        JsonObject saved = TestSupport.api(token(me), "GET", "/v1/user", null).getAsJsonObject();
        assertEquals("Eddie", saved.get("fullname").getAsString());
        // Index 0 of the home's coordinates holds the longitude, -5.98.
        assertEquals(-5.98, saved.getAsJsonObject("home").getAsJsonArray("coordinates").get(0).getAsDouble(), 0.001);
        assertTrue(saved.get("birthday").getAsString().startsWith("1990-05-15"));
        // The avatar now points to a file on the server, so the photo was uploaded rather than
        // kept only on the device.
        assertTrue(saved.get("avatar").getAsString().contains("/v1/file/"));
    }

    @Test
    public void changeThePassword() {
        String email = email("pass");
        JsonObject me = signedIn(email);
        MainActivity main = openFromDrawer(R.id.profileFragment);
        click(main, R.id.edit_password_btn);
        ((EditText) main.findViewById(R.id.current_password)).setText("password1");
        ((EditText) main.findViewById(R.id.new_password)).setText("password2");
        ((EditText) main.findViewById(R.id.password_confirmation)).setText("password2");
        // The password screen's save button also has the id edit_profile_btn.
        click(main, R.id.edit_profile_btn);
        TestSupport.waitFor(() -> current(main) == R.id.profileFragment);
        JsonObject login = new JsonObject();
        login.addProperty("email", email);
        login.addProperty("password", "password2");
        // Logging in without a token, using the new password, must return this same account's id.
        assertEquals(me.get("_id"), TestSupport.api(null, "POST", "/v1/auth/login", login).getAsJsonObject().get("_id"));
    }

    @Test
    public void editProfileRefusesEmptyFieldsAndTakesACameraPhoto() throws IOException {
        JsonObject me = signedIn(email("camera"));
        MainActivity main = openFromDrawer(R.id.profileFragment);
        click(main, R.id.edit_profile_btn);
        TestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
        ((EditText) main.findViewById(R.id.fullname)).setText("");
        click(main, R.id.edit_profile_btn);
        // The name check fires first while only the name is empty.
        assertEquals("Error nombre", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.email)).setText("");
        click(main, R.id.edit_profile_btn);
        // With both fields empty, the e-mail error is the one shown, and the screen stays open.
        assertEquals("Error email", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.editProfileFragment, current(main));

        ((EditText) main.findViewById(R.id.fullname)).setText("Cam");
        ((EditText) main.findViewById(R.id.email)).setText(email("cam"));
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for the capture intent, so it resolves and the new-photo option
        // can start it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(main, R.id.edit_avatar);
        click(main, R.id.new_photo);
        Intent shot = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture intent names its output file. The test writes the red image under that name
        // in the pictures folder, then returns RESULT_OK with no data, as the photo is already in
        // place.
        redImage(new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        shadowOf(main).receiveResult(shot, Activity.RESULT_OK, null);
        click(main, R.id.edit_profile_btn);
        TestSupport.waitFor(() -> current(main) == R.id.profileFragment);
        TestSupport.waitFor(() -> isRed(main.findViewById(R.id.avatar)));
        assertEquals("Cam", TestSupport.api(token(me), "GET", "/v1/user", null).getAsJsonObject().get("fullname").getAsString());
    }

    @Test
    public void passwordChangeRefusesEmptyMismatchedAndWrong() {
        signedIn(email("wrong"));
        MainActivity main = openFromDrawer(R.id.profileFragment);
        click(main, R.id.edit_password_btn);
        ((EditText) main.findViewById(R.id.current_password)).setText("password1");
        ((EditText) main.findViewById(R.id.new_password)).setText("password2");
        click(main, R.id.edit_profile_btn);
        // An empty confirmation is refused before any mismatch or server check.
        assertEquals("Error campos", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.password_confirmation)).setText("password3");
        click(main, R.id.edit_profile_btn);
        // Mismatched new password and confirmation are refused locally.
        assertEquals("Distintas", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.current_password)).setText("password9");
        ((EditText) main.findViewById(R.id.password_confirmation)).setText("password2");
        // With matching fields but a wrong current password, the server refuses the change and the
        // screen stays open.
        click(main, R.id.edit_profile_btn);
        TestSupport.waitFor(() -> "error cambiando contrase\u00f1a".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.editPasswordFragment, current(main));
        List<ResponseWrapper<Profile>> refused = new ArrayList<>();
        // Observing editPassword() on the activity-scoped ProfileViewModel, the first value
        // delivered must carry response code 403.
        ViewModelProviders.of(main).get(ProfileViewModel.class).editPassword().observeForever(refused::add);
        TestSupport.waitFor(() -> !refused.isEmpty());
        assertEquals(403, refused.get(0).getResponseCode());
    }

    @Test
    public void profileAndPasswordSavesWithoutNetworkShowTheirError() {
        signedIn(email("offline"));
        MainActivity main = openFromDrawer(R.id.profileFragment);
        click(main, R.id.edit_profile_btn);
        TestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
        // The server goes down only after the edit screen has loaded, so only the save request
        // fails.
        TestSupport.serverDown();
        click(main, R.id.edit_profile_btn);
        TestSupport.waitFor(() -> "error actualizando perfil".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.editProfileFragment, current(main));
        main.onBackPressed();
        click(main, R.id.edit_password_btn);
        ((EditText) main.findViewById(R.id.current_password)).setText("password1");
        ((EditText) main.findViewById(R.id.new_password)).setText("password2");
        ((EditText) main.findViewById(R.id.password_confirmation)).setText("password2");
        click(main, R.id.edit_profile_btn);
        TestSupport.waitFor(() -> "error cambiando contrase\u00f1a".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.editPasswordFragment, current(main));
    }
}
