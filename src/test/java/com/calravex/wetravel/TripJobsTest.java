/*
 * Robolectric tests that sign a user into the stub server, drive MainActivity's navigation
 * fragments by clicks, and check both the screen and what the server stored. Trips made by other
 * accounts are posted straight to the server with seedTrip, so the search tests have data to
 * match. The static helpers at the end do the shared steps: reaching a screen and asserting its
 * destination, filling place and date pickers, answering dialogs and finding list rows. Nearly
 * every step ends with TestSupport.waitFor. It runs the paused main looper so that server replies
 * and RecyclerView layouts land before the next assertion.
 */
package com.calravex.wetravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.dagger.WebserviceModule;
import com.calravex.wetravel.mvvm.MainActivity;
import com.calravex.wetravel.utils.Constants;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** Jobs 14-16: create a trip, my trips and editing one, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TripJobsTest {

    /**
     * Builds a trip from Toledo to Paris, then Lyon, then back to Toledo through the form. It then
     * reads the trip back from the trips list and from the server with the same token.
     */
    @Test
    public void createTrip() {
        String token = TestSupport.signedIn("trips-create@example.com", "Creator").get("token").getAsString();
        MainActivity main = openNewTrip();
        main.findViewById(R.id.vehicule_car).performClick();
        pickDate(main, R.id.start_date, 10);
        pickPlace(main, main.findViewById(R.id.start_place), "Toledo", "39.86", "-4.03");
        RecyclerView stops = main.findViewById(R.id.list);
        // The stops list starts with one empty row, so the first destination is entered without
        // pressing add_place.
        pickPlace(main, stops.getChildAt(0).findViewById(R.id.place), "Paris", "48.85", "2.35");
        main.findViewById(R.id.add_place).performClick();
        // The new row only exists after the RecyclerView's next layout pass, which runs on the
        // main looper.
        TestSupport.waitFor(() -> stops.getChildCount() == 2);
        pickPlace(main, stops.getChildAt(1).findViewById(R.id.place), "Lyon", "45.76", "4.84");
        ((EditText) stops.getChildAt(1).findViewById(R.id.place_description)).setText("Lunch");
        ((EditText) main.findViewById(R.id.input_description)).setText("Spring trip");
        pickDate(main, R.id.return_date, 20);
        pickPlace(main, main.findViewById(R.id.return_place), "Toledo", "39.86", "-4.03");

        main.findViewById(R.id.create_btn).performClick();
        // Creating asks for confirmation first. The created dialog appears only after the server
        // answers, so the test waits before pressing it.
        press(R.string.new_trip_confirmation_title);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        press(R.string.new_trip_created_title);
        assertEquals(R.id.tripsFragment, destination(main));
        RecyclerView list = main.findViewById(R.id.list);
        TestSupport.waitFor(() -> row(list, "Toledo") != null);
        assertEquals("Paris", text(row(list, "Toledo"), R.id.title_to));
        assertEquals("Spring trip", text(row(list, "Toledo"), R.id.description));
        // my_trips lists only this new account's trip, so index 0 is the one just made.
        String id = TestSupport.api(token, "GET", "/v1/trip/my_trips", null).getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();
        JsonArray legs = TestSupport.api(token, "GET", "/v1/trip_itinerary?trip_id=" + id, null).getAsJsonArray();
        // A start, two stops and a return give three legs: Toledo to Paris, Paris to Lyon, and
        // Lyon to Toledo. The Lunch note set on the Lyon row lands on the middle leg.
        assertEquals(3, legs.size());
        assertEquals("Lunch", legs.get(1).getAsJsonObject().get("description").getAsString());
    }

    /**
     * Presses create after each fix and checks that the toast names the next missing part. The
     * order of these steps is therefore the order in which the form checks its parts.
     */
    @Test
    public void newTripNamesEachMissingPart() {
        TestSupport.signedIn("trips-missing@example.com", "Missing");
        MainActivity main = openNewTrip();
        refused(main, R.string.new_trip_missing_vehicule);
        main.findViewById(R.id.vehicule_train).performClick();
        refused(main, R.string.new_trip_missing_start_place);
        pickPlace(main, main.findViewById(R.id.start_place), "Toledo", "39.86", "-4.03");
        refused(main, R.string.new_trip_missing_start_date);
        pickDate(main, R.id.start_date, 10);
        refused(main, R.string.new_trip_missing_destination_place);
        RecyclerView stops = main.findViewById(R.id.list);
        pickPlace(main, stops.getChildAt(0).findViewById(R.id.place), "Paris", "48.85", "2.35");
        main.findViewById(R.id.add_place).performClick();
        refused(main, R.string.new_trip_missing_stop_place);
        pickPlace(main, stops.getChildAt(1).findViewById(R.id.place), "Lyon", "45.76", "4.84");
        refused(main, R.string.new_trip_missing_return_place);
        pickPlace(main, main.findViewById(R.id.return_place), "Toledo", "39.86", "-4.03");
        refused(main, R.string.new_trip_missing_return_date);
        // Five days ahead is before the start date set ten days ahead, so the complete form is
        // still refused for its return date.
        pickDate(main, R.id.return_date, 5);
        refused(main, R.string.new_trip_wrong_return_date);
    }

    @Test
    public void myTripsDetailsAndEdit() {
        String token = TestSupport.signedIn("trips-mine@example.com", "Owner").get("token").getAsString();
        // Seeds a trip from Madrid to Paris and back, with vehicle CAR and description "Trip to
        // Paris", which the edit form must show later.
        String id = seedTrip(token, "Madrid", 40.42, -3.70, "Paris", 48.85, 2.35).get("_id").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = drawerTo(main, R.id.myTripsFragment).findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // A condition that is always true just idles the main looper once, letting the navigation
        // from the click happen.
        TestSupport.waitFor(() -> true);
        assertEquals(R.id.myTripFragment, destination(main));
        RecyclerView legs = main.findViewById(R.id.recycler);
        // The details header shows the destination, Paris, while the first row shows the start,
        // Madrid.
        TestSupport.waitFor(() -> legs.getChildCount() == 3);
        assertEquals("Paris", text(main.findViewById(R.id.title), R.id.title));
        assertEquals("Madrid", text(legs.getChildAt(0), R.id.title));

        main.findViewById(R.id.edit_btn).performClick();
        // The edit form is filled from a server call, so the test waits for the start place to
        // appear.
        TestSupport.waitFor(() -> "Madrid".equals(text(main.getWindow().getDecorView(), R.id.start_place)));
        assertEquals(R.id.editTripFragment, destination(main));
        assertTrue(main.findViewById(R.id.vehicule_car).isSelected());
        assertEquals("Trip to Paris", text(main.getWindow().getDecorView(), R.id.input_description));
        RecyclerView stops = main.findViewById(R.id.list);
        assertEquals("Paris", text(stops.getChildAt(0), R.id.place));
        // Replacing the only destination with Rome also changes the trip title the server stores,
        // as checked below.
        pickPlace(main, stops.getChildAt(0).findViewById(R.id.place), "Rome", "41.90", "12.50");
        ((EditText) main.findViewById(R.id.input_description)).setText("Rome instead");
        ViewGroup form = (ViewGroup) main.findViewById(R.id.return_place).getParent();
        // The save control is taken as the last child of the form that holds return_place.
        // Reordering that layout breaks this step.
        form.getChildAt(form.getChildCount() - 1).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        press(R.string.trip_edited_title);
        assertEquals(R.id.myTripFragment, destination(main));
        JsonObject trip = TestSupport.api(token, "GET", "/v1/trip/" + id, null).getAsJsonObject();
        assertEquals("Rome", trip.get("title").getAsString());
        assertEquals("Rome instead", trip.get("description").getAsString());
        JsonArray saved = TestSupport.api(token, "GET", "/v1/trip_itinerary?trip_id=" + id, null).getAsJsonArray();
        // stop sets each place's id to its name, so after the edit the saved legs still start and
        // end at Madrid.
        assertEquals("Madrid", saved.get(0).getAsJsonObject().getAsJsonObject("start").get("id").getAsString());
        assertEquals("Madrid", saved.get(1).getAsJsonObject().getAsJsonObject("end").get("id").getAsString());
    }

    @Test
    public void editWithoutItsLegsOrRefusedShowsTheError() {
        // Checks two failure points, loading the trip for editing and saving it, each made to fail
        // with a rejected token.
        String token = TestSupport.signedIn("trips-refused@example.com", "Refused").get("token").getAsString();
        seedTrip(token, "Madrid", 40.42, -3.70, "Paris", 48.85, 2.35);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = drawerTo(main, R.id.myTripsFragment).findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        TestSupport.waitFor(() -> true);
        String error = main.getString(R.string.error_general_error);
        // Swapping the app's token for one the server rejects makes the next call fail while the
        // server keeps running.
        WebserviceModule._tokenData.setToken("expired");
        main.findViewById(R.id.edit_btn).performClick();
        TestSupport.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.start_date).performClick();
        // After the failed load the form's start place is still empty.
        assertEquals("", text(main.getWindow().getDecorView(), R.id.start_place));

        // Restores the valid token before going back, so that reopening the edit screen loads
        // normally.
        WebserviceModule._tokenData.setToken(token);
        main.onBackPressed();
        TestSupport.waitFor(() -> main.findViewById(R.id.edit_btn) != null);
        // Clears the earlier error toast, so the wait below passes only on a new one from the
        // save.
        ShadowToast.reset();
        main.findViewById(R.id.edit_btn).performClick();
        TestSupport.waitFor(() -> "Madrid".equals(text(main.getWindow().getDecorView(), R.id.start_place)));
        // The form has already loaded with the good token, so only the save is made to fail.
        WebserviceModule._tokenData.setToken("expired");
        ViewGroup form = (ViewGroup) main.findViewById(R.id.return_place).getParent();
        form.getChildAt(form.getChildCount() - 1).performClick();
        TestSupport.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // A failed save shows no edited dialog and stays on the edit screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(R.id.editTripFragment, destination(main));
    }

    @Test
    public void myTripsWithoutTripsShowsEmptyView() {
        TestSupport.signedIn("trips-none@example.com", "Nobody");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View empty = drawerTo(main, R.id.myTripsFragment).findViewById(R.id.empty);
        // An account with no trips gets the empty view once the list load finishes.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void search() {
        // The trips belong to a separate account, not to the searcher that openSearch creates.
        String other = TestSupport.newAccount("trips-other@example.com", "Traveller", "password1").get("token").getAsString();
        seedTrip(other, "Seville", 37.39, -5.98, "Porto", 41.15, -8.61);
        seedTrip(other, "Valencia", 39.47, -0.38, "Porto", 41.15, -8.61);
        seedTrip(other, "Valencia", 39.47, -0.38, "Lisbon", 38.72, -9.14);
        // Puts the device about 1.4 km from the Valencia trips' start and far from Seville.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.46);
        here.setLongitude(-0.37);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MainActivity main = openSearch("trips-search@example.com");
        // A new search screen starts sorted by distance.
        assertEquals("Sort by: Distance", text(main.getWindow().getDecorView(), R.id.sort_type));
        main.findViewById(R.id.search_from_location).performClick();
        ((SeekBar) main.findViewById(R.id.distance_value)).setProgress(2);
        assertEquals("25 km", text(main.getWindow().getDecorView(), R.id.distance_text));
        // Only trips starting within 25 km of here and going to Porto match. Seville is too far
        // and the other Valencia trip goes to Lisbon, leaving one row.
        pickPlace(main, main.findViewById(R.id.search_destination), "Porto", "41.15", "-8.61");
        main.findViewById(R.id.sort_type).performClick();
        View card = main.findViewById(R.id.sort_container);
        assertEquals(View.VISIBLE, card.getVisibility());
        main.findViewById(R.id.sort_by_date).performClick();
        // The sort card hides after a delay. Advancing the looper clock by a second lets that hide
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, card.getVisibility());
        assertEquals("Sort by: Date", text(main.getWindow().getDecorView(), R.id.sort_type));

        RecyclerView results = searchResults(main);
        assertEquals(1, results.getChildCount());
        assertEquals("Porto", text(row(results, "Valencia"), R.id.title_to));
        row(results, "Valencia").performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(R.id.itineraryFragment, destination(main));
        // Two backs go from the itinerary through the results to the search form, whose cancel
        // button leads to the trips screen.
        main.onBackPressed();
        main.onBackPressed();
        TestSupport.waitFor(() -> true);
        main.findViewById(R.id.cancel_btn).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(R.id.tripsFragment, destination(main));
    }

    @Test
    public void searchFromHomeOrAChosenPlace() {
        // Both trips go to Lisbon, and no destination is set, so only the origin decides which
        // trip matches.
        String other = TestSupport.newAccount("trips-other2@example.com", "Traveller", "password1").get("token").getAsString();
        seedTrip(other, "Bilbao", 43.26, -2.93, "Lisbon", 38.72, -9.14);
        seedTrip(other, "Granada", 37.18, -3.60, "Lisbon", 38.72, -9.14);
        MainActivity main = openSearch("trips-home@example.com");
        // The search starts from home by default, and openSearch put home at Bilbao, so the
        // Granada trip is left out.
        RecyclerView results = searchResults(main);
        assertEquals(1, results.getChildCount());
        assertNotNull(row(results, "Bilbao"));
        main.onBackPressed();
        TestSupport.waitFor(() -> true);
        View wrapper = main.findViewById(R.id.origin_search_wrapper);
        assertEquals(View.GONE, wrapper.getVisibility());
        // Choosing a specific origin reveals the origin field, which was hidden until now.
        main.findViewById(R.id.search_from_specific).performClick();
        assertEquals(View.VISIBLE, wrapper.getVisibility());
        pickPlace(main, main.findViewById(R.id.search_origin), "Granada", "37.18", "-3.60");
        results = searchResults(main);
        assertEquals(1, results.getChildCount());
        assertNotNull(row(results, "Granada"));
    }

    @Test
    public void searchWithoutNetworkEndsLoading() {
        MainActivity main = openSearch("trips-offline@example.com");
        // The server is stopped after the screen opens, so the search request fails. searchResults
        // still returns once loading hides, with no rows.
        TestSupport.serverDown();
        assertEquals(0, searchResults(main).getChildCount());
    }

    /** A new signed-in user whose home is Bilbao, on the search screen. */
    static MainActivity openSearch(String email) {
        // Each caller must pass a new email, since signedIn creates the account on the server.
        TestSupport.signedIn(email, "Searcher");
        TestSupport.grantPermissions();
        // Home is stored as float coordinates under the app's home keys. It is used as the default
        // search origin.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putFloat(Constants.INSTANCE.getHOME_LATITUDE_KEY(), 43.26f)
                .putFloat(Constants.INSTANCE.getHOME_LONGITUDE_KEY(), -2.93f).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search screen is opened from the options menu.
        shadowOf(main).clickMenuItem(R.id.menu_search);
        TestSupport.waitFor(() -> true);
        assertEquals(R.id.searchFragment, destination(main));
        return main;
    }

    /**
     * Runs a search with the current form and returns the results list once the loading view has
     * gone, whether or not any rows arrived.
     */
    static RecyclerView searchResults(Activity main) {
        main.findViewById(R.id.search_btn).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(R.id.searchResultFragment, destination(main));
        RecyclerView results = main.findViewById(R.id.list);
        TestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
        return results;
    }

    /**
     * Opens MainActivity and taps the create button on its start screen, asserting that the new
     * itinerary form is shown.
     */
    static MainActivity openNewTrip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> true);
        main.findViewById(R.id.create_trip_btn).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(R.id.newItineraryFragment, destination(main));
        return main;
    }

    /**
     * Taps create and fails unless the newest toast shows the given message.
     */
    static void refused(Activity main, int message) {
        main.findViewById(R.id.create_btn).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(main.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Selects a drawer entry by id and returns the whole decor view, so callers can look up views
     * of the new fragment.
     */
    static View drawerTo(Activity main, int destination) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(destination, 0);
        TestSupport.waitFor(() -> true);
        assertEquals(destination, destination(main));
        return main.getWindow().getDecorView();
    }

    /**
     * The id of the current destination in the main host fragment's nav controller.
     */
    static int destination(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /**
     * Throws if the id is not found or is not a TextView.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list's row whose title_from is from, or null. */
    static View row(RecyclerView list, String from) {
        // Only rows the RecyclerView has attached are searched, so a row outside the laid-out area
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.title_from);
            if (title != null && from.equals(((TextView) title).getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Checks the latest dialog's title and presses its positive button. */
    static void press(int title) {
        // Fails unless the newest alert dialog has this title. The looper is idled after the press
        // so its effect lands.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Taps the date field and sets the date the given number of days from now in its picker. */
    static void pickDate(Activity activity, int field, int days) {
        activity.findViewById(field).performClick();
        // Calendar.add rolls over months and years. For example, ten days from the 25th of a
        // 31-day month lands on the 4th of the next month. Calendar's 0-based month matches the
        // picker's.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Taps the place field and enters the place in the autocomplete stand-in, as the person would. */
    static void pickPlace(Activity activity, View field, String name, String latitude, String longitude) {
        field.performClick();
        // The field opens the place picker for a result. Robolectric only records that intent, so
        // it is launched here by hand.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Activity autocomplete = Robolectric.buildActivity(AutocompleteActivity.class, request.intent).setup().get();
        View root = autocomplete.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("name")).setText(name);
        ((EditText) root.findViewWithTag("latitude")).setText(latitude);
        ((EditText) root.findViewWithTag("longitude")).setText(longitude);
        root.findViewWithTag("ok").performClick();
        // Hands the picker's result code and data back to the activity, which then fills the
        // field.
        shadowOf(activity).receiveResult(request.intent, shadowOf(autocomplete).getResultCode(), shadowOf(autocomplete).getResultIntent());
        TestSupport.waitFor(() -> true);
        assertEquals(name, ((TextView) field).getText().toString());
    }

    /** Publishes a trip (start, destination, return to the start a week later) for the token's user. */
    static JsonObject seedTrip(String token, String from, double fromLat, double fromLng, String to, double toLat, double toLng) {
        // Builds the trip body with one destination and returns the server's created trip,
        // including its _id.
        JsonObject trip = new JsonObject();
        trip.add("trip_start", stop(from, fromLat, fromLng, "2030-05-01"));
        JsonArray destinations = new JsonArray();
        destinations.add(stop(to, toLat, toLng, "2030-05-01"));
        trip.add("trip_destination", destinations);
        trip.add("trip_return", stop(from, fromLat, fromLng, "2030-05-08"));
        trip.addProperty("vehicule", "CAR");
        trip.addProperty("description", "Trip to " + to);
        return TestSupport.api(token, "POST", "/v1/trip", trip).getAsJsonObject();
    }

    private static JsonObject stop(String name, double latitude, double longitude, String day) {
        JsonObject stop = new JsonObject();
        // id and name are both the place name, which is what the itinerary checks read back as
        // start and end ids.
        stop.addProperty("id", name);
        stop.addProperty("name", name);
        stop.addProperty("latitude", latitude);
        stop.addProperty("longitude", longitude);
        // Each stop gets the given day with a fixed time and a zero UTC offset.
        stop.addProperty("date", day + "T10:00:00.000+0000");
        return stop;
    }
}
