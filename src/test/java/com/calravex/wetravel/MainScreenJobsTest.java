/*
 * Drives MainActivity under Robolectric against a server that TestSupport reaches over HTTP. Each
 * test first builds accounts and trips through the API, then starts the activity. It then works
 * the drawer, toolbar menu, trips list, trip details, favourites and help page, and asserts on
 * views, navigation destinations and toasts. Every test calls accounts() before start(), so the
 * sign-in and saved home exist before the activity is built. The helpers below read the shared
 * fields that those two methods set. The static counter gives each test its own e-mail and trip
 * titles, so tests sharing one server never match each other's rows by title.
 */
package com.calravex.wetravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.data.user.Home;
import com.calravex.wetravel.mvvm.MainActivity;
import com.calravex.wetravel.mvvm.trip.list.SponsoredTripViewHolder;
import com.calravex.wetravel.utils.Constants;
import com.calravex.wetravel.utils.Utils;
import com.calravex.wetravel.utils.view.BadgeDrawerArrowDrawable;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** Jobs 9-13 and 25: the main screen, the trips list, a trip's details, favourites and help. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    /**
     * Static, so it keeps counting across every test in the run; each accounts() call takes the
     * next value as its suffix.
     */
    private static int _count;
    /**
     * Set only by start(); every view lookup and nav() go through it, so those helpers are only
     * valid after start().
     */
    private MainActivity _activity;
    /**
     * Tokens and ids of the signed-in user (_me, _meId) and of the second account (_other,
     * _otherId); _place is this test's base trip title.
     */
    private String _me, _meId, _other, _otherId, _place;

    /** A traveller with trips, and me signed in with a home; MainActivity is started by start(). */
    private void accounts(String test) {
        // Pre-increment, so the first suffix is 1. For example, the third call with "list" gives
        // an e-mail starting "list3" and a place ending " 3". The other account reuses the e-mail
        // with an "other-" prefix, so both stay unique.
        String email = test + (++_count) + "@example.com";
        _place = "Sitges " + _count;
        JsonObject other = TestSupport.newAccount("other-" + email, "Olga Traveller", "password1");
        _other = other.get("token").getAsString();
        _otherId = other.get("_id").getAsString();
        JsonObject me = TestSupport.signedIn(email, "Me");
        _me = me.get("token").getAsString();
        _meId = me.get("_id").getAsString();
        // Saves the home through Utils.setHome on the application context, so it is already stored
        // when start() builds the activity.
        Utils.setHome(RuntimeEnvironment.getApplication(), new Home(40.4f, -3.7f));
    }

    /**
     * Only the name, latitude and day offset vary; the longitude is fixed at 2.2, which is why the
     * details map expects "41.4, 2.2". The day count becomes milliseconds from now. For example,
     * days = 3 adds 259200000 ms. The L suffix keeps that product in long arithmetic.
     */
    private static JsonObject stop(String name, double latitude, int days) {
        JsonObject stop = new JsonObject();
        stop.addProperty("name", name);
        stop.addProperty("latitude", latitude);
        stop.addProperty("longitude", 2.2);
        // US locale keeps the digits and zone offset independent of the device's default locale.
        stop.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                .format(new Date(System.currentTimeMillis() + days * 86400000L)));
        return stop;
    }

    /** Publishes a trip from Madrid to the title's place and back; answers its id. */
    private static String trip(String token, String title) {
        // The stops are dated 2, 3 and 6 days ahead, so start, destination and return run in
        // order. The destination is named after the title, and that is the text row() matches in
        // title_to.
        JsonObject trip = new JsonObject();
        trip.addProperty("title", title);
        trip.addProperty("description", "Tapas and the sea");
        trip.addProperty("vehicule", "CAR");
        trip.add("trip_start", stop("Madrid", 40.4, 2));
        JsonArray destinations = new JsonArray();
        JsonObject destination = stop(title, 41.4, 3);
        destination.addProperty("description", "Two nights by the beach");
        destinations.add(destination);
        trip.add("trip_destination", destinations);
        trip.add("trip_return", stop("Madrid", 40.4, 6));
        // Keeps only the _id from the POST response's object; callers use it for the favourite
        // endpoints.
        return TestSupport.api(token, "POST", "/v1/trip", trip).getAsJsonObject().get("_id").getAsString();
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so its views and first
        // fragment exist before any lookup.
        _activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private NavController nav() {
        // Looked up on each call, so it always reflects the destination the nav host shows at that
        // moment.
        return Navigation.findNavController(_activity, R.id.nav_host_fragment);
    }

    /**
     * Fires the menu item without opening the drawer. The wait then compares the destination id
     * with the item id, so each drawer item id must equal its navigation destination id.
     */
    private void drawer(int item) {
        ((NavigationView) _activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        TestSupport.waitFor(() -> nav().getCurrentDestination().getId() == item);
    }

    private RecyclerView list(int id, int rows) {
        RecyclerView list = _activity.findViewById(id);
        // Only an exact count ends the wait; a list that settles on any other number of rows never
        // satisfies it.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The trips list's row of the trip to that place, once the list shows it. */
    private View row(String title) {
        // A one-slot array lets the lambda hand the match back, because captured locals must be
        // effectively final.
        View[] row = new View[1];
        TestSupport.waitFor(() -> {
            RecyclerView list = _activity.findViewById(R.id.list);
            // Only attached children are scanned, so the row must be laid out on screen, not just
            // present in the adapter. The list is null until the trips fragment's view exists. If
            // several rows match, the last one wins.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView to = list.getChildAt(i).findViewById(R.id.title_to);
                if (to != null && to.getText().toString().equals(title)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Taps the trip's row in the trips list and waits for the details' itinerary. */
    private void openTrip(String title) {
        row(title).performClick();
        TestSupport.waitFor(() -> nav().getCurrentDestination().getId() == R.id.itineraryFragment);
        // Three legs because every trip() has a start, one destination and a return.
        list(R.id.recycler, 3);
    }

    private String text(int id) {
        return ((TextView) _activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int item) {
        return ((Toolbar) _activity.findViewById(R.id.toolbar)).getMenu().findItem(item).isVisible();
    }

    @Test
    public void mainScreenDrawerTitlesSearchAndUnreadBadge() {
        accounts("main");
        String chat = TestSupport.api(_other, "GET", "/v1/chat/user/" + _meId, null).getAsJsonObject().get("_id").getAsString();
        JsonObject message = new JsonObject();
        message.addProperty("text", "Hello");
        TestSupport.api(_other, "POST", "/v1/chat/message/" + chat, message);
        start();
        Toolbar toolbar = _activity.findViewById(R.id.toolbar);
        // The badge count is read by reflection from the navigation icon's private _text field.
        TestSupport.waitFor(() -> "1".equals(ReflectionHelpers.getField(toolbar.getNavigationIcon(), "_text")));
        assertTrue(TextUtils.isEmpty(toolbar.getTitle()));
        assertTrue(shown(R.id.menu_search));

        // android.R.id.home is the toolbar's navigation button; on the trips list it opens the
        // drawer.
        shadowOf(_activity).clickMenuItem(android.R.id.home);
        DrawerLayout drawerLayout = _activity.findViewById(R.id.drawer_layout);
        // Advances the main looper's clock by one second, so the drawer's posted animation steps
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawerLayout.computeScroll(); // the settling step a drawn frame would run; Robolectric draws none
        TestSupport.waitFor(() -> drawerLayout.isDrawerOpen(Gravity.START));
        int[] sections = {R.id.myTripsFragment, R.id.favouriteTripsFragment, R.id.chatsFragment,
                R.id.notificationFragment, R.id.ratingsFragment, R.id.profileFragment, R.id.helpFragment, R.id.tripsFragment};
        // The menu has exactly one item more than these eight sections.
        assertEquals(sections.length + 1, ((NavigationView) _activity.findViewById(R.id.nav_view)).getMenu().size());
        for (int section : sections) {
            drawer(section);
            // Only the trips list carries the badge icon. Because tripsFragment comes last, the
            // loop ends back on the list.
            assertEquals(section == R.id.tripsFragment, toolbar.getNavigationIcon() instanceof BadgeDrawerArrowDrawable);
            assertTrue(TextUtils.isEmpty(toolbar.getTitle()));
        }

        // Leaving the trips list hides search. The navigation button then returns to the trips
        // list instead of opening the drawer.
        drawer(R.id.favouriteTripsFragment);
        assertFalse(shown(R.id.menu_search));
        shadowOf(_activity).clickMenuItem(android.R.id.home);
        TestSupport.waitFor(() -> nav().getCurrentDestination().getId() == R.id.tripsFragment);
        shadowOf(_activity).clickMenuItem(R.id.menu_search);
        TestSupport.waitFor(() -> nav().getCurrentDestination().getId() == R.id.searchFragment);
    }

    @Test
    public void tripsListWithBannersRefreshesScrollsAndOpens() {
        accounts("list");
        // Seven trips titled _place plus 1 to 7, all owned by the other user.
        for (int i = 1; i <= 7; i++) trip(_other, _place + i);
        start();
        RecyclerView list = _activity.findViewById(R.id.list);
        row(_place + 7);
        // Position i must be sponsored exactly when it is a multiple of 7 below 21. For example,
        // 0, 7 and 14 are sponsored, while 3 and 21 are not. A position that is not laid out
        // yields null, which counts as not sponsored.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            assertEquals(i % 7 == 0 && i < 21, list.findViewHolderForAdapterPosition(i) instanceof SponsoredTripViewHolder);

        // The eighth trip exists only on the server; its row appears only if the list reloads
        // within the minute of looper time advanced next.
        trip(_other, _place + 8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        row(_place + 8);

        // Position 0 is a banner, so the click starts an outside activity whose data is the
        // banner's link.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://www.example.com/rail-pass", shadowOf(_activity).getNextStartedActivity().getDataString());

        NestedScrollView scroll = _activity.findViewById(R.id.scrollView);
        View create = _activity.findViewById(R.id.create_trip_btn);
        // A drawn frame would report the scroll to the tree observer; Robolectric draws none.
        scroll.scrollTo(0, 300);
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        // The button is made INVISIBLE rather than GONE, so it keeps its layout space while
        // hidden.
        assertEquals(View.INVISIBLE, create.getVisibility());
        scroll.scrollTo(0, 0);
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(View.VISIBLE, create.getVisibility());

        create.performClick();
        TestSupport.waitFor(() -> nav().getCurrentDestination().getId() == R.id.newItineraryFragment);
        // Back returns to the trips list, where the second trip's row is opened from the same
        // list.
        _activity.onBackPressed();
        openTrip(_place + 2);
        assertEquals(_place + 2, text(R.id.title));
    }

    @Test
    public void tripDetailsShowTheTripAndTheChatButtonOpensTheChat() {
        accounts("details");
        trip(_other, _place);
        JsonObject rating = new JsonObject();
        rating.addProperty("rating", 4);
        TestSupport.api(_me, "POST", "/v1/rating/rate/" + _otherId, rating);
        start();
        openTrip(_place);
        assertEquals(_place, text(R.id.title));
        assertEquals("Tapas and the sea", text(R.id.description));
        assertEquals("Olga Traveller", text(R.id.user));
        assertEquals(4f, ((RatingBar) _activity.findViewById(R.id.rating)).getRating(), 0f);
        TestSupport.waitFor(() -> ((ImageView) _activity.findViewById(R.id.avatar)).getDrawable() != null);
        RecyclerView legs = list(R.id.recycler, 3);
        String[] stops = {"Madrid", _place, "Madrid"};
        for (int i = 0; i < 3; i++)
            assertEquals(stops[i], ((TextView) legs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText());
        assertEquals("Two nights by the beach", ((TextView) legs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.description)).getText());
        // The map's first child is a TextView listing its markers. The destination stop puts a
        // marker at 41.4, 2.2.
        TextView map = (TextView) ((ViewGroup) _activity.findViewById(R.id.map)).getChildAt(0);
        TestSupport.waitFor(() -> map.getText().toString().contains("Marker: 41.4, 2.2"));

        _activity.findViewById(R.id.chat_btn).performClick();
        TestSupport.waitFor(() -> nav().getCurrentDestination().getId() == R.id.chatMessagesFragment);
        // The chat screen's arguments must carry the server's id for my chat with the owner, and
        // the owner's name.
        Bundle args = nav().getBackStackEntry(R.id.chatMessagesFragment).getArguments();
        assertEquals(TestSupport.api(_me, "GET", "/v1/chat/user/" + _otherId, null).getAsJsonObject().get("_id").getAsString(),
                args.getString("chat_id"));
        assertEquals("Olga Traveller", args.getString("chat_user_name"));
    }

    @Test
    public void ownTripHasNoChatButtonAndABlockedChatIsRefused() {
        accounts("blocked");
        trip(_other, _place);
        String chat = TestSupport.api(_me, "GET", "/v1/chat/user/" + _otherId, null).getAsJsonObject().get("_id").getAsString();
        TestSupport.api(_other, "DELETE", "/v1/chat/block/" + chat, null);
        // My own trip, with a " mine" suffix, checks that the owner sees no chat button.
        trip(_me, _place + " mine");
        start();
        openTrip(_place);
        _activity.findViewById(R.id.chat_btn).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(_activity.getString(R.string.itinerary_new_chat_blocked), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.itineraryFragment, nav().getCurrentDestination().getId());

        _activity.onBackPressed();
        openTrip(_place + " mine");
        assertEquals(View.GONE, _activity.findViewById(R.id.chat_btn).getVisibility());

        // Without a connection the chat can't be opened either.
        _activity.onBackPressed();
        openTrip(_place);
        TestSupport.serverDown();
        // The toast is cleared first, so the wait below can only pass on a toast raised by this
        // click; its text is not checked.
        ShadowToast.reset();
        _activity.findViewById(R.id.chat_btn).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(R.id.itineraryFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void tripsRefusedByTheServerShowTheGeneralError() {
        accounts("refused");
        // Overwrites the stored token with a value the server refuses. commit() writes it
        // synchronously, before start() runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Constants.INSTANCE.getTOKEN_KEY(), "expired").commit();
        start();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(_activity.getString(R.string.error_general_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteToggleFollowsTheServer() {
        accounts("favourite");
        String trip = trip(_other, _place);
        // Marked as a favourite before start, so the details open with the "on" item shown.
        TestSupport.api(_me, "POST", "/v1/favourite/add/" + trip, null);
        start();
        openTrip(_place);
        TestSupport.waitFor(() -> shown(R.id.menu_favorite_on));
        assertFalse(shown(R.id.menu_favorite_off));

        // The menu items swap at once on click, before the server's list is polled for the change.
        shadowOf(_activity).clickMenuItem(R.id.menu_favorite_on);
        assertTrue(shown(R.id.menu_favorite_off));
        assertFalse(shown(R.id.menu_favorite_on));
        TestSupport.waitFor(() -> TestSupport.api(_me, "GET", "/v1/favourite", null).getAsJsonArray().size() == 0);

        shadowOf(_activity).clickMenuItem(R.id.menu_favorite_off);
        assertTrue(shown(R.id.menu_favorite_on));
        TestSupport.waitFor(() -> TestSupport.api(_me, "GET", "/v1/favourite", null).getAsJsonArray().size() == 1);
    }

    @Test
    public void favouritesListOrItsEmptyViewAndATripOpens() {
        accounts("favourites");
        String trip = trip(_other, _place);
        start();
        drawer(R.id.favouriteTripsFragment);
        View empty = _activity.findViewById(R.id.empty);
        // With no favourites, the empty view is shown instead of rows.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        TestSupport.api(_me, "POST", "/v1/favourite/add/" + trip, null);
        // Leaving for the trips list and coming back makes the favourites screen load again, now
        // with the one trip.
        drawer(R.id.tripsFragment);
        drawer(R.id.favouriteTripsFragment);
        list(R.id.list, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor(() -> nav().getCurrentDestination().getId() == R.id.itineraryFragment);
        assertEquals(_place, text(R.id.title));
    }

    @Test
    public void helpPageFromTheDrawer() {
        accounts("help");
        start();
        drawer(R.id.helpFragment);
        // Only the URL the WebView last loaded is checked, not the page content.
        assertEquals(Constants.INSTANCE.getHELP_LINK(), shadowOf((WebView) _activity.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
