/*
 * Robolectric tests that drive the account screens: sign-up, sign-in and their error messages,
 * password reset, the conditions and legal pages, the social login dialog, the
 * PrepareNotifcationActivity step and logout. Each test builds its accounts from a fresh address,
 * so tests don't reuse each other's users. Helpers type into fields, click, read the auth
 * navigation destination, and wait for a toast, a dialog or the next started activity. Results are
 * checked in toasts, dialogs, field errors, the default shared preferences and the user data
 * returned by TestSupport.api.
 */
package com.calravex.wetravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.navigation.Navigation;

import com.calravex.wetravel.dagger.WebserviceModule;
import com.calravex.wetravel.data.user.Home;
import com.calravex.wetravel.mvvm.MainActivity;
import com.calravex.wetravel.mvvm.PrepareNotifcationActivity;
import com.calravex.wetravel.mvvm.auth.AuthActivity;
import com.calravex.wetravel.mvvm.auth.LegalActivity;
import com.calravex.wetravel.mvvm.auth.PolicyActivity;
import com.calravex.wetravel.utils.Constants;
import com.calravex.wetravel.utils.Utils;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3-8: sign-in, password reset, sign-up, Facebook, PrepareNotifcationActivity and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The counter is static, so it is not reset with each new test instance and addresses don't
     * repeat within a run.
     */
    private static int _count;
    private SharedPreferences _prefs;

    @Before
    public void setUp() {
        // Runs before each test, so any activity a test builds later sees these settings; _prefs
        // is the default preferences file in which the tests look for the token and sent flags.
        TestSupport.grantPermissions();
        Utils.setOnboadringDone(RuntimeEnvironment.getApplication());
        _prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String email() {
        return "account" + (++_count) + "@example.com";
    }

    private static AuthActivity auth() {
        // setup() runs the activity through create, start and resume, so its views and navigation
        // host exist when it is returned.
        return Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.waitFor(() -> true);
    }

    private static int destination(Activity activity) {
        // Uses the current destination of the auth host's nav graph to tell which auth fragment is
        // showing.
        return Navigation.findNavController(activity, R.id.nav_auth_host_fragment).getCurrentDestination().getId();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void waitForToast(int id) {
        // Compares only against the latest toast, so an older toast with the same text does not
        // count once another toast has appeared.
        TestSupport.waitFor(() -> text(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AlertDialog dialog() {
        // Returns the most recent dialog shown in the run, which can be an older one;
        // resetPassword compares by identity to notice when a new one appears.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    private static <T extends Activity> T waitForNext(Activity from, Class<T> expected) {
        // Peeking does not consume the intent, so startNext can still build the expected activity
        // from it. The chained calls follow sign-in through PrepareNotifcationActivity to
        // MainActivity.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestSupport.startNext(from, expected);
    }

    @Test
    public void signUpSignInReachesMain() {
        String email = email();
        AuthActivity activity = auth();
        // The first tap on create_acc_btn only opens the create-account screen; the second tap
        // below submits the form.
        click(activity, R.id.create_acc_btn);
        type(activity, R.id.input_username, "New Traveller");
        type(activity, R.id.input_email, email);
        type(activity, R.id.input_password, "password1");
        type(activity, R.id.input_password_confirmation, "password1");
        click(activity, R.id.conditions_checkbox);
        click(activity, R.id.legal_checkbox);
        click(activity, R.id.create_acc_btn);
        // After sign-up the app returns to sign-in with the email filled in and a validation
        // dialog open. The password has to be typed again before signing in.
        TestSupport.waitFor(() -> destination(activity) == R.id.authFragment);
        assertEquals(email, ((EditText) activity.findViewById(R.id.input_email)).getText().toString());
        assertEquals(text(R.string.create_acc_validation_title), title(dialog()));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        type(activity, R.id.input_password, "password1");
        click(activity, R.id.login_email_btn);
        waitForNext(waitForNext(activity, PrepareNotifcationActivity.class), MainActivity.class);
        // A stored token shows that sign-in completed.
        assertNotNull(_prefs.getString(Constants.INSTANCE.getTOKEN_KEY(), null));
    }

    @Test
    public void signInMessages() {
        String email = email();
        TestSupport.newAccount(email, "Known", "password1");
        AuthActivity activity = auth();
        // The two format errors are read straight after the click; only the wrong-password case
        // waits for its toast.
        type(activity, R.id.input_email, "not-an-email");
        type(activity, R.id.input_password, "password1");
        click(activity, R.id.login_email_btn);
        assertEquals(text(R.string.error_invalid_email), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.input_email, email);
        type(activity, R.id.input_password, "short");
        click(activity, R.id.login_email_btn);
        assertEquals(text(R.string.error_invalid_password), ShadowToast.getTextOfLatestToast());
        // password2 passes the format check and fails only as the wrong password for the account
        // created above.
        type(activity, R.id.input_password, "password2");
        click(activity, R.id.login_email_btn);
        waitForToast(R.string.login_error_wrong_credentials);
        // A failed sign-in must neither start another activity nor store a token.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(_prefs.contains(Constants.INSTANCE.getTOKEN_KEY()));
    }

    @Test
    public void resetPassword() {
        String email = email();
        TestSupport.newAccount(email, "Known", "password1");
        AuthActivity activity = auth();
        click(activity, R.id.reset_password_btn);
        // The reset dialog stays open after each bad address, so the same field and button are
        // reused.
        AlertDialog reset = dialog();
        EditText field = reset.findViewById(R.id.user_email);
        field.setText("nope");
        reset.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(text(R.string.error_invalid_email), ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isShowing());
        field.setText("unknown" + email);
        reset.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast(R.string.reset_password_error_wrong_credentials);
        assertTrue(reset.isShowing());
        field.setText(email);
        reset.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Success swaps the reset dialog for a new one, detected by identity, whose title is then
        // checked.
        TestSupport.waitFor(() -> dialog() != reset);
        assertEquals(text(R.string.reset_password_title), title(dialog()));
        assertFalse(reset.isShowing());
    }

    @Test
    public void createAccountErrors() {
        String email = email();
        TestSupport.newAccount(email, "Taken", "password1");
        AuthActivity activity = auth();
        click(activity, R.id.create_acc_btn);
        // The first tap opens the screen and the second submits the empty form. That leaves two
        // toasts shown, the last one for the unchecked conditions, and an error on all four
        // fields.
        click(activity, R.id.create_acc_btn);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(text(R.string.error_invalid_conditions), ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.input_username, R.id.input_email, R.id.input_password, R.id.input_password_confirmation};
        for (int id : fields) assertNotNull(((EditText) activity.findViewById(id)).getError());
        assertEquals(text(R.string.error_invalid_name), ((EditText) activity.findViewById(R.id.input_username)).getError());
        type(activity, R.id.input_username, "Someone");
        type(activity, R.id.input_email, email);
        type(activity, R.id.input_password, "password1");
        // Only the confirmation is now too short and the legal box is still unchecked. One more
        // toast appears and the email error clears.
        type(activity, R.id.input_password_confirmation, "short");
        click(activity, R.id.conditions_checkbox);
        click(activity, R.id.create_acc_btn);
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(((EditText) activity.findViewById(R.id.input_email)).getError());
        assertEquals(text(R.string.error_invalid_password), ((EditText) activity.findViewById(R.id.input_password_confirmation)).getError());
        // With both boxes checked and a confirmation that is long enough but different, the
        // mismatch error replaces the length error.
        type(activity, R.id.input_password_confirmation, "password2");
        click(activity, R.id.legal_checkbox);
        click(activity, R.id.create_acc_btn);
        assertEquals(text(R.string.error_password_mismatch), ((EditText) activity.findViewById(R.id.input_password_confirmation)).getError());
        type(activity, R.id.input_password_confirmation, "password1");
        click(activity, R.id.create_acc_btn);
        // The email was registered at the start of this test, so the last submit is refused and
        // the screen stays on create-account.
        waitForToast(R.string.error_duplicated_email);
        assertEquals(R.id.createAccountFragment, destination(activity));
    }

    /** The label beside a checkbox opens its text. */
    private static View label(Activity activity, int checkbox) {
        // Depends on the layout placing the label as the parent's child at index 1.
        return ((ViewGroup) activity.findViewById(checkbox).getParent()).getChildAt(1);
    }

    @Test
    public void conditionsAndLegalOpenAndClose() {
        AuthActivity activity = auth();
        click(activity, R.id.create_acc_btn);
        label(activity, R.id.conditions_checkbox).performClick();
        // The conditions label opens PolicyActivity loaded with the privacy link, and its close
        // button must finish it.
        PolicyActivity policy = TestSupport.startNext(activity, PolicyActivity.class);
        assertEquals(Constants.INSTANCE.getPRIVACY_LINK(), shadowOf((WebView) policy.findViewById(R.id.web)).getLastLoadedUrl());
        policy.findViewById(R.id.close).performClick();
        assertTrue(policy.isFinishing());
        // The legal label opens LegalActivity; only its close button is checked here.
        label(activity, R.id.legal_checkbox).performClick();
        LegalActivity legal = TestSupport.startNext(activity, LegalActivity.class);
        legal.findViewById(R.id.close).performClick();
        assertTrue(legal.isFinishing());
    }

    private static void facebook(AuthActivity activity, String name, String id) {
        click(activity, R.id.login_facebook_visible_btn);
        // The dialog's name and id fields are found by tag on its window, then filled and
        // confirmed.
        View account = dialog().getWindow().getDecorView();
        ((EditText) account.findViewWithTag("name")).setText(name);
        ((EditText) account.findViewWithTag("id")).setText(id);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void facebookSignUpThenSignIn() {
        String id = "fb" + email();
        AuthActivity activity = auth();
        facebook(activity, "Face Book", id);
        // A first-time id lands on the set-username screen with the name from the dialog filled
        // in.
        TestSupport.waitFor(() -> destination(activity) == R.id.setUsernameFragment);
        TestSupport.waitFor(() -> "Face Book".equals(((EditText) activity.findViewById(R.id.username)).getText().toString()));
        click(activity, R.id.create_acc_btn);
        waitForNext(waitForNext(activity, PrepareNotifcationActivity.class), MainActivity.class);
        String token = _prefs.getString(Constants.INSTANCE.getTOKEN_KEY(), null);
        // The server profile must hold the name confirmed on that screen.
        assertEquals("Face Book", TestSupport.api(token, "GET", "/v1/user", null).getAsJsonObject().get("fullname").getAsString());
        AuthActivity again = auth();
        // A second login with the same id and an empty name goes straight on to
        // PrepareNotifcationActivity, and the auth host stays on its sign-in destination.
        facebook(again, "", id);
        waitForNext(again, PrepareNotifcationActivity.class);
        assertEquals(R.id.authFragment, destination(again));
    }

    @Test
    public void prepareSendsHomeAndToken() {
        JsonObject login = TestSupport.signedIn(email(), "Located");
        // Removing the sent flag lets the test check that PrepareNotifcationActivity sets it
        // again.
        _prefs.edit().remove(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER()).commit();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(41.39);
        location.setLongitude(2.17);
        location.setTime(System.currentTimeMillis());
        // This simulated fix at latitude 41.39, longitude 2.17 must be saved locally as home and
        // sent to the server.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        PrepareNotifcationActivity prepare = Robolectric.buildActivity(PrepareNotifcationActivity.class).setup().get();
        waitForNext(prepare, MainActivity.class);
        assertTrue(_prefs.getBoolean(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER(), false));
        assertEquals(41.39f, Utils.getHome(prepare).getLatitude(), 0.001);
        JsonObject user = TestSupport.api(login.get("token").getAsString(), "GET", "/v1/user", null).getAsJsonObject();
        // The server returns coordinates longitude first, so 41.39, 2.17 comes back as
        // [2.17,41.39].
        assertEquals("[2.17,41.39]", user.getAsJsonObject("home").get("coordinates").toString());
    }

    @Test
    public void prepareGoesOnWhenTheTokenIsRefused() {
        TestSupport.signedIn(email(), "Expired");
        // A home is stored in advance, and the saved token is then replaced by one the server
        // refuses.
        Utils.setHome(RuntimeEnvironment.getApplication(), new Home(1f, 2f));
        _prefs.edit().putString(Constants.INSTANCE.getTOKEN_KEY(), "expired")
                .remove(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER()).commit();
        PrepareNotifcationActivity prepare = Robolectric.buildActivity(PrepareNotifcationActivity.class).setup().get();
        waitForNext(prepare, MainActivity.class);
        // MainActivity still opens, but the sent flag stays unset.
        assertFalse(_prefs.getBoolean(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER(), false));
    }

    @Test
    public void logoutClearsAndOpensAuth() {
        TestSupport.signedIn(email(), "Leaving");
        Utils.setHome(RuntimeEnvironment.getApplication(), new Home(1f, 2f));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.logoutFragment, 0);
        TestSupport.waitFor(() -> true);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK makes AuthActivity start with the old back stack
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // Each of the three keys must be removed, not just emptied.
        for (String key : new String[]{Constants.INSTANCE.getTOKEN_KEY(), Constants.INSTANCE.getUSER_ID(), Constants.INSTANCE.getSENT_TOKEN_TO_SERVER()})
            assertFalse(key, _prefs.contains(key));
        assertNull(Utils.getHome(main));
        // The token held in memory by WebserviceModule is emptied too, not only the one in
        // preferences.
        assertEquals("", WebserviceModule._tokenData.getToken());
    }
}
